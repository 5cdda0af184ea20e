/*
 * Declares the three sides of the news-list flow: the model is asked for the header count, adverts
 * and news, the presenter relays their results, and the view shows them. As the activity uses it,
 * header count comes first, then adverts, then news.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.newslist;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface NewsListContract {

    interface NewsListView {
        void setDatas(List<NewsBean> beanList, boolean isMore);

        void setHeaderNum(int num);

        void setHeaderError();

        void setAdvData(List<AdvHomeBean> beanList);

        void setAdvError(String msg);

        void setError(String msg);

        void showMessage(String msg);

        void showLog(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

    }

    interface NewsListPresenter {
        /**
         * maxNewsId carries the last item id or, for section ids of 1000000 and up, a page number.
         */
        void getDatas(String id, String maxNewsId);

        void setDatas(List<NewsBean> beanList, boolean isMore);

        void getHeaderNum(String id);

        void setHeaderNum(int num);

        void setHeaderError();

        void getAdvData(String id);

        void setAdvData(List<AdvHomeBean> beanList);

        void setAdvError(String msg);

        void setError(int loadType, String msg);

    }

    interface NewsListModel {
        void getDatas(String id, String maxNewsId);

        void getHeaderNum(String id);

        void getAdvData(String id);
    }
}
