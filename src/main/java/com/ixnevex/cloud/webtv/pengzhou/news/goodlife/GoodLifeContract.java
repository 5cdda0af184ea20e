/*
 * Declares the view, model and presenter roles of the good-life screen: the model issues the
 * header and body requests, the presenter passes results on, and the view renders them. Only the
 * body error path carries an int code, which the presenter turns into the view's network-error,
 * empty or general error call.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface GoodLifeContract {

    interface GoodLifeView{
        void headError();
        void headSuccess(List<NewsBean> beanList);
        void bodyError(String msg);
        void bodyEmpty(String msg);
        void bodyNetError(String msg);
        void bodySuccess(List<NewsBean> beanList);
    }

    interface GoodLifeModel{
        void getHeaderData();
        void getBodyData();
    }

    interface GoodLifePresenter{
        void getHeaderData();
        void getBodyData();
        void headError();
        void headSuccess(List<NewsBean> beanList);
        /**
         * Codes: 0 for a network failure, 1 for a 200 reply with no rows, and any other value for
         * a general error.
         */
        void bodyError(int code,String msg);
        void bodySuccess(List<NewsBean> beanList);
    }

}
