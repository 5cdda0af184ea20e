/*
 * Defines the view, presenter and model roles for the circle user page. The view calls presenter
 * requests such as getCenterInfo and doFollow, the presenter passes them to the model, and
 * outcomes return through presenter callbacks that carry the same names as the view's. The
 * presenter interface therefore holds both directions: requests from the view and results for it.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleUCenterBean;

import java.util.List;

public interface CircleUserContract {

    /**
     * Implemented by CircleUserActivity; each action has a success and an error callback, and
     * checkPass or checkUnPass answers the shield check made before chat.
     */
    interface CircleUserView {

        void getSuccess(CircleUCenterBean bean);

        void setMoreInfo(List<CircleHomeBean> beanList);

        void getError(String msg);

        void getNetError(String msg);

        void showMessage(String msg);

        void showLog(String msg);

        void followSuccess(String msg);

        void followError(String msg);

        void unFollowSuccess(String msg);

        void unFollowError(String msg);

        void blockSuccess(String msg);

        void blockError(String msg);

        void unBlockSuceess(String msg);

        void unBlockError(String msg);

        void checkPass();

        void checkUnPass(String msg);

    }

    /**
     * Its getError takes an error code, which neither the view's getError nor its getNetError
     * does.
     */
    interface CircleUserPresenter {

        /**
         * lastTopicId is the paging cursor; the view passes "0" for the first page and the last
         * shown topic id for later pages.
         */
        void getCenterInfo(String username, String dstUsername, String lastTopicId);

        void getMoreInfo(String username, String dstUsername, String lastTopicId);

        void getSuccess(CircleUCenterBean userCenterBean);

        void setMoreInfo(List<CircleHomeBean> beanList);

        void getError(int errorCode, String msg);

        /**
         * Gets the shield check outcome as a code and message; the view's side of that check is
         * checkPass or checkUnPass.
         */
        void checkResult(int errorCode, String errorMsg);

        void doFollow(String dstUsername);

        void undoFollow(String dstUsername);

        void followSuccess(String msg);

        void followError(String msg);

        void unFollowSuccess(String msg);

        void unFollowError(String msg);

        void blockSuccess(String msg);

        void blockError(String msg);

        void unBlockSuceess(String msg);

        void unBlockError(String msg);

        void checkShield(String dstUsername);

        void doBlock(String dstUsername);

        void undoBlock(String dstUsername);
    }

    /**
     * Has only request methods; no result methods are declared here, so outcomes reach the view
     * through the presenter's callbacks.
     */
    interface CircleUserModel {
        void getCenterInfo(String username, String dstUsername, String lastTopicId);

        void getMoreInfo(String username, String dstUsername, String lastTopicId);

        void doFollow(String dstUsername);

        void undoFollow(String dstUsername);

        void checkShield(String dstUsername);

        void doBlock(String dstUsername);

        void undoBlock(String dstUsername);
    }


}
