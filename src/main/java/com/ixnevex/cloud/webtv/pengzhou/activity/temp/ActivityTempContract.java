/*
 * Declares the view, presenter and model roles for the activity list: the view asks the presenter
 * through getData(lastId), the presenter asks the model, and results come back through onSuccess
 * or onError.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListTempBean;

import java.util.List;

public interface ActivityTempContract {

    interface ActivityTempView {

        void onError(String error);

        void onSuccess(List<ActivityListTempBean> data);
    }

    interface ActivityTempPresenter {

        void onError(int type, String error);

        void onSuccess(List<ActivityListTempBean> data);

        void getData(int lastId);

    }

    interface ActivityTempModel {

        void getData(int lastId);

    }

}
