package com.ixnevex.cloud.webtv.pengzhou.news.mixlive;

import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;

import java.util.List;

/**
 * Passes list requests to the model and maps the model's codes onto the view: 0 empty, 1 network
 * error, 2 data error (first page); -1 a failed load-more, -2 nothing more to load.
 */
public class MixLiveListPresenter implements MixLiveListContract.MixLivePresenter {

    private MixLiveListContract.MixLiveView mView;
    private MixLiveListContract.MixLiveModel mModel;

    public MixLiveListPresenter(MixLiveListContract.MixLiveView view) {
        mView = view;
        mModel = new MixLiveListModel(this);
    }

    @Override
    public void getList(String newsId, String type) {
        mModel.getList(newsId, type);
    }

    @Override
    public void setList(List<MixListBean> beanList, boolean isMore) {
        mView.setList(beanList, isMore);
    }

    @Override
    public void setError(int type, String msg) {
        switch (type) {
            case 0:
                mView.setEmpty(msg);
                break;
            case 1:
                mView.setNetError(msg);
                break;
            case 2:
                mView.setError(msg);
                break;
            case -1:
                mView.showMessage(msg);
                break;
            default:
                mView.showLog(msg);
                break;
        }
    }
}
