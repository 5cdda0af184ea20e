/*
 * Passes data between the activity and the model. Each request goes to the model, and each model
 * result goes unchanged to the view's method of the same name.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.normal;

import com.ixnevex.cloud.webtv.pengzhou.entity.LiveNormalBean;

public class LiveNormalPresenter implements LiveNormalContract.LiveNormalPresenter {

    private LiveNormalActivity mView;
    private LiveNoramlModel mModel;

    /**
     * The model is built here with this presenter, so both are wired in one step and the view only
     * needs to call getData.
     */
    public LiveNormalPresenter(LiveNormalActivity view) {
        mView = view;
        mModel = new LiveNoramlModel(this);
    }

    @Override
    public void getData(String newsId) {
        mModel.getData(newsId);
    }

    @Override
    public void setData(LiveNormalBean bean) {
        mView.setData(bean);
    }

    @Override
    public void setNetError(String msg) {
        mView.setNetError(msg);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
