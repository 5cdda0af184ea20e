/*
 * Sends login codes, then logs a number in after first asking whether it has an account. A known
 * number is logged in through the "newCaptchaLogin" form with an empty nickname. A new number is
 * handed to the view, and PerfectPresenterImpl later sends the same endpoint with a nickname.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;

/**
 * Phone and SMS code login: a known number logs in at once, a new one first goes to the page that
 * asks for a nickname.
 */
public class CodeLoginPresenter implements CodeLoginContract.LoginPresenter {

    private CodeLoginContract.LoginView mView;

    public CodeLoginPresenter(CodeLoginContract.LoginView view) {
        mView = view;
    }

    @Override
    public void sendCode(String phone) {
        // Code type 3 is the same type that BindingPresenterImpl requests for WeChat binding.
        NewLoginModel.sendCode(phone, 3, new NewLoginModel.Listener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                mView.onCodeSent();
            }

            @Override
            public void onError(String message) {
                mView.onCodeSendFailed(message);
            }
        });
    }

    @Override
    public void login(final String phone, final String code) {
        NewLoginModel.userExist(phone, new NewLoginModel.Listener<Boolean>() {
            @Override
            public void onSuccess(Boolean exist) {
                // For a new number the code is not used here; PerfectPresenterImpl.submitInfo
                // takes it together with the nickname.
                if (!exist) {
                    mView.navigateToPerfectInfo();
                    return;
                }
                NewLoginModel.login("newCaptchaLogin", "captcha=" + code + "&telphone=" + phone + "&nickname=", new NewLoginModel.Listener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        mView.onLoginSuccess(bean);
                    }

                    @Override
                    public void onError(String message) {
                        mView.onLoginError(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                // A failed existence check goes to onLoginFailed, kept apart from onLoginError,
                // which reports a failed login request.
                mView.onLoginFailed(message);
            }
        });
    }
}
