/*
 * Forwards a complaint submission to a CircleComplainModel and passes the model's success or
 * failure string on to the view. The model is built in the constructor with this presenter as its
 * argument, so each presenter owns one model and one view for its whole life.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.complain;

/**
 * Sends the report through CircleComplainModel and passes the outcome to the view.
 */
public class CircleComplainPresenter implements CircleComplainContract.Presenter {
    private CircleComplainContract.ComplainView mView;
    private CircleComplainModel mModel;

    public CircleComplainPresenter(CircleComplainContract.ComplainView view) {
        this.mView = view;
        this.mModel = new CircleComplainModel(this);
    }

    @Override
    public void submitComplain(String id, String username, String type, String reason) {
        mModel.submitComplain(id, username, type, reason);
    }

    @Override
    public void onSubmitSuccess(String result) {
        mView.onSubmitSuccess(result);
    }

    @Override
    public void onSubmitFailure(String result) {
        mView.onSubmitFailure(result);
    }
}
