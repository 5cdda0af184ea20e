/*
 * Fetches one page of an activity's players and casts single votes over HTTP GET, handing every
 * outcome back to the PlayerListPresenter. getPlayerLiset sends actId and playerId to player/list,
 * parses the answer through GenericsCallback into JsonPlayerList, and on code 200 passes the list
 * and playerId, as an int, to presenter.onSuccess. vote sends vote/add with number fixed at 1 and
 * parses the raw string with Gson. Failures go to presenter.onError with 1 for the list and 2 for
 * the vote. Requests are tagged with the application context, and a cancelled call reports
 * nothing.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.list;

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

import java.util.List;

import okhttp3.Call;

/**
 * Pages through the players of an activity (player/list, the page after playerId) and votes
 * (vote/add).
 */
public class PlayerListModel implements PlayerListContract.PlayerListModel {

    /**
     * Every success and error callback of both requests goes to this presenter.
     */
    private final PlayerListPresenter presenter;

    public PlayerListModel(PlayerListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Answer of player/list: data is one page of players.
     */
    public static class JsonPlayerList extends BaseBean<List<PlayerVOBean>> {
    }

    @Override
    public void getPlayerLiset(String actId, final String playerId) {
        // playerId goes out as text but is parsed back with Integer.parseInt in onResponse, so a
        // non-numeric playerId throws there even after a good answer.
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/player/list")
                .addParams("actId", actId)
                .addParams("playerId", playerId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPlayerList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call, for example one cancelled through its tag, is dropped;
                        // every other failure becomes error 1 with the generic error string.
                        if (!call.isCanceled()) {
                            presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                        }
                    }

                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
                        // Only code 200 counts as success; any other code gives the same generic
                        // error 1, and the server's message is discarded.
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData(), Integer.parseInt(playerId));
                        } else {
                            presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    @Override
    public void vote(int actId, String userName, Integer actPlayerId) {
        // Numbers are turned into text with + "", so a null userName or actPlayerId is sent as the
        // text "null".
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/vote/add").addParams("actId", actId + "")
                .addParams("userName", userName + "")
                .addParams("playerId", actPlayerId + "")
                .addParams("number", 1 + "")
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.onError(2, "投票失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed into a raw BaseBean; only code and message are read,
                        // and data is ignored.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            presenter.onVoteSuccess();
                        } else {
                            // Unlike a failed list request, a failed vote passes the server's own
                            // message to the presenter.
                            presenter.onError(2, baseBean.getMessage());
                        }
                    }
                });
    }
}
