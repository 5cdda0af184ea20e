/*
 * Declares the view, model and presenter interfaces for the user center screen, covering a version
 * check, follow and fan lists, and sending a code to a phone number. The presenter declares both
 * the model's request methods and the view's result callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.user;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;

import java.util.List;

public interface UserCenterContract {

    interface UserCenterView {
        void versionSuccess(VersionBean bean);

        void versionError(String msg);

        void setFollow(List<CircleHomeBean.User> fans);

        void setFans(List<CircleHomeBean.User> fans);

        void sendSuccess(String msg);

        void sendError(String msg);

    }

    interface UserCenterModel {
        void compareVersion();

        void getFollow();

        void getFans();

        void sendCode(String phone);
    }

    /**
     * Each result callback here has the same signature as a view method, and each request method
     * matches a model method.
     */
    interface UserCenterPresenter {
        void compareVersion();

        void versionSuccess(VersionBean bean);

        void versionError(String msg);

        void setFollow(List<CircleHomeBean.User> fans);

        void setFans(List<CircleHomeBean.User> fans);

        void getFollow();

        void getFans();

        void sendCode(String phone);

        void sendSuccess(String msg);

        void sendError(String msg);
    }
}
