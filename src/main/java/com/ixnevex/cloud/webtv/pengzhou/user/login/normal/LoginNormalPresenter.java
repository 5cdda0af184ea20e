/*
 * Relays the normal-login screen's requests to a LoginNormalModel it creates, and forwards the
 * model's success and error callbacks to LoginNormalActivity. It adds no logic of its own.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.normal;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public class LoginNormalPresenter implements LoginNormalContract.LoginPresenter {

    private LoginNormalModel mModel;
    private LoginNormalActivity mView;

    public LoginNormalPresenter(LoginNormalActivity mView) {
        this.mView = mView;
        // The model is built with this presenter so that its handler and callbacks report back
        // here.
        mModel = new LoginNormalModel(this);
    }

    @Override
    public void goLogin(String username, String password) {
        mModel.goLogin(username, password);
    }

    @Override
    public void getUserInfo(String teleNum) {
        mModel.getUserInfo(teleNum);
    }

    @Override
    public void loginSuccess(UserBean bean) {
        mView.loginSuccess(bean);
    }

    @Override
    public void userInfoSuccess(UserInfoBean bean) {
        mView.userInfoSuccess(bean);
    }

    @Override
    public void loginError(String msg) {
        mView.loginError(msg);
    }

    @Override
    public void userInfoError(String msg) {
        mView.userInfoError(msg);
    }

    @Override
    public void dofollow(String sceneId) {
        mModel.dofollow(sceneId);
    }


}
