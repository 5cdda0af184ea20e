/*
 * Mediates between the news fragment view and NewsFragmentModel. get* calls are forwarded to the
 * model, and the model later calls the set* methods back with results, which become view calls.
 * The presenter builds its own model and passes itself in, so the two refer to each other for
 * their lifetime.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class NewsFragmentPresenter implements NewsFragmentContract.Presenter {
    private final NewsFragmentContract.View view;
    private final NewsFragmentModel model;

    NewsFragmentPresenter(NewsFragmentContract.View view) {
        this.view = view;
        model = new NewsFragmentModel(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void setNewsData(List<NewsBean> newsList) {
        view.setNewsData(newsList);
    }

    @Override
    public void getNewsData(String siteId, String secId) {
        // The loading state is shown before the request, and only for the initial load; refresh
        // and load-more go straight to the model.
        view.showPre();
        model.getNewsData(siteId, secId);
    }

    @Override
    public void setError(int status) {
        // The model sends 0 for an empty or rejected list and 1 for a failed request; any value
        // other than 0 shows the error view.
        if (status == 0) {
            view.showEmityView();
        } else {
            view.showErrorView();
        }
    }

    @Override
    public void getRefreshData(String siteId, String secId) {
        model.getRefreshNews(siteId, secId);
    }

    @Override
    public void setRefreshData(List<NewsBean> newsList) {
        // A null or empty refresh result shows the empty view instead of passing an empty list on.
        if (newsList == null || newsList.size() == 0) {
            view.showEmityView();
        } else {
            view.setNewsData(newsList);
        }
    }

    @Override
    public void getMoreData(String newsId, String secId) {
        model.getMoreNews(newsId, secId);
    }

    @Override
    public void setMoreData(List<NewsBean> newsList) {
        // An empty or null page is not treated as an error here; it ends paging with a message.
        if (newsList != null && newsList.size() != 0) {
            view.setMoreData(newsList);
        } else {
            view.showMessage("没有更多了");
        }
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void setHead(int headNum) {
        view.showHead(headNum);
    }

    @Override
    public void getHeadData(String catalogId) {
        model.getHeadData(catalogId);
    }

    @Override
    public void setAdvError() {
        view.setAdvError();
    }

    @Override
    public void setAdvSuccess(List<AdvHomeBean> beanList) {
        view.setAdvSuccess(beanList);
    }

    @Override
    public void getAdvData(String catalogId) {
        model.getAdvData(catalogId);
    }
}
