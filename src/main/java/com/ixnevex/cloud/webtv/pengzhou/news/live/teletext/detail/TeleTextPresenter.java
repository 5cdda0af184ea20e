/*
 * Sits between TeleTextContract's view and a TeleTextModel that it creates itself. Each request
 * method forwards its sceneId to the model, and each answer from the model goes unchanged to the
 * matching view method. The only branching is in setDetailError, which turns the model's numeric
 * flag into one of three view states.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;

/**
 * Passes the view's requests to the model and the model's answers to the view.
 */
public class TeleTextPresenter implements TeleTextContract.TeleTextPresenter {

    /**
     * Receives every answer; it is set once in the constructor.
     */
    private TeleTextContract.TeleTextView mView;
    private TeleTextContract.TeleTextModel mModel;

    public TeleTextPresenter(TeleTextContract.TeleTextView view) {
        mView = view;
        // The model is given this presenter, so its asynchronous answers come back through the set
        // and success or error methods below.
        mModel = new TeleTextModel(this);
    }

    @Override
    public void getDetail(String sceneId) {
        mModel.getDetail(sceneId);
    }

    @Override
    public void addClick(String sceneId) {
        mModel.addClick(sceneId);
    }

    @Override
    public void getPraise(String sceneId) {
        mModel.getPraise(sceneId);
    }

    @Override
    public void dofollow(String sceneId) {
        mModel.dofollow(sceneId);
    }

    @Override
    public void unfollow(String sceneId) {
        mModel.unfollow(sceneId);
    }

    @Override
    public void setDetail(TeleTextBean bean) {
        mView.setDetail(bean);
    }

    /**
     * For example, a failed detail request arrives as flag 1 and reaches setNetError with the
     * model's message unchanged.
     */
    @Override
    public void setDetailError(int flag, String msg) {
        // 0 shows the empty state, 1 the network state, anything else the error state.
        if (flag == 0) {
            mView.setEmpty(msg);
        } else if (flag == 1) {
            mView.setNetError(msg);
        } else {
            mView.setError(msg);
        }
    }

    @Override
    public void praiseSuccess(String msg) {
        mView.praiseSuccess(msg);
    }

    @Override
    public void praiseError(String msg) {
        mView.praiseError(msg);
    }

    @Override
    public void followSuccess(String msg, String sceneId) {
        mView.followSuccess(msg, sceneId);
    }

    @Override
    public void followError(String msg) {
        mView.followError(msg);
    }

    @Override
    public void unfollowSuccess(String msg, String sceneId) {
        mView.unfollowSuccess(msg, sceneId);
    }

    @Override
    public void unfollowError(String msg) {
        mView.unfollowError(msg);
    }
}
