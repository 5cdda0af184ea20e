/*
 * Connects a view to a LiveNormalModel it creates for itself. Request methods go down to the
 * model, and the model's callbacks come back into this presenter and are forwarded to the view
 * without change. The view is held from construction on and is never replaced or cleared.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramDetailBean;

/**
 * Passes requests to the model and each model result unchanged to the view method of the same
 * name.
 */
public class LiveNormalPresenter implements LiveNormalContract.LiveNormalPresenter {

    private LiveNormalContract.LiveNormalView mView;
    private LiveNormalContract.LiveNormalModel mModel;

    public LiveNormalPresenter(LiveNormalContract.LiveNormalView view) {
        mView = view;
        // Passing this makes the presenter the model's only callback target, so each result must
        // pass through the set and get methods below.
        mModel = new LiveNormalModel(this);
    }

    @Override
    public void getDetail(String programId) {
        mModel.getDetail(programId);
    }

    @Override
    public void click(String programId) {
        mModel.click(programId);
    }

    @Override
    public void getPlayPath(String streamName, String startTime, String endTime) {
        mModel.getPlayPath(streamName, startTime, endTime);
    }

    @Override
    public void setDetail(ProgramDetailBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setNetError(String msg) {
        mView.setNetError(msg);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void setEmpty(String msg) {
        mView.setEmpty(msg);
    }

    @Override
    public void getPathSuccess(String url) {
        mView.getPathSuccess(url);
    }

    @Override
    public void getPathError(String msg) {
        mView.getPathError(msg);
    }

    @Override
    public void cancel() {
        mView.cancel();
    }
}
