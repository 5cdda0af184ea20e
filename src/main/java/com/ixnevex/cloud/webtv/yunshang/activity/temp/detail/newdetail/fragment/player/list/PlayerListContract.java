package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;

import java.util.List;

/**
 * The players tab of the activity page: pages of players, search results and votes.
 */
public interface PlayerListContract {

    interface PlayerListView {
        void showPlayers(List<PlayerVOBean> players);

        void showSearchResult(List<PlayerVOBean> players);

        void showEmpty();

        void showNoData();

        void showError(String error);

        void showLoadError(String error);

        void showVoteFailed(String msg);

        /**
         * The vote went through.
         */
        void onVoteSuccess();
    }
}
