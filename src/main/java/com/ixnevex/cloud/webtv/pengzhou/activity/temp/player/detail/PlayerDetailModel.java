/*
 * Sends the player detail and vote requests for one activity player and reports each outcome to
 * the presenter given at construction. Failures carry code 1 for the detail request and 2 for the
 * vote, and the presenter routes them by that code. Cancelled calls report nothing. Both requests
 * are tagged with the application context.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.TempHost;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Loads one player of an activity (player/detail) and votes for it (vote/add, as on the activity
 * detail).
 */
public class PlayerDetailModel implements PlayerDetailContract.PlayerDetailModel {

    /**
     * Receives every result; the model keeps no other state.
     */
    private final PlayerDetailContract.PlayerDetailPresenter presenter;

    public PlayerDetailModel(PlayerDetailContract.PlayerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Answer of player/detail: data is the player with its results and works.
     */
    public static class JsonPlayerDetail extends BaseBean<PlayerVOBean> {
    }

    @Override
    public void getPlayerDetail(String id) {
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/player/detail").addParams("playerId", id).tag(AppContext.getContext()).build()
                .execute(new GenericsCallback<JsonPlayerDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                        }
                    }

                    @Override
                    public void onResponse(JsonPlayerDetail response, int id) {
                        // The detail counts as loaded only when the answer has code 200 and
                        // non-null data. Any other answer is reported as the same generic error as
                        // a network failure.
                        if (response.getCode() == 200 && response.getData() != null) {
                            presenter.onSuccess(response.getData());
                        } else {
                            presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    @Override
    public void vote(Integer actId, String userName, Integer id) {
        // Every request casts exactly one vote (number 1) for playerId in actId on behalf of
        // userName.
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/vote/add").addParams("actId", actId + "")
                .addParams("userName", userName + "")
                .addParams("playerId", id + "")
                .addParams("number", 1 + "")
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // A network failure uses a fixed vote-failed text instead of a server
                            // message.
                            presenter.onError(2, "投票失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The answer is read as a plain BaseBean because only its code and message
                        // matter. A code other than 200 passes the server's message on as the vote
                        // error.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            presenter.onVoteSuccess();
                        } else {
                            presenter.onError(2, baseBean.getMessage());
                        }
                    }
                });
    }
}
