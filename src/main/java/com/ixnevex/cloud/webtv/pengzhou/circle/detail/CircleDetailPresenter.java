/*
 * Presenter for the circle topic detail screen that sits between CircleDetailActivity and
 * CircleDetailModel. Requests (detail, comments, follow, like, comment, delete, shield check) go
 * straight to the model. The model gets this presenter in its constructor and reports each result
 * back through the success, error and set callbacks, which this class forwards to the activity
 * unchanged.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public class CircleDetailPresenter implements CircleDetailContract.CircleDetailPresenter{
    private CircleDetailActivity mView;
    private CircleDetailModel mModel;
    /**
     * Builds the model with a reference back to this presenter, so the view must be set before any
     * model callback can arrive.
     */
    public CircleDetailPresenter(CircleDetailActivity view){
        mView=view;
        mModel=new CircleDetailModel(this);
    }

    @Override
    public void getDetail(String topicId) {
        mModel.getDetail(topicId);
    }

    @Override
    public void getComment(String topicId, String lastId) {
        mModel.getComment(topicId,lastId);
    }

    @Override
    public void doFollow(String dstUserName) {
        mModel.doFollow(dstUserName);
    }

    @Override
    public void doLove(String topicId) {
        mModel.doLove(topicId);
    }

    @Override
    public void undoLove(String topicId) {
        mModel.undoLove(topicId);
    }

    @Override
    public void setComment(List<CircleHomeBean.PostList> beanList) {
        mView.setComment(beanList);
    }

    @Override
    public void setDetail(CircleHomeBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(int _type,String msg) {
        // Turns the numeric error kind into a view call: 0 is a network error, 1 a general error,
        // 2 a comment-loading error. Any other value is dropped without telling the view.
        switch (_type){
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setCommentError(msg);
                break;
        }
    }

    @Override
    public void followSuccess(String msg) {
        mView.followSuccess(msg);
    }

    @Override
    public void followError(String msg) {
        mView.followError(msg);
    }

    @Override
    public void doLoveSuccess() {
        mView.doLoveSuccess();
    }

    @Override
    public void doLoveError(String msg) {
        mView.doLoveError(msg);
    }

    @Override
    public void undoLoveSuccess() {
        mView.undoLoveSuccess();
    }

    @Override
    public void undoLoveError(String msg) {
        mView.undoLoveError(msg);
    }

    @Override
    public void sendMessage(String topicId, String content, String dstUsername) {
        mModel.sendMessage(topicId,content,dstUsername);
    }

    @Override
    public void commentSuccess(String msg, int postId) {
        mView.commentSuccess(msg,postId);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }

    @Override
    public void deleteComment(String postId) {
        mModel.deleteComment(postId);
    }

    @Override
    public void deleteSuccess() {
        mView.deleteSuccess();
    }

    @Override
    public void deleteError(String msg) {
        mView.deleteError(msg);
    }

    @Override
    public void deleteTopic(String topicId) {
        mModel.deleteTopic(topicId);
    }

    @Override
    public void deleteTopicSuccess() {
        mView.deleteTopicSuccess();
    }

    @Override
    public void deleteTopicError(String msg) {
        mView.deleteTopicError(msg);
    }

    @Override
    public void checkShield(String dstUsername) {
        mModel.checkShield(dstUsername);
    }

    @Override
    public void checkResult(int _type, String msg) {
        // A result of 1 lets the check pass and 0 reports it failed with the message. Any other
        // value leaves the view untouched.
        switch (_type){
            case 1:
                mView.checkPass();
                break;
            case 0:
                mView.checkUnPass(msg);
                break;
        }
    }
}
