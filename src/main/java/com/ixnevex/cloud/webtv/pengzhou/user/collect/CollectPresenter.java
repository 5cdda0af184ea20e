/*
 * Passes calls between CollectActivity and CollectModel and keeps no state of its own. View
 * requests go to the model created in the constructor, and model results go back to the view. Its
 * real work is in setError, which turns the model's numeric codes into the right view call.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.collect;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class CollectPresenter implements CollectContract.CollectPresenter {

    private CollectModel mModel;
    private CollectActivity mView;

    public CollectPresenter(CollectActivity view) {
        mView = view;
        mModel = new CollectModel(this);
    }

    @Override
    public void getData(String pageId) {
        mModel.getData(pageId);
    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isMore) {
        mView.setDatas(beanList, isMore);
    }

    @Override
    public void setError(int type, String error) {
        switch (type) {
            case 0: {
                mView.setNetError(error);
                break;
            }
            case 1: {
                mView.showMessage(error);
                break;
            }
            case 2: {
                mView.setEmpty(error);
                break;
            }
            case 3: {
                mView.setLog(error);
                break;
            }
            case 4: {
                mView.setError(error);
                break;
            }
            case 5: {
                mView.showMessage(error);
                break;
            }
        }
    }

    @Override
    public void cancelCollect(String newsId) {
        mModel.cancelCollect(newsId);
    }

    @Override
    public void cancelCollectSuccess() {
        mView.cancelCollectSuccess();
    }

    @Override
    public void cancelCollectError(String msg) {
        mView.cancelCollectError(msg);
    }

    @Override
    public void cancelCollect() {
        // 请求被取消时回调
    }
}
