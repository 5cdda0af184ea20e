/*
 * Relays between the user list fragment and UserListModel: view requests go straight to the model,
 * and the model's asynchronous results go straight back to the view. The constructor wires the
 * pair by creating the model with this presenter as its callback target.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userlist.fragment;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public class UserListPresenter implements UserListContract.UserListPresenter {
    private UserListFragment mView;
    private UserListModel mModel;

    public UserListPresenter(UserListFragment view) {
        this.mView = view;
        mModel = new UserListModel(this);
    }

    @Override
    public void getFans() {
        mModel.getFans();
    }

    @Override
    public void getFollow() {
        mModel.getFollow();
    }

    @Override
    public void setError(int type, String msg) {
        // Type 0 goes to the view's network-error display and type 1 to its general error display.
        // Any other value is dropped without calling the view.
        switch (type){
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
        }
    }

    @Override
    public void setDatas(List<CircleHomeBean.User> datas) {
        mView.setDatas(datas);
    }

    @Override
    public void doFollow(String dstUserName, ImageView follow, int position) {
        mModel.doFollow(dstUserName, follow, position);
    }

    @Override
    public void undoFollow(String dstUserName, ImageView follow, int position) {
        mModel.undoFollow(dstUserName, follow, position);
    }

    /**
     * Passes the ImageView and position through untouched, so the view updates the same item that
     * started the follow.
     */
    @Override
    public void followSuccess(String msg, ImageView follow, int position) {
        mView.followSuccess(msg, follow, position);
    }

    @Override
    public void followError(String msg) {
        mView.followError(msg);
    }

    @Override
    public void unFollowSuccess(String msg, ImageView follow, int position) {
        mView.unFollowSuccess(msg, follow, position);
    }

    @Override
    public void unFollowError(String msg) {
        mView.unFollowError(msg);
    }
}
