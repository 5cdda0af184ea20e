/*
 * Loads one page of score shop items and reports it to the view. Page "1" marks a first load and
 * any other page marks loading more, and that flag goes with every outcome. A non-empty list is
 * shown. Code 200 with an empty or missing list yields the fixed no-data text, other codes yield
 * the server message, and a network error yields a fixed network-error text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeShopList;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeScoreShopPresenter {

    private final PracticeScoreShopContract.PracticeScoreShopView view;

    public PracticeScoreShopPresenter(PracticeScoreShopContract.PracticeScoreShopView view) {
        this.view = view;
    }

    public void loadShopList(final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/shop/list")
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeShopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeShopList response, int id) {
                        // For example, page "2" with code 500 calls showLoadError with the server
                        // message and true.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showShopList(response.getData(), !"1".equals(page));
                        } else {
                            view.showLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
