/*
 * Declares the two halves of the player-detail screen: a presenter that loads the player's article
 * list and sends votes, and a view that the presenter drives with loading, result and message
 * callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.voteplayerdetail;

import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;

import java.util.List;

public interface VotePlayerContract {

    interface VotePlayerPresenter {

        void start();

        void voteplayerDetailHttpInvoke(String playId);

        //投票
        void voteForPlayer(String activityId, String playerName, String playerId);
    }

    interface VotePlayerView {

        void init();

        void showError();

        void showEmpty();

        void showSuccess(List<VotePlayerDetailBean> beanList);

        void showVoteInfo(VoteInfoBean bean);

        void showMessage(String msg);
    }
}
