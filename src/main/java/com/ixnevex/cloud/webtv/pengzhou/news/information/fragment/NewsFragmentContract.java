/*
 * Declares the model-view-presenter interfaces for a news section list. View is implemented by
 * NewsFragment, which calls the Presenter's get methods to load the banner count, news pages and
 * ads. Presenter also declares set methods, showMessage and setError for results, and Model
 * declares the matching loads.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.fragment;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface NewsFragmentContract {

    interface View extends BaseView<Presenter> {

        void setNewsData(List<NewsBean> newsList);

        void showEmityView();

        void showErrorView();

        void showPre();

        void setMoreData(List<NewsBean> newsList);

        /**
         * Receives the banner item count; NewsFragment then requests the news.
         */
        void showHead(int num);

        void setAdvSuccess(List<AdvHomeBean> beanList);

        void setAdvError();
    }

    interface Presenter extends BasePresenter {
        void setNewsData(List<NewsBean> newsList);

        void setRefreshData(List<NewsBean> newsList);

        void setMoreData(List<NewsBean> newsList);

        void showMessage(String msg);

        /**
         * startId is "0" for a first page or refresh, and the last listed item's ID for the next
         * page.
         */
        void getMoreData(String startId, String catalogId);

        void getRefreshData(String startId, String catalogId);

        void getNewsData(String startId, String catalogId);

        void getHeadData(String catalogId);

        void setHead(int num);

        void setError(int returnCode);

        void getAdvData(String catalogId);

        void setAdvSuccess(List<AdvHomeBean> beanList);

        void setAdvError();
    }

    interface Model {

        void getNewsData(String startId, String catalogId);

        void getMoreNews(String startId, String catalogId);

        void getRefreshNews(String startId, String catalogId);

        void getHeadData(String catalogId);
        void getAdvData(String catalogId);
    }

}
