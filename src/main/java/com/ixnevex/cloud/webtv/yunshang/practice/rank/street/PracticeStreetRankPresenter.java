/*
 * Loads a page of street ranking entries for an institution and rank type, parsing the reply
 * straight into a BaseBean that wraps a list. The page string sets the load-more flag: "1" gives
 * false and any other value gives true. A non-empty list goes to showRankList. An empty or missing
 * list with code 200 gives the fixed no-data text, other codes give the server message, and
 * network errors give a fixed network-error text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class PracticeStreetRankPresenter {

    private final PracticeStreetRankContract.PracticeStreetRankView view;

    public PracticeStreetRankPresenter(PracticeStreetRankContract.PracticeStreetRankView view) {
        this.view = view;
    }

    public void getRankList(final String instId, final String page, final int rankType) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/rank/street")
                .addParams("instId", instId)
                .addParams("page", page)
                .addParams("rankType", String.valueOf(rankType))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showRankError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeListBean>> response, int id) {
                        // For example, page "3" with code 200 and an empty list calls
                        // showRankError with the no-data text and true.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showRankList(response.getData(), !"1".equals(page));
                        } else {
                            view.showRankError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
