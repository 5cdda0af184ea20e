/*
 * Declares the three roles of the activity list. The model fetches the list, the presenter
 * forwards either the data or an error code, and the view renders the result or an empty or error
 * state.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;

import java.util.List;

public interface ActivityListContract {

    interface ActivityListView {
        void setData(List<ActivityListBean> list);

        void showEmpty(String msg);

        void showError(String msg);
    }

    interface ActivityListPresenter {
        void getDataList();

        void setData(List<ActivityListBean> list);

        void setError(int code, String msg);
    }

    interface ActivityListModel {
        void getDataList();
    }

}
