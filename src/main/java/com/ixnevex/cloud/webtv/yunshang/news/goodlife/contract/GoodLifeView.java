/*
 * Callbacks for GoodLifePresenter: banners or a bare failure, and list items or empty,
 * bad-response or network-error messages.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface GoodLifeView {
    void showLoadFailed();

    void showBanners(List<NewsBean> list);

    void showListError(String err);

    void showListEmpty(String err);

    void showLoadError(String errorMessage);

    void showListItems(List<NewsBean> newsList);
}
