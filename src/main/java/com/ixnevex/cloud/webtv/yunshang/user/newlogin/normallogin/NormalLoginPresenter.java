/*
 * Posts phone and password to "newLogin" through NewLoginModel.login and passes the returned user
 * info, or the error message, straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;

/**
 * Phone and password login (the password comes MD5-encoded).
 */
public class NormalLoginPresenter implements NormalLoginContract.Presenter {

    private NormalLoginContract.LoginView mView;

    public NormalLoginPresenter(NormalLoginContract.LoginView view) {
        mView = view;
    }

    @Override
    public void login(String phone, String password) {
        // The phone number fills the username field. No account-existence check comes first here,
        // unlike code login, so an unknown number reaches the view only through onError.
        NewLoginModel.login("newLogin", "password=" + password + "&username=" + phone, new NewLoginModel.Listener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                mView.onLoginSuccess(bean);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }
        });
    }
}
