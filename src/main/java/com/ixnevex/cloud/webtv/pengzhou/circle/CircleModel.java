/*
 * Keeps the presenter passed at construction, which is the channel the contract gives a model for
 * reporting results.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

public class CircleModel implements CircleContract.CircleModel {
    private CircleContract.CirclePresenter mPresenter;

    public CircleModel(CircleContract.CirclePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas() {

    }
}
