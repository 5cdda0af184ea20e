/*
 * Pairs a demo presenter and view. The presenter adds save and clear operations taking two strings
 * to BasePresenter. The view adds title, list and description setters to a BaseView typed on this
 * presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.mvpDemo;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;

public interface DemoContract {
    interface Presenter extends BasePresenter {
        void saveData(String key,String value);
        void clearData(String which,String params);
    }

    interface View extends BaseView<DemoContract.Presenter> {
        void setTitle(String title);
        void showListView(String title);
        void setDescription(String description);
    }
}
