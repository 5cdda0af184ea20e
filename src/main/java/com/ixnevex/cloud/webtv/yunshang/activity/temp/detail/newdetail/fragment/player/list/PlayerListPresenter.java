/*
 * Loads an activity's players in three ways that share one request path: by page number, after a
 * given player id, or by keyword search. Each load is marked first or not. load turns the answer
 * into one of the view's callbacks, based on that mark and on whether it is a search. vote sends a
 * single vote, and showTip reuses the vote-failure callback to show a message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.pengzhou.activity.temp.TempHost;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads an activity's players (by page and order, or after a player id), searches them and votes for one.
 */
public class PlayerListPresenter {

    private PlayerListContract.PlayerListView mView;

    public PlayerListPresenter(PlayerListContract.PlayerListView view) {
        mView = view;
    }

    /**
     * Only page "1" is a first load. Later pages report errors and empty answers through the
     * load-more callbacks.
     */
    public void loadPlayers(String actId, final String page, String sort) {
        load(OkHttpUtils.get().url(TempHost.TEMP_HOST + "/player/list").addParams("actId", actId)
                .addParams("page", page).addParams("sort", sort), "1".equals(page), false);
    }

    /**
     * Only lastPlayerId "0" is a first load.
     */
    public void loadPlayersAfter(String actId, String lastPlayerId, String sort) {
        load(OkHttpUtils.get().url(TempHost.TEMP_HOST + "/player/list").addParams("actId", actId)
                .addParams("playerId", lastPlayerId).addParams("sort", sort), "0".equals(lastPlayerId), false);
    }

    /**
     * A search always counts as a first load, so a search with no results shows the empty state.
     */
    public void searchPlayers(String actId, String keyword) {
        load(OkHttpUtils.get().url(TempHost.TEMP_HOST + "/player/search").addParams("actId", actId)
                .addParams("keyword", keyword), true, true);
    }

    /**
     * first picks between the full-page callbacks (showError, showEmpty) and the load-more ones
     * (showLoadError, showNoData). search picks showSearchResult over showPlayers for a non-empty
     * answer. For example, page 2 with an empty list calls showNoData.
     */
    private void load(com.zhy.http.okhttp.builder.GetBuilder request, final boolean first, final boolean search) {
        request.tag(AppContext.getInstance().getRequestTag())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PlayerVOBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls report nothing.
                        if (!call.isCanceled()) {
                            if (first) {
                                mView.showError("网络异常，加载失败！");
                            } else {
                                mView.showLoadError("网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<PlayerVOBean>> response, int id) {
                        // The code is checked before the data, so a non-200 answer is an error
                        // even if it carries players.
                        if (response.getCode() != 200) {
                            if (first) {
                                mView.showError("数据异常，加载失败！");
                            } else {
                                mView.showLoadError("数据异常，加载失败！");
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            if (first) {
                                mView.showEmpty();
                            } else {
                                mView.showNoData();
                            }
                        } else if (search) {
                            mView.showSearchResult(response.getData());
                        } else {
                            mView.showPlayers(response.getData());
                        }
                    }
                });
    }

    public void vote(int actId, String userName, Integer playerId) {
        // Each call asks for exactly one vote; the ids are turned into strings by concatenation.
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/vote/add")
                .addParams("actId", actId + "")
                .addParams("userName", userName + "")
                .addParams("playerId", playerId + "")
                .addParams("number", "1")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mView.showVoteFailed("投票失败");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Any code other than 200 shows the server's message.
                        if (response.getCode() == 200) {
                            mView.onVoteSuccess();
                        } else {
                            mView.showVoteFailed(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A notice instead of a vote; type 2 is a toast, after which voting is allowed again.
     */
    public void showTip(int type, String msg) {
        // The message goes through showVoteFailed, the same callback as a failed vote.
        mView.showVoteFailed(msg);
    }
}
