/*
 * Declares the three roles of the search feature. The model fetches a page for a keyword and
 * cursor, the presenter receives results or numbered errors and forwards them, and the view
 * renders the outcome.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.search;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface SearchContract{

    interface SearchModel{
        void getData(String keyword, String newsId);
    }

    interface SearchView{
        void setData(List<NewsBean> dataList, boolean isMore);
        void setEmpty(String msg);
        void setNetError(String msg);
        void showMessage(String msg);
        void showError(String msg);
    }

    interface SearchPresenter{
        void setData(List<NewsBean> dataList, boolean isMore);
        void setError(int errorCode, String msg);
        void getData(String keyword, String newsId);
    }
}
