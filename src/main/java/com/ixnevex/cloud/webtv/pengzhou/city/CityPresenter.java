/*
 * Forwards the view's load request to a CityModel and routes the model's reply back to the view.
 * The constructor builds the model with this presenter as its callback. The model answers either
 * through setCityData or through setError.
 */
package com.ixnevex.cloud.webtv.pengzhou.city;

import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;

/**
 * Passes the load to the model and the model's answer to the view.
 */
public class CityPresenter implements CityContract.CityPresenter {

    private CityContract.CityView mView;
    private CityContract.CityModel mModel;

    public CityPresenter(CityContract.CityView view) {
        mView = view;
        mModel = new CityModel(this);
    }

    @Override
    public void loadData() {
        mModel.loadData();
    }

    @Override
    public void setCityData(CityBean bean) {
        mView.showCityData(bean);
    }

    @Override
    public void setError(int flag, String msg) {
        // A flag of 0 means an empty result and calls showEmpty; any other flag value calls
        // showError with the same message.
        if (flag == 0) {
            mView.showEmpty(msg);
        } else {
            mView.showError(msg);
        }
    }
}
