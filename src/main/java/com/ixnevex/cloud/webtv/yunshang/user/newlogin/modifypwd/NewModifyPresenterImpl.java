/*
 * Requests a type 2 SMS code for a number, then resets its password by posting the password, the
 * number as username and the code to "newChangePassword". Each result goes to its own view
 * callback.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;

/**
 * A new password (MD5-encoded) for the number, confirmed by an SMS code.
 */
public class NewModifyPresenterImpl implements NewModifyContract.NewModifyPresenter {

    private NewModifyContract.NewModifyView mView;

    public NewModifyPresenterImpl(NewModifyContract.NewModifyView view) {
        mView = view;
    }

    @Override
    public void resetPassword(String phone, String password, String code) {
        // The reply's data is not read; any success is reported as a completed reset.
        NewLoginModel.post("newChangePassword", "password=" + password + "&username=" + phone + "&captcha=" + code, "网络异常，修改失败！", new NewLoginModel.Listener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                mView.onResetSuccess();
            }

            @Override
            public void onError(String message) {
                mView.showSubmitError(message);
            }
        });
    }

    @Override
    public void requestCode(String phone) {
        // Type 2 differs from the types used by code login (3), registration (1) and account
        // cancelling (4).
        NewLoginModel.sendCode(phone, 2, new NewLoginModel.Listener<UserBean>() {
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
}
