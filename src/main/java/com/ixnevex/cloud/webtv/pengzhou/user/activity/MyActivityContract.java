package com.ixnevex.cloud.webtv.pengzhou.user.activity;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;

import java.util.List;

/**
 * Contract for the list of activities the user took part in.
 */
public interface MyActivityContract {

    interface MyActivityView {
        void setData(List<ActivityListBean> beanList);

        //空布局
        void setEmpty(String msg);

        //解析出错
        void setError(String msg);

        //网络异常
        void setNetError(String msg);
    }

    interface MyActivityModel {
        void getData();
    }

    interface MyActivityPresenter {
        void getData();

        void setData(List<ActivityListBean> beanList);

        /**
         * Type 0 is a network error, 1 a parse error and 2 an empty list.
         */
        void setError(int type, String msg);
    }
}
