/*
 * Loads one rank result for an institution and rank type and passes it to the view. The int type
 * is sent as its decimal text, so 3 becomes "3". A 200 reply with data calls showRank. A missing
 * data object or another code calls showError with the server message, and a network error calls
 * it with a fixed network-error text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeRank;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeRankPresenter {

    private final PracticeRankContract.PracticeRankView view;

    public PracticeRankPresenter(PracticeRankContract.PracticeRankView view) {
        this.view = view;
    }

    public void loadRank(final String instId, final int type) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/rank")
                .addParams("instId", instId)
                .addParams("type", String.valueOf(type))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeRank>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeRank response, int id) {
                        // Only null data is rejected here; the bean is passed on without checking
                        // its contents.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showRank(response.getData());
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                });
    }
}
