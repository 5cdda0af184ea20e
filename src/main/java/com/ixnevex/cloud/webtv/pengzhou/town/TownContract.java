/*
 * Declares the view, presenter and model roles for the town list screen: the presenter loads items
 * for a section id and passes the list, or an error code and message, on to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.town;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;

import java.util.List;

public interface TownContract {
    interface TownView extends BaseView<TownPresenter> {
       void init();
        void setDatas(List<TownBean> beanList);
        void setError(String msg);

        /**
         * Used instead of setDatas when a section has no items; the message is shown in the empty
         * state.
         */
        void setEmpty(String msg);
    }

    interface TownPresenter extends BasePresenter {
        void getDatas(String sectionId);
        void setDatas(List<TownBean> beanList);
        void setError(int code, String msg);
    }
    interface TownModel{
        void getDatas(String setionId);
    }
}
