/*
 * Declares the model, view and presenter roles of the sections screen. The view asks the presenter
 * for data, the presenter hands the request to the model, and the model reports back through
 * setData or setError.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info;

import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public interface InformationContract {
    /**
     * Model
     */
    interface InformationModel {
        void getData(String id, String type);
    }

    /**
     * View
     */
    interface InformationView {
        void setData(List<SectionBean> beanList);

        void setEmpty(String msg);

        void setError(String msg);

        void setNetError(String msg);
    }

    /**
     * Presenter
     */
    interface InformationPresenter {
        void getData(String id, String type);

        /**
         * index picks the view state: 0 means no network, 1 means error and 2 means empty.
         */
        void setError(int index, String msg);

        void setData(List<SectionBean> beanList);
    }
}
