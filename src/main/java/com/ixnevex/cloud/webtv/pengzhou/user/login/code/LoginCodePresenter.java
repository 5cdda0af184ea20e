/*
 * Relays between the code-login screen and LoginCodeModel. Request methods forward straight to the
 * model, and the result methods the model calls forward straight to the LoginCodeActivity. It
 * holds only these two references and adds no checks or threading.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.code;

import com.ixnevex.cloud.webtv.pengzhou.entity.LoginFirstBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public class LoginCodePresenter implements LoginCodeContract.LoginPresenter {

    private LoginCodeActivity mView;
    private LoginCodeModel mModel;

    public LoginCodePresenter(LoginCodeActivity mView) {
        this.mView = mView;
        // The model gets this presenter, so every model result comes back here; each presenter
        // owns exactly one model.
        mModel = new LoginCodeModel(this);
    }

    @Override
    public void getCode(String teleNum) {
        mModel.getCode(teleNum);
    }

    @Override
    public void goLogin(String teleNum, String code, String nickName) {
        mModel.goLogin(teleNum, code, nickName);
    }

    @Override
    public void getUserInfo(String teleNum) {
        mModel.getUserInfo(teleNum);
    }

    @Override
    public void isUserExist(String teleNum) {
        mModel.isUserExist(teleNum);
    }

    /**
     * Called from the model's handler or OkHttpUtils callbacks, and passed on as is.
     */
    @Override
    public void codeSuccess(String msg) {
        mView.codeSuccess(msg);
    }

    @Override
    public void codeError(String msg) {
        mView.codeError(msg);
    }

    @Override
    public void loginSuccess(UserBean bean) {
        mView.loginSuccess(bean);
    }

    @Override
    public void loginError(String msg) {
        mView.loginError(msg);
    }

    @Override
    public void getInfoSuccess(UserInfoBean bean) {
        mView.getInfoSuccess(bean);
    }

    @Override
    public void getInfoError(String msg) {
        mView.getInfoError(msg);
    }

    @Override
    public void userExistError(String msg) {
        mView.userExistError(msg);
    }

    @Override
    public void userExistSuccess(LoginFirstBean bean) {
        mView.userExistSuccess(bean);
    }

    /**
     * It has no matching result method, so the view never learns how the follow request ended.
     */
    @Override
    public void dofollow(String sceneId) {
        mModel.dofollow(sceneId);
    }
}
