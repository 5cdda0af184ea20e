/*
 * Passes list results from ActivityListModel to whichever view created it. The constructor builds
 * its own model with a back-reference, so every getDataList call runs through that one model and
 * then into setData or setError.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;

import java.util.List;

public class ActivityListPresenter implements ActivityListContract.ActivityListPresenter {
    private ActivityListContract.ActivityListView mView;
    private ActivityListModel mModel;

    public ActivityListPresenter(ActivityListContract.ActivityListView mView) {
        this.mView = mView;
        this.mModel = new ActivityListModel(this);
    }

    @Override
    public void getDataList() {
        this.mModel.getDataList();
    }

    @Override
    public void setData(List<ActivityListBean> list) {
        this.mView.setData(list);
    }

    /**
     * Code 0 shows the empty state and code 1 shows the error state. Any other code is silently
     * ignored.
     */
    @Override
    public void setError(int code, String msg) {
        if (code == 0) {
            this.mView.showEmpty(msg);
        } else if (code == 1) {
            this.mView.showError(msg);
        }
    }
}
