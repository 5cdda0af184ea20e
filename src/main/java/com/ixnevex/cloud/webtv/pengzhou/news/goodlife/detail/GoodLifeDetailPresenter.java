/*
 * Sits between activity and model. It creates the model with itself as the callback, forwards
 * getData and count to it, and passes results back to the activity.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

public class GoodLifeDetailPresenter implements GoodLifeDetailContract.GoodLifeDetailPresenter {

    private GoodLifeDetailActivity mView;
    private GoodLifeDetailModel mModel;

    public GoodLifeDetailPresenter(GoodLifeDetailActivity mView) {
        this.mView = mView;
        mModel = new GoodLifeDetailModel(this);
    }

    @Override
    public void setData(NormalNewsBean bean) {
        mView.setData(bean);
    }

    @Override
    public void setError(int code, String msg) {
        // Maps model codes to view states: 0 is a network error, 1 an error, 2 empty. Any other
        // code changes nothing and leaves the loading state showing.
        switch (code) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
        }
    }

    @Override
    public void getData(String newsId) {
        mModel.getData(newsId);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }

}
