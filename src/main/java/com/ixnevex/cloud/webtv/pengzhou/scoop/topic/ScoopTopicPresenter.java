/*
 * Connects the activity and the network model. It creates its own ScoopTopicModel, passes requests
 * down unchanged, passes data up, and turns the model's numeric error codes into the matching view
 * call.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.topic;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

public class ScoopTopicPresenter implements ScoopTopicContract.ScoopTopicPresenter {

    private ScoopTopicContract.ScoopTopicView mView;
    private ScoopTopicModel mModel;

    public ScoopTopicPresenter(ScoopTopicContract.ScoopTopicView view) {
        this.mView = view;
        this.mModel = new ScoopTopicModel(this);
    }

    @Override
    public void getData(String userName, String brokeId, String plateId) {
        mModel.getData(userName, brokeId, plateId);
    }

    @Override
    public void setData(List<ScoopListBean> beans, boolean isMore) {
        mView.setData(beans, isMore);
    }

    @Override
    public void setError(int id, String message) {
        // Even codes are first-page outcomes shown in the mask: 0 no network, 2 empty, 4 parse
        // error. Odd codes are later-page outcomes kept light: 1 and 5 toast, 3 log. An id outside
        // 0–5 makes no view call, so the refresh animations would not be finished.
        switch (id) {
            case 0:
                mView.setNetError(message);//网络
                break;
            case 1:
                mView.showMessage(message);//Toast
                break;
            case 2:
                mView.setEmpty(message);//空页面
                break;
            case 3:
                mView.showLog(message);//Log
                break;
            case 4:
                mView.setError(message);//解析
                break;
            case 5:
                mView.showMessage(message);//toast
                break;


        }
    }
}
