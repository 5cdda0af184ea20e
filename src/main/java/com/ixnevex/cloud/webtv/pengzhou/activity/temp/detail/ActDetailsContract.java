/*
 * Defines the three roles of the activity-detail screen: the view shows results, the presenter
 * takes requests from the view and callbacks from the model, and the model makes the network
 * calls. Requests go from view to presenter to model, and results come back from model to
 * presenter to view.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;

public interface ActDetailsContract {
    interface ActDetailsView{
        void onError(int code, String msg);
        void onSuccess(ActDetailsBean data);

        void voteSuccess(boolean success);

        void onVoteError(String msg);

        void checkError(String msg);

        void checkSuccess();

        void commentError(String msg);

        void commentSuccess();
    }
    interface ActDetailsPresenter{
        void getData(int actId, int type);

        void addCommente(String conent,int actId);



        /**
         * The model reports failures here with a numeric code, and the presenter uses the code to
         * choose which view callback receives the message.
         */
        void onError(int code, String msg);

        void onSuccess(ActDetailsBean data);


        void onVoteSuccess();

        void checkError(String msg);

        void checkSuccess();

        void commentError(String msg);

        void commentSuccess();

        void clickAct(Integer id);

        void vote(Integer actId,String phoneNum,Integer playerId);

        void checkSign(Integer id);
    }
    interface ActDetailsModel{
        void getActDetails(int actId, int type);

        void vote(Integer actId,String phoneNum,Integer playerId);

        /**
         * The presenter's checkSign takes an Integer, but this one takes a String, so the
         * presenter converts the id before passing it on.
         */
        void checkSign(String actId);

        void addComment(String s, int actId);

        void clickAct(Integer id);

    }
}
