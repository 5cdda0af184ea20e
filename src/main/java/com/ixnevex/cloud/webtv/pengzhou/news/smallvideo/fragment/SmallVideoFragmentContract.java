/*
 * Declares the model, view and presenter roles for the small-video list. The model and presenter
 * take a section id and a page number given as a String. Results come back as a list with an
 * isMore flag or as a message, and the presenter's numeric error code maps to separate error,
 * empty and no-network states in the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

/**
 * 封装微视频列表的MVP
 */
public interface SmallVideoFragmentContract {

    interface SVFragmentModel {
        void getDatas(final String sectionId, String page);
    }
    interface SVFragmentView {
        void setDatas(List<NewsBean> beanList,boolean isMore);
        void setError(String msg);
        void setEmpty(String msg);
        void setNetError(String msg);
        void showMessage(String msg);
        void showLog(String meesage);
    }
    interface SVFragmentPresenter {
        void getDatas(final String sectionId, String page);
        void setDatas(List<NewsBean> beanList,boolean isMore);
        void setError(int code,String msg);
    }
}
