/*
 * Groups the three roles of the circle screen. The model fetches data and reports back through the
 * presenter's setDatas or setError, and the presenter passes results on to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleBean;

import java.util.List;

public interface CircleContract {
    interface CircleView extends BaseView<CirclePresenter> {

        void init();

        void setDatas(List<CircleBean> beanList);

        void setError(String msg);

        void setEmpty(String msg);
    }

    interface CirclePresenter extends BasePresenter {
        void getDatas();

        void setDatas(List<CircleBean> beanList);

        void setError(int code, String msg);
    }

    interface CircleModel {
        void getDatas();
    }
}
