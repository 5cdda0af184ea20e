/*
 * Carries the detail screen's requests to a ScoopDetailModel that the presenter builds itself, and
 * sends each model callback on to the view. Requests flow from view to presenter to model, and
 * results come back the same way in reverse. The presenter keeps no state beyond these two
 * references.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

/**
 * Relays the detail request and the follow toggles between the detail screen and ScoopDetailModel.
 */
public class ScoopDetailPresenter implements ScoopDetailContract.ScoopDetailPresenter {
    private ScoopDetailContract.ScoopDetailView mView;
    private ScoopDetailModel mModel;

    public ScoopDetailPresenter(ScoopDetailContract.ScoopDetailView view) {
        this.mView = view;
        // The model is given this presenter so that its network callbacks can report through
        // setDetail, setError and the add and cancel result methods.
        this.mModel = new ScoopDetailModel(this);
    }

    @Override
    public void getDetail(String brokeId) {
        mModel.getDetail(brokeId);
    }

    @Override
    public void setDetail(ScoopListBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(int type, String msg) {
        // Type 0 selects the network-error state. Every other type value goes to the general error
        // state.
        if (type == 0) {
            mView.setNetError(msg);
        } else {
            mView.setError(msg);
        }
    }

    @Override
    public void addAttention(String brokeId) {
        mModel.addAttention(brokeId);
    }

    @Override
    public void addSuccess() {
        mView.addSuccess();
    }

    @Override
    public void addError(String msg) {
        mView.addError(msg);
    }

    @Override
    public void cancelAttention(String brokeId) {
        mModel.cancelAttention(brokeId);
    }

    @Override
    public void cancelSuccess() {
        mView.cancelSuccess();
    }

    @Override
    public void cancelError(String msg) {
        mView.cancelError(msg);
    }
}
