/*
 * Pairs the linked-news screen's presenter and model, each exposing only a per-news count call.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.titlenews;

public interface TitleNewsContract {

    interface TitleNewsPresenter{
        // 计数
        void count(String newsId);
    }

    interface TitleNewsModel {
        // 计数
        void count(String newsId);
    }

    interface TitleNewsView {
    }
}
