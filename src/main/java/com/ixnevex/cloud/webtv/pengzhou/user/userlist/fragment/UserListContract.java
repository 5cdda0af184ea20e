/*
 * Declares the three roles of the follow/fans list: the model fetches and changes follow state,
 * the presenter relays both ways, and the view shows lists, errors and follow results.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userlist.fragment;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

/**
 * Contract for the fans / followed users list, with a follow toggle on each row.
 */
public interface UserListContract {

    interface UserListView {
        void setDatas(List<CircleHomeBean.User> datas);

        //解析出错
        void setError(String msg);

        //网络异常
        void setNetError(String msg);

        /**
         * The success callbacks carry back the row's button and position given to doFollow or
         * undoFollow, so the view can update just that row.
         */
        void followSuccess(String msg, ImageView follow, int position);

        void followError(String msg);

        void unFollowSuccess(String msg, ImageView follow, int position);

        void unFollowError(String msg);
    }

    /**
     * Model methods return nothing; each result reaches the view through the matching presenter
     * callback.
     */
    interface UserListModel {
        void getFans();

        void getFollow();

        void doFollow(String dstUserName, ImageView follow, int position);

        void undoFollow(String dstUserName, ImageView follow, int position);
    }

    interface UserListPresenter {
        void getFans();

        void getFollow();

        /**
         * Type 0 is a network error, 1 a server or parse error.
         */
        void setError(int type, String msg);

        void setDatas(List<CircleHomeBean.User> datas);

        void doFollow(String dstUserName, ImageView follow, int position);

        void undoFollow(String dstUserName, ImageView follow, int position);

        void followSuccess(String msg, ImageView follow, int position);

        void followError(String msg);

        void unFollowSuccess(String msg, ImageView follow, int position);

        void unFollowError(String msg);
    }
}
