/*
 * Groups the view, model and presenter interfaces for the player-detail screen. The presenter
 * starts the fetch and the vote, takes the results through its callbacks, and passes them on to
 * the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;

public class PlayerDetailContract {
    //PlayerDetail View
    interface PlayerDetailView {
        //请求数据出错
        void onError(String msg);

        void onVoteError(String msg);

        //请求数据成功
        void onSuccess(PlayerVOBean deatil);

        //投票成功
        void voteSuccess();
    }

    //PlayerDetail Model
    interface PlayerDetailModel {
        void getPlayerDetail(String id);

        void vote(Integer actId, String userName, Integer id);
    }

    //PlayerDetail Presenter
    interface PlayerDetailPresenter {
        //获取PlayerDetail
        void getPlayerDeatil(String id);

        //投票
        void vote(Integer actId, String userName, Integer id);

        void onSuccess(PlayerVOBean deatil);

        /**
         * The presenter's error callback gets a numeric code, but the view's onError takes only a
         * message.
         */
        void onError(int code, String msg);

        void onVoteSuccess();
    }

}
