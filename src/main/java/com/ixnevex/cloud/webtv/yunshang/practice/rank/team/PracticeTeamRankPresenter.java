/*
 * Loads one page of team rankings for a rank type and reports it to the view with a load-more
 * flag, which is true for any page other than "1". The reply is parsed as JsonPracticeTeam, and
 * its data is the list passed on. Code 200 with a non-empty list shows it, and code 200 with no
 * entries sends the fixed no-data text. Any other code sends the server message, and network
 * failures send a fixed network-error text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeam;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeTeamRankPresenter {

    private final PracticeTeamRankContract.PracticeTeamRankView view;

    public PracticeTeamRankPresenter(PracticeTeamRankContract.PracticeTeamRankView view) {
        this.view = view;
    }

    /**
     * Unlike the street rank request, no institution id is sent.
     */
    public void getRankList(final String page, final int rankType) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/rank/team")
                .addParams("page", page)
                .addParams("rankType", String.valueOf(rankType))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeTeam>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showRankError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeTeam response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showRankList(response.getData(), !"1".equals(page));
                        } else {
                            view.showRankError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
