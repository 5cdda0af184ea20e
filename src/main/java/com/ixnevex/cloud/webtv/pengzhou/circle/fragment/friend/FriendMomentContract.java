/*
 * Declares the view, presenter and model roles for the friend moment screen. The presenter
 * receives requests, hands them to the model, and forwards outcomes to the view. Unlike the circle
 * screen's getContent, this one takes only lastTopicId.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public interface FriendMomentContract {
    /**
     * Each method receives an outcome. Follow and unfollow results carry back the ImageView that
     * was passed to doFollow or undoFollow, so the view can update that exact widget.
     */
    interface FriendView {
        void setContent(List<CircleHomeBean> beanList, boolean isMore);

        void setNetError(String message);

        void setEmpty(String message);

        void setLog(String message);

        void setError(String message);

        void showMessage(String message);

        /**
         * setRecError and setRecFriends carry the getRecFriends outcome separately from the feed's
         * setContent and setError.
         */
        void setRecError();

        void setRecFriends(List<CircleHomeBean.User> list);

        void followSuccess(ImageView imageView, int id);

        void followError(String message, ImageView imageView);

        void unFollowSuccess(ImageView imageView, int id);

        void unFollowError(String message, ImageView imageView);

        void commentSuccess(int postId, String message, int code);

        void commentError(String message);
    }

    /**
     * Request methods (getRecFriends, getContent, doFollow, undoFollow, sendComment) mirror
     * FriendModel; the remaining methods take outcomes, shaped like FriendView's methods.
     */
    interface FriendPresenter {
        void getRecFriends();

        void getContent(String lastTopicId);

        void setContent(List<CircleHomeBean> beanList, boolean isMore);

        void setError(int code, String message);

        void setRecError();

        void setRecFriends(List<CircleHomeBean.User> list);

        /**
         * username names the account; imageView and position travel unchanged into the matching
         * success or error callback.
         */
        void doFollow(String username, ImageView imageView, int position);

        void undoFollow(String username, ImageView imageView, int position);

        void followSuccess(ImageView imageView, int position);

        void followError(String message, ImageView imageView);

        void unFollowSuccess(ImageView imageView, int position);

        void unFollowError(String message, ImageView imageView);

        void sendComment(String topicId, String content, String dstUsername);

        void commentSuccess(int postId, String message, int code);

        void commentError(String message);
    }

    /**
     * Holds only request methods and returns nothing; results come back through the presenter's
     * outcome methods.
     */
    interface FriendModel {
        void getRecFriends();

        void getContent(String lastTopicId);

        void doFollow(String username, ImageView imageView, int position);

        void undoFollow(String username, ImageView imageView, int position);

        void sendComment(String topicId, String content, String dstUsername);
    }
}
