/*
 * Relays calls between the friend-moments fragment and FriendMomentModel. Requests from the
 * fragment are forwarded unchanged to the model, and each model callback is forwarded to the
 * matching fragment method. The presenter creates its own model and passes itself in, so the two
 * hold references to each other. The only translation happens in setError, which turns the model's
 * numeric case into a choice of view method.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public class FriendMomentPresenter implements FriendMomentContract.FriendPresenter {

    private FriendMomentFragment mView;

    private FriendMomentModel mModel;

    /**
     * The model is built here with this presenter as its receiver, so no separate setup call is
     * needed before requests are made.
     */
    public FriendMomentPresenter(FriendMomentFragment view) {
        this.mView = view;
        this.mModel = new FriendMomentModel(this);
    }

    @Override
    public void getRecFriends() {
        mModel.getRecFriends();
    }

    @Override
    public void getContent(String lastId) {
        mModel.getContent(lastId);
    }

    @Override
    public void setRecFriends(List<CircleHomeBean.User> beanList) {
        mView.setRecFriends(beanList);
    }

    @Override
    public void setContent(List<CircleHomeBean> beanList,boolean isMore) {
        mView.setContent(beanList,isMore);
    }

    @Override
    public void setRecError() {
        mView.setRecError();
    }

    /**
     * Codes come from getContent. 0 (first-load network failure) goes to setNetError. 1 and 5
     * (later-page failures) only show a message. 2 (first load with no data) goes to setEmpty. 3
     * (no more pages) goes to setLog. 4 (first-load server error) goes to setError. Any other code
     * is ignored.
     */
    @Override
    public void setError(int code, String msg) {
        switch (code) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.showMessage(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
            case 3:
                mView.setLog(msg);
                break;
            case 4:
                mView.setError(msg);
                break;
            case 5:
                mView.showMessage(msg);
                break;
        }
    }

    @Override
    public void doFollow(String dstUserName, ImageView imageView, int position) {
        mModel.doFollow(dstUserName, imageView, position);
    }

    @Override
    public void undoFollow(String dstUserName, ImageView imageView, int position) {
        mModel.undoFollow(dstUserName, imageView, position);
    }

    /**
     * The ImageView and position are passed through unchanged from the doFollow call that started
     * the request.
     */
    @Override
    public void followSuccess(ImageView imageView,int position) {
        mView.followSuccess(imageView,position);
    }

    @Override
    public void followError(String msg, ImageView imageView) {
        mView.followError(msg,imageView);
    }

    @Override
    public void unFollowSuccess(ImageView imageView,int position) {
        mView.unFollowSuccess(imageView,position);
    }

    @Override
    public void unFollowError(String msg, ImageView imageView) {
        mView.unFollowError(msg,imageView);
    }

    @Override
    public void sendComment(String topicId, String content, String dstUsername) {
        mModel.sendComment(topicId, content, dstUsername);
    }

    /**
     * Here id is the new post id from the reply. code is 1 for a reply to a user and 0 for a
     * direct comment.
     */
    @Override
    public void commentSuccess(int id, String msg,int code) {
        mView.commentSuccess(id, msg,code);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }
}
