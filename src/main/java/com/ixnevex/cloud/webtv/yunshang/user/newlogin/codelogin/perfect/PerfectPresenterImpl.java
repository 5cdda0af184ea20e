/*
 * Completes a new number's first code login by posting phone, code, nickname and invitation code
 * to "newCaptchaLogin", then passes the returned user or error to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import android.net.Uri;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;

/**
 * A new user's first code login, with the nickname (and the invitation code, if any).
 */
public class PerfectPresenterImpl implements PerfectContract.PerfectPresenter {

    private PerfectContract.PerfectView mView;

    public PerfectPresenterImpl(PerfectContract.PerfectView view) {
        mView = view;
    }

    @Override
    public void submitInfo(String phone, String code, String nickName, String inviteCode) {
        // Only the nickname is encoded, with Uri.encode, which writes a space as %20, so "Ann Lee"
        // becomes "Ann%20Lee". A null invitation code is concatenated as the text null.
        String form = "captcha=" + code + "&telphone=" + phone + "&nickname=" + Uri.encode(nickName) + "&inviteCode=" + inviteCode;
        NewLoginModel.login("newCaptchaLogin", form, new NewLoginModel.Listener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                mView.showLoginSuccess(bean);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }
        });
    }
}
