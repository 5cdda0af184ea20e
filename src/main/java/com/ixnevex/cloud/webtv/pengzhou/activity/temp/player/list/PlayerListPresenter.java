/*
 * Presenter that connects the player-list view to a PlayerListModel it builds for itself. List and
 * vote requests go down to the model, and the model's callbacks come back here to be sorted into
 * the matching view call.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.list;

import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;

import java.util.List;

public class PlayerListPresenter implements PlayerListContract.PlayerListPresenter {
    private final PlayerListContract.PlayerListView mView;
    private final PlayerListModel mModel;

    public PlayerListPresenter(PlayerListContract.PlayerListView view) {
        this.mView = view;
        this.mModel = new PlayerListModel(this);
    }

    @Override
    public void onError(int code, String message) {
        // Code 1 gets the general error screen with no text; any other code shows the message as a
        // vote failure.
        if (code == 1) {
            mView.onError();
        } else {
            mView.onVoteError(message);
        }
    }


    @Override
    public void onSuccess(List<PlayerVOBean> data, int playerId) {
        if (data == null || data.size() == 0) {
            // A null or empty list splits on playerId: 0 goes to onEmpty, any other id goes to
            // notData.
            if (playerId == 0) {
                mView.onEmpty();
            } else {
                mView.notData();
            }
        } else {
            mView.onSuccess(data);
        }
    }

    @Override
    public void getData(String actId, String playerId) {
        mModel.getPlayerLiset(actId, playerId);
    }

    @Override
    public void vote(int actId, String userName, Integer actPlayerId) {
        mModel.vote(actId, userName, actPlayerId);
    }

    @Override
    public void onVoteSuccess() {
        mView.onVoteSuccess();
    }
}
