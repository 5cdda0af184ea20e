/*
 * Connects GoodLifeActivity to a GoodLifeModel that it creates, forwarding the two data requests
 * down and the results up unchanged. The only exception is bodyError, whose code chooses which
 * view method runs.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class GoodLifePresenter implements GoodLifeContract.GoodLifePresenter {

    private GoodLifeActivity mView;
    private GoodLifeModel mModel;

    public GoodLifePresenter(GoodLifeActivity mView) {
        this.mView = mView;
        // Passing this lets the model's callbacks report back to this presenter.
        this.mModel = new GoodLifeModel(this);
    }

    @Override
    public void getHeaderData() {
        mModel.getHeaderData();
    }

    @Override
    public void getBodyData() {
        mModel.getBodyData();
    }

    @Override
    public void headError() {
        mView.headError();
    }

    @Override
    public void headSuccess(List<NewsBean> beanList) {
        mView.headSuccess(beanList);
    }

    @Override
    public void bodyError(int code, String msg) {
        // 0 goes to the network-error state and 1 to the empty state. Every other code, including
        // the model's 2, goes to the general error state.
        if (code == 0){
            mView.bodyNetError(msg);
        }else if (code == 1){
            mView.bodyEmpty(msg);
        }else {
            mView.bodyError(msg);
        }
    }

    @Override
    public void bodySuccess(List<NewsBean> beanList) {
        mView.bodySuccess(beanList);
    }

}
