/*
 * Requests a type 4 SMS code, then cancels the account by posting the number as username, with the
 * code, to "cancelAccount". Each request's success or error message goes to its own view callback.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;
import com.ixnevex.cloud.webtv.yunshang.user.setting.cancel.contract.UserCancelView;

/**
 * Cancels the account of the number, confirmed by an SMS code.
 */
public class UserCancelPresenter {

    private UserCancelView mView;

    public UserCancelPresenter(UserCancelView view) {
        mView = view;
    }

    public void sendCode(String phone) {
        // Type 4 is used by no other flow here; code login, registration and password reset use 3,
        // 1 and 2.
        NewLoginModel.sendCode(phone, 4, new NewLoginModel.Listener<UserBean>() {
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

    public void cancelAccount(String phone, String code) {
        // The reply's data is not read; any success is reported as a completed cancel.
        NewLoginModel.post("cancelAccount", "username=" + phone + "&captcha=" + code, "网络异常，注销失败！", new NewLoginModel.Listener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                mView.onCancelSuccess();
            }

            @Override
            public void onError(String message) {
                mView.onCancelFailure(message);
            }
        });
    }
}
