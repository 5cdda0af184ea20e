package com.ixnevex.cloud.webtv.pengzhou.city;

import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;

/**
 * MVP roles of the 同城 tab: the model fetches the tab's menus, the presenter hands them to the
 * view.
 */
public interface CityContract {

    interface CityView {
        void showCityData(CityBean item);

        void showError(String msg);

        void showLoading(String msg);

        void showEmpty(String msg);
    }

    interface CityPresenter {
        void loadData();

        void setCityData(CityBean bean);

        /**
         * flag 0 means no data, anything else a failure.
         */
        void setError(int flag, String msg);
    }

    interface CityModel {
        void loadData();
    }
}
