/*
 * The view and presenter contract of SMS code login; CodeLoginPresenter turns each outcome of a
 * code request or a login attempt into one of these view callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface CodeLoginContract {
    interface LoginView {
        void onCodeSendFailed(String s);

        void onCodeSent();

        void onLoginFailed(String s);

        void navigateToPerfectInfo();

        void onLoginError(String errMsg);

        void onLoginSuccess(UserInfoBean bean);
    }

    interface LoginPresenter {
        void sendCode(String phone);

        void login(String phone, String code);
    }
}
