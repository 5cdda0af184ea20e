/*
 * Requests a type 1 SMS code, then registers through NewLoginModel.login at "newMobileRegister",
 * so success yields the new user's info as a login would. Every form value is URL-encoded first.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Registration by phone, SMS code, password (MD5-encoded), nickname and an optional invitation code;
 * the new user is logged in.
 */
public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.RegisterView mView;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        mView = view;
    }

    @Override
    public void register(String phone, String password, String nickName, String code, String inviteCode) {
        // Each value passes through encode, so a nickname "A&B" is sent as "A%26B" and cannot
        // split the form into extra fields.
        String form = "password=" + encode(password) + "&username=" + encode(phone) + "&nickname=" + encode(nickName) + "&captcha=" + encode(code) + "&inviteCode=" + encode(inviteCode);
        NewLoginModel.login("newMobileRegister", form, new NewLoginModel.Listener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                mView.onRegisterSuccess(bean);
            }

            @Override
            public void onError(String message) {
                mView.onRegisterFailed(message);
            }
        });
    }

    /**
     * Encodes as UTF-8 form data, where a space becomes +. String.valueOf turns a null value into
     * the text null before encoding. Every Java platform must support UTF-8, so the raw-value
     * fallback is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void sendVerifyCode(String phone) {
        NewLoginModel.sendCode(phone, 1, new NewLoginModel.Listener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                mView.onCodeSent();
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }
        });
    }
}
