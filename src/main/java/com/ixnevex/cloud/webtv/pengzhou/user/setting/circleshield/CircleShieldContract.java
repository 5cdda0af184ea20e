/*
 * Defines the three roles of the blocked-users screen. The view asks the presenter, and the
 * presenter passes the request to the model. The model reports network results back through the
 * presenter's success and error methods, which the presenter forwards to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public interface CircleShieldContract {
    /**
     * Request methods come first; the rest are callbacks the model invokes once a reply arrives.
     */
    interface CircleShieldPresenter {
        void getShieldList();
        void getListSuccess(List<CircleHomeBean.User> beanList);
        void getListError(int type,String msg);
        void doBlock(String dstUsername, ImageView imageView);
        void undoBlock(String dstUsername,ImageView imageView);
        void blockSuccess(String msg,ImageView imageView);
        void blockError(String msg);
        void unBlockSuccess(String msg,ImageView imageView);
        void unBlockError(String msg);

    }


    interface CircleShieldModel {
        void getShieldList();
        void doBlock(String dstUsername,ImageView imageView);
        void undoBlock(String dstUsername,ImageView imageView);
    }

    /**
     * The ImageView given to a block or unblock request comes back unchanged in the matching
     * success call.
     */
    interface CircleShieldView {
        void getListSuccess(List<CircleHomeBean.User> beanList);
        void setError(String msg);
        void setNetError(String msg);
        void blockSuccess(String msg,ImageView imageView);
        void blockError(String msg);
        void unBlockSuccess(String msg,ImageView imageView);
        void unBlockError(String msg);
    }
}
