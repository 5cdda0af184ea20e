/*
 * Relays a picture-news screen's requests to PictureNewsModel and passes the model's results back
 * to PictureNewsActivity. Its only logic is choosing which error view to show. The constructor
 * hands itself to the model so the model's callbacks land here. Each request method delegates to
 * the model one to one, and each callback forwards to the matching view method.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import com.ixnevex.cloud.webtv.pengzhou.entity.PictureBean;

public class PictureNewsPresenter implements PictureNewsContract.PictureNewsPresenter{

    private PictureNewsActivity mView;
    private PictureNewsModel mModel;

    public PictureNewsPresenter(PictureNewsActivity view){
        mView = view;
        mModel = new PictureNewsModel(this);
    }

    @Override
    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }

    @Override
    public void collect(String newsId) {
        mModel.collect(newsId);
    }

    @Override
    public void cancelCollect(String newsId) {
        mModel.cancelCollect(newsId);
    }

    @Override
    public void setDetail(PictureBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(int mCase, String msg) {
        // An mCase of 0 shows the no-network state and 1 shows the error state; any other value,
        // for example 2 or -1, shows the empty state.
        if(mCase == 0){
            mView.setNetError(msg);
        }else if(mCase == 1){
            mView.setError(msg);
        }else {
            mView.setEmpty(msg);
        }
    }

    @Override
    public void collectSuccess(String msg) {
        mView.collectSuccess(msg);
    }

    @Override
    public void collectError(String msg) {
        mView.collectError(msg);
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
        mView.cancelCollect();
    }
}
