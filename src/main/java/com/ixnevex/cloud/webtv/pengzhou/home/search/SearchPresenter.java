/*
 * Relays between SearchActivity and SearchModel: getData goes straight to the model, setData goes
 * straight to the view, and setError turns the model's numeric code into the matching view call.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.search;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class SearchPresenter implements SearchContract.SearchPresenter{

    private SearchModel mModel;
    private SearchActivity mView;

    public SearchPresenter(SearchActivity mView) {
        this.mView = mView;
        // The model gets this presenter so that its network callbacks come back here.
        this.mModel = new SearchModel(this);
    }

    @Override
    public void setError(int errorCode, String msg) {
        // 1 (first-page network failure) → setNetError, 2 (load-more failure) → showError, 3 (no
        // first-page results) → setEmpty, 4 (no more pages) → showMessage; other codes are
        // ignored.
        switch (errorCode) {
            case 1:
                mView.setNetError(msg);
                break;
            case 2:
                mView.showError(msg);
                break;
            case 3:
                mView.setEmpty(msg);
                break;
            case 4:
                mView.showMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(List<NewsBean> dataList, boolean isMore) {
        mView.setData(dataList, isMore);
    }

    @Override
    public void getData(String keyword, String newsId) {
        mModel.getData(keyword, newsId);
    }
}
