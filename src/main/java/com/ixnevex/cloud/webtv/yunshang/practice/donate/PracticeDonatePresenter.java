/*
 * Loads one page of the donation list and passes it to the view, with a flag saying whether
 * another page may follow.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeDonate;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.contract.PracticeDonateContract;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeDonatePresenter {

    private final PracticeDonateContract view;

    public PracticeDonatePresenter(PracticeDonateContract view) {
        this.view = view;
    }

    public void loadDonateList(final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/donate/list")
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeDonate>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request on any page other than "1" is flagged as load-more.
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeDonate response, int id) {
                        // canLoad is true when the page holds at least 10 items: 10 items give
                        // true and 7 give false, so a short page ends paging. Unlike the error
                        // path, the success path does not pass which page this was.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showDonateList(response.getData(), response.getData().size() >= 10);
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
