/*
 * Phone and password login contract: the view gets either the logged-in user's info or an error
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface NormalLoginContract {
    interface LoginView {
        void showError(String error);

        void onLoginSuccess(UserInfoBean bean);
    }

    interface Presenter {
        void login(String phone, String password);
    }
}
