/*
 * Requests a type 3 SMS code for the phone. It then posts the WeChat id, nickname, phone, code,
 * invitation code, sex and logo to "newWxBind" through NewLoginModel.login, so a successful bind
 * returns the user's info as a login would.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.contract.BindingPresenter;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.contract.BindingView;

/**
 * Binds a WeChat id to a phone number (confirmed by an SMS code) and logs the account in.
 */
public class BindingPresenterImpl implements BindingPresenter {

    private BindingView mView;

    public BindingPresenterImpl(BindingView view) {
        mView = view;
    }

    @Override
    public void bindAccount(String uid, String nickName, String phone, String code, String inviteCode, String sex, String logo) {
        // All seven values are URL-encoded, so a ? or & inside the logo value becomes %3F or %26
        // and stays within the logo field.
        String form = "openid=" + enc(uid) + "&nickname=" + enc(nickName) + "&telphone=" + enc(phone) + "&captcha=" + enc(code)
                + "&inviteCode=" + enc(inviteCode) + "&sex=" + enc(sex) + "&logo=" + enc(logo);
        NewLoginModel.login("newWxBind", form, new NewLoginModel.Listener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                mView.onBindSuccess(bean);
            }

            @Override
            public void onError(String message) {
                mView.onBindFailed(message);
            }
        });
    }

    @Override
    public void getVerifyCode(String phone) {
        // Type 3 is the same code type that CodeLoginPresenter requests for code login.
        NewLoginModel.sendCode(phone, 3, new NewLoginModel.Listener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                mView.showCodeSent();
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }
        });
    }

    /**
     * UTF-8 form encoding, the same as RegisterPresenter's: a null value is sent as the text null,
     * and the fallback returns the value unencoded.
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
