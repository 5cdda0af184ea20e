/*
 * Defines the three roles of the list screen: the view receives results and display calls, the
 * model makes the two requests, and the presenter passes calls between them in both directions.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.list;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface GoodLifeListContract {

    interface GoodLifeListView {

        void setTopNum(int num);

        void topNumError();

        /**
         * isMore is true for a load-more page that must be appended, and false for a first page
         * that replaces the content.
         */
        void setData(List<NewsBean> data, boolean isMore);

        void setNetError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

        void showMessage(String msg);

        void showLog(String msg);
    }

    interface GoodLifeListModel {

        void getTopNum(String InnerCode);

        void getData(String InnerCode, String ID);
    }

    interface GoodLifeListPresenter {

        void getTopNum(String InnerCode);

        void getData(String InnerCode, String ID);

        void setTopNum(int num);

        void setData(List<NewsBean> data, boolean isMore);

        /**
         * type is an int code that the presenter maps to one of the view's display methods.
         */
        void setError(int type, String msg);

        void topNumError();
    }
}
