/*
 * Pairs the view and presenter interfaces for a vote player's detail screen: the presenter loads
 * the player's articles and casts votes, then reports back through the view's show methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayerdetail;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;

import java.util.List;

public interface VotePlayerContract {

    interface VotePlayerView extends BaseView<VotePlayerPresenter>{
        void init();
        void showError();
        void showEmpty();
        /**
         * Called only with a non-empty list; a null or empty result goes to showEmpty instead.
         */
        void showSuccess(List<VotePlayerDetailBean> beanList);
        void showVoteInfo(VoteInfoBean bean);
    }
    interface VotePlayerPresenter extends BasePresenter{
        void voteplayerDetailHttpInvoke(String playId);
        void voteForPlayer(String activityId, String playerName, String playerId);
    }
}
