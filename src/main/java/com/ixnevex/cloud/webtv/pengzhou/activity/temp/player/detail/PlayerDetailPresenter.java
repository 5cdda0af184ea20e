package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;

/**
 * Presenter of the player detail: loads the player and votes for it through PlayerDetailModel.
 */
public class PlayerDetailPresenter implements PlayerDetailContract.PlayerDetailPresenter {

    private PlayerDetailContract.PlayerDetailView view;
    private PlayerDetailModel model;

    public PlayerDetailPresenter(PlayerDetailContract.PlayerDetailView view) {
        this.view = view;
        this.model = new PlayerDetailModel(this);
    }

    @Override
    public void getPlayerDeatil(String id) {
        model.getPlayerDetail(id);
    }

    @Override
    public void vote(Integer actId, String userName, Integer id) {
        model.vote(actId, userName, id);
    }

    @Override
    public void onSuccess(PlayerVOBean deatil) {
        view.onSuccess(deatil);
    }

    /**
     * Code 1 is a failed detail request, any other code a failed vote.
     */
    @Override
    public void onError(int code, String msg) {
        if (code == 1) {
            view.onError(msg);
        } else {
            view.onVoteError(msg);
        }
    }

    @Override
    public void onVoteSuccess() {
        view.voteSuccess();
    }
}
