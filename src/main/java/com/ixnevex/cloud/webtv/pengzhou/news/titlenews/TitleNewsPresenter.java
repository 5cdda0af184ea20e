package com.ixnevex.cloud.webtv.pengzhou.news.titlenews;

/**
 * Relays the view's count request to the model; the count has no answer for the view.
 */
public class TitleNewsPresenter implements TitleNewsContract.TitleNewsPresenter {

    private TitleNewsContract.TitleNewsView mView;
    private TitleNewsContract.TitleNewsModel mModel;

    public TitleNewsPresenter(TitleNewsContract.TitleNewsView view) {
        mView = view;
        mModel = new TitleNewsModel();
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }
}
