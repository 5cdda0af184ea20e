/*
 * Links the circle view to its model. The constructor creates a CircleModel with this presenter as
 * its callback, and start asks the view to initialise. getDatas delegates to the model, and
 * setDatas hands a list straight on to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleBean;

import java.util.List;

public class CirclePresenter implements CircleContract.CirclePresenter {
    private CircleContract.CircleView mView;
    private CircleContract.CircleModel mModel;

    public CirclePresenter(CircleContract.CircleView mView) {
        this.mView = mView;
        mModel = new CircleModel(this);
    }

    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void getDatas() {
        mModel.getDatas();
    }

    @Override
    public void setDatas(List<CircleBean> beanList) {
        mView.setDatas(beanList);
    }

    @Override
    public void setError(int code, String msg) {

    }
}
