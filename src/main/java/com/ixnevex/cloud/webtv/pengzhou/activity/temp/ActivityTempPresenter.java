/*
 * Relays between the fragment and ActivityTempModel: getData goes to the model, which is created
 * here with this presenter as its callback, and results go straight to the view. onError drops the
 * error type, so the view sees only the message.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListTempBean;

import java.util.List;

public class ActivityTempPresenter implements ActivityTempContract.ActivityTempPresenter {

    private final ActivityTempContract.ActivityTempView mView;
    private final ActivityTempModel mModel;

    public ActivityTempPresenter(ActivityTempContract.ActivityTempView mView) {
        this.mView = mView;
        this.mModel = new ActivityTempModel(this);
    }


    @Override
    public void onError(int type, String error) {
        mView.onError(error);
    }

    @Override
    public void onSuccess(List<ActivityListTempBean> data) {
        mView.onSuccess(data);
    }

    @Override
    public void getData(int lastId) {
        mModel.getData(lastId);
    }
}
