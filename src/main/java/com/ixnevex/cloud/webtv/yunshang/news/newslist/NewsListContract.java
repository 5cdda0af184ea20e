/*
 * The news list of one channel (NewListFragment): the banner count comes first, then the channel's adverts, then
 * the news, page by page.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface NewsListContract {

    interface NewsListView {
        /** How many of the first news go to the banner. */
        void setBannerCount(int bannerCount);

        /** The banner count could not be had: the news load without a banner. */
        void reloadNews();

        void showAdvList(List<AdvHomeBean> advList);

        /** The adverts could not be had: the news load without them. */
        void retryRequest(String message);

        /** appendData: a later page, added below the rows shown. */
        void showNewsList(List<NewsBean> newsList, boolean appendData);

        void showNetworkError(String message);

        void showEmptyHint(String message);

        void showLoadError(String message);

        void showToast(String message);

        /** No more news: only the refresh ends. */
        void finishRefreshOnly(String message);
    }
}
