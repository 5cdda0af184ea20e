/*
 * Sits between CircleUserActivity and CircleUserModel. Requests from the view are forwarded
 * unchanged to a model the presenter creates for itself. The model's asynchronous results come
 * back here and are passed to the matching view method. Two result paths are not one-to-one:
 * getError chooses a view method by a numeric code, and checkResult turns 0 or 1 into a fail or
 * pass call.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleUCenterBean;

import java.util.List;

public class CircleUserPresenter implements CircleUserContract.CircleUserPresenter {

    private CircleUserActivity mView;
    /**
     * Built in the constructor with this presenter, so the model and presenter hold references to
     * each other from the moment the presenter exists.
     */
    private CircleUserModel mModel;

    public CircleUserPresenter(CircleUserActivity view) {
        mView = view;
        mModel = new CircleUserModel(this);
    }

    @Override
    public void getCenterInfo(String username, String dstUsername, String lastId) {
        mModel.getCenterInfo(username, dstUsername, lastId);
    }

    @Override
    public void getMoreInfo(String username, String dstUsername, String lastId) {
        mModel.getMoreInfo(username, dstUsername, lastId);
    }

    @Override
    public void doBlock(String dstUsername) {
        mModel.doBlock(dstUsername);
    }

    @Override
    public void undoBlock(String dstUsername) {
        mModel.undoBlock(dstUsername);
    }

    @Override
    public void getSuccess(CircleUCenterBean data) {
        mView.getSuccess(data);
    }

    @Override
    public void setMoreInfo(List<CircleHomeBean> data) {
        mView.setMoreInfo(data);
    }

    /**
     * Codes come from CircleUserModel. Code 0 is a network failure and 1 a server refusal of the
     * center load, 2 is any failure while paging, and 3 is an empty page. Any other code is
     * dropped without reaching the view.
     */
    @Override
    public void getError(int requestCode, String message) {
        switch (requestCode) {
            case 0:
                mView.getNetError(message);
                break;
            case 1:
                mView.getError(message);
                break;
            case 2:
                mView.showMessage(message);
                break;
            case 3:
                mView.showLog(message);
                break;
        }
    }

    @Override
    public void doFollow(String dstUserName) {
        mModel.doFollow(dstUserName);
    }

    @Override
    public void undoFollow(String dstUserName) {
        mModel.undoFollow(dstUserName);
    }

    @Override
    public void followSuccess(String message) {
        mView.followSuccess(message);
    }

    @Override
    public void followError(String message) {
        mView.followError(message);
    }

    @Override
    public void unFollowSuccess(String message) {
        mView.unFollowSuccess(message);
    }

    @Override
    public void unFollowError(String message) {
        mView.unFollowError(message);
    }

    @Override
    public void blockSuccess(String message) {
        mView.blockSuccess(message);
    }

    @Override
    public void blockError(String message) {
        mView.blockError(message);
    }

    @Override
    public void unBlockSuceess(String message) {
        mView.unBlockSuceess(message);
    }

    @Override
    public void unBlockError(String message) {
        mView.unBlockError(message);
    }

    @Override
    public void checkShield(String dstUsername) {
        mModel.checkShield(dstUsername);
    }

    @Override
    public void checkResult(int result, String message) {
        // Result 0 passes the reason to checkUnPass, and 1 calls checkPass without the message;
        // any other value does nothing.
        switch (result) {
            case 0:
                mView.checkUnPass(message);
                break;
            case 1:
                mView.checkPass();
                break;
        }
    }
}
