package com.ixnevex.cloud.webtv.pengzhou.user.login.normal;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

/**
 * Contract for the phone and password login screen: log in, then load the user's info, then renew
 * the follow reminders of stored live scenes.
 */
public interface LoginNormalContract {

    interface LoginModel {
        void goLogin(String username, String password);

        void getUserInfo(String teleNum);

        void dofollow(String sceneId);
    }

    interface LoginView {
        void loginSuccess(UserBean bean);

        void userInfoSuccess(UserInfoBean bean);

        void loginError(String msg);

        void userInfoError(String msg);
    }

    interface LoginPresenter {
        void goLogin(String username, String password);

        void getUserInfo(String teleNum);

        void loginSuccess(UserBean bean);

        void userInfoSuccess(UserInfoBean bean);

        void loginError(String msg);

        void userInfoError(String msg);

        void dofollow(String sceneId);
    }
}
