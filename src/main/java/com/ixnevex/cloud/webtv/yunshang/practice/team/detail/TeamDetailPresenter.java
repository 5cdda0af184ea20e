/*
 * Loads a team's detail for a given volunteer and sends join or quit requests for that pair. Each
 * goes out as an asynchronous OkHttpUtils call whose outcome reaches the TeamDetailView supplied
 * at construction. Detail uses GET; the two membership changes use POST with the same orgId and
 * volId form fields. Nothing is cached between requests, so refreshed detail after a join or quit
 * comes only from another loadTeamDetail call.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.team.detail.contract.TeamDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class TeamDetailPresenter {

    /**
     * Every callback goes here; the presenter holds no other state.
     */
    private final TeamDetailView view;

    public TeamDetailPresenter(TeamDetailView view) {
        this.view = view;
    }

    /**
     * Detail is shown only for code 200 with a non-null body. A 200 reply without data goes to
     * showLoadError with whatever message the server sent.
     */
    public void loadTeamDetail(final String orgId, final String volId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/team/detail")
                .addParams("orgId", orgId)
                .addParams("volId", volId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<PracticeTeamBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network-level failures get a fixed text, because no server message
                        // exists.
                        view.showLoadError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<PracticeTeamBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showTeamDetail(response.getData());
                        } else {
                            view.showLoadError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Success depends on code 200 alone. The response body is typed as Object and never read; only
     * its message is forwarded.
     */
    public void joinTeam(final String orgId, final String volId) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/team/join")
                .addParams("orgId", orgId)
                .addParams("volId", volId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network-level failures get a fixed text, because no server message
                        // exists.
                        view.onJoinFail("网络异常，申请失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            view.onJoinSuccess(response.getMessage());
                        } else {
                            view.onJoinFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Works like joinTeam but calls /team/quit and reports through the quit callbacks.
     */
    public void quitTeam(final String orgId, final String volId) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/team/quit")
                .addParams("orgId", orgId)
                .addParams("volId", volId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onQuitFail("网络异常，退出失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            view.onQuitSuccess(response.getMessage());
                        } else {
                            view.onQuitFail(response.getMessage());
                        }
                    }
                });
    }
}
