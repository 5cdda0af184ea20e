/*
 * The contract of phone registration: the presenter sends a verify code or submits every
 * registration field, and the view learns code-sent, the registered user's info, or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface RegisterContract {
    interface RegisterView {
        void showError(String error);

        void onCodeSent();

        void onRegisterFailed(String message);

        void onRegisterSuccess(UserInfoBean bean);
    }

    interface Presenter {
        void register(String phone, String password, String nickName, String code, String inviteCode);

        void sendVerifyCode(String phone);
    }
}
