/*
 * Defines how the search screen and its presenter talk to each other: the view asks for a search
 * by title and cursor ID, and the presenter answers through showSuccess or showError.
 */
package com.ixnevex.cloud.webtv.pengzhou.search;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface SearchContract {
    interface SearchPresenter extends BasePresenter {
        void searchHttpInvoke(String title,String newsId);
    }
    interface SearchView extends BaseView<SearchContract.SearchPresenter> {
        void init();
        void showSuccess(List<NewsBean> beanList);
        void showError();
    }
}
