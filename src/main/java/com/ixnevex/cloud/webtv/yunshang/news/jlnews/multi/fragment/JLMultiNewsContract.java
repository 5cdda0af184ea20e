/*
 * Holds the view side of the multi-news list, which receives either rows or a load-state code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.JLMultiNewsListBean;

import java.util.List;

public interface JLMultiNewsContract {
    interface JLMultiNewsView {
        void showNewsList(List<JLMultiNewsListBean> list);

        /**
         * JLMultiNewsPresenter sends 0 when the server answered but had no rows, and 1 when the
         * request or the answer failed.
         */
        void showLoadState(int state);
    }
}
