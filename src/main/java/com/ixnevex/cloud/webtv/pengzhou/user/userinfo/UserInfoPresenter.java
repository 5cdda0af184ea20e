/*
 * Sits between the user-info view and UserInfoModel. Requests from the view are forwarded to the
 * model unchanged, and the model's success and error callbacks are forwarded to the view, with no
 * checks or state of its own.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userinfo;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

/**
 * Passes the profile edits (avatar, then sex/e-mail) and the reload of the user's info from the
 * activity to UserInfoModel, and the results back.
 */
public class UserInfoPresenter implements UserInfoContract.UserInfoPresenter {
    private UserInfoContract.UserInfoView mView;
    private UserInfoModel mModel;

    public UserInfoPresenter(UserInfoContract.UserInfoView view) {
        this.mView = view;
        // The model gets this presenter as its callback target, which is how replies find their
        // way back to mView.
        this.mModel = new UserInfoModel(this);
    }

    @Override
    public void upLoadHead(String mBitmap) {
        // Whatever string the view passes is sent as the logo field as is; no encoding happens
        // here.
        mModel.upLoadHead(mBitmap);
    }

    @Override
    public void changeInfo(String sex, String email, String nickName) {
        mModel.changeInfo(sex, email, nickName);
    }

    @Override
    public void getUserInfo(String username) {
        mModel.getUserInfo(username);
    }

    @Override
    public void headSuccess() {
        mView.headSuccess();
    }

    @Override
    public void headError(String msg) {
        mView.headError(msg);
    }

    @Override
    public void changeSuccess() {
        mView.changeSuccess();
    }

    @Override
    public void changeError(String msg) {
        mView.changeError(msg);
    }

    @Override
    public void userInfoSuccess(UserInfoBean bean) {
        mView.userInfoSuccess(bean);
    }

    @Override
    public void userInfoError(String msg) {
        mView.userInfoError(msg);
    }
}
