package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;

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
        String form = "password=" + password + "&username=" + phone + "&nickname=" + nickName + "&captcha=" + code + "&inviteCode=" + inviteCode;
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
