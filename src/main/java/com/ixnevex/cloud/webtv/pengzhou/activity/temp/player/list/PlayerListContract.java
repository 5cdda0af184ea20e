package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.list;

import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;

import java.util.List;

/**
 * Holds the view, model and presenter contracts of the player list as nested interfaces.
 */
public class PlayerListContract {
    //PlayerList View
    interface PlayerListView {
        //请求数据成功
        void onSuccess(List<PlayerVOBean> data);

        //没有选手
        void onEmpty();

        //没有更多
        void notData();

        //请求数据出错
        void onError();

        void onVoteError(String msg);

        //投票成功
        void onVoteSuccess();
    }

    //PlayerList Model
    interface PlayerListModel {
        /**
         * playerId "0" asks for the first page, otherwise the page after that player.
         */
        void getPlayerLiset(String actId, String playerId);

        void vote(int actId, String userName, Integer actPlayerId);
    }

    //PlayerList Presenter
    interface PlayerListPresenter {
        void getData(String actId, String playerId);

        void vote(int actId, String userName, Integer actPlayerId);

        void onSuccess(List<PlayerVOBean> data, int playerId);

        /**
         * Code 1 is a failed list request, any other code a failed vote.
         */
        void onError(int code, String message);

        void onVoteSuccess();
    }
}
