/*
 * Loads the vote of a live program for the current user. voteState is what the vote list shows: 1 not logged in,
 * 2 open, 3 not started, 4 ended.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import android.app.Activity;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleVoteBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.mvp.VotePresenter;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.mvp.VoteView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class VotePresenterImpl implements VotePresenter {
    /**
     * This is static, so every instance and any other reader share one value; it starts at 1 and
     * keeps whatever the last successful load set.
     */
    public static int voteState = 1;
    private VoteView mView;

    public VotePresenterImpl(VoteView view) {
        this.mView = view;
    }

    @Override
    public void loadVote(Activity activity, String actId, String linkId) {
        // The user name is read once and captured, so the callback judges the login state by the
        // same value that was sent as "voter".
        final String userName = (String) AppContext.getInstance().getConfigValue("userName");
        OkHttpUtils.get()
                .url("http://api.example/sAct/vote/getVote")
                .addParams("sActId", actId)
                .addParams("linkId", linkId)
                .addParams("voter", userName == null ? "" : userName)
                .tag(activity)
                .build()
                .execute(new GenericsCallback<BaseBean<TeleVoteBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // mView is null after destroy(), and cancelled calls are ignored, so a
                        // closed screen gets no error callback.
                        if (mView != null && !call.isCanceled()) {
                            mView.onLoadError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<TeleVoteBean> response, int id) {
                        // After destroy() the response is dropped, and voteState is not updated
                        // either.
                        if (mView == null) {
                            return;
                        }
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Without a user name the server's state is ignored and voteState is
                            // forced to 1, for example when the user is logged out but the server
                            // reports state 2.
                            voteState = StringUtils.isEmpty(userName) ? 1 : response.getData().getState();
                            mView.onLoadSuccess(response.getData());
                        } else {
                            // Any code other than 200, or a 200 answer with null data, ends up
                            // here with the no-vote message; voteState keeps its old value.
                            mView.onLoadError("暂无投票内容！");
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Only the view reference is cleared; the request already sent still completes, and
        // voteState is not reset.
        mView = null;
    }
}
