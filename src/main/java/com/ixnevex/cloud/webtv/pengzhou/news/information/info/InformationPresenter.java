/*
 * Passes requests from the activity to the model and results from the model back to the activity.
 * On the way back it turns the model's numeric error index into the matching view state.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info;

import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public class InformationPresenter implements InformationContract.InformationPresenter {
    private InformationModel mModel;
    private InformationActivity mView;

    public InformationPresenter(InformationActivity view) {
        mView = view;
        // The model keeps this presenter so it can call back with results.
        mModel = new InformationModel(this);
    }

    @Override
    public void getData(String id, String type) {
        mModel.getData(id, type);
    }

    @Override
    public void setError(int index, String msg) {
        // 0 shows the no-network state, 1 the error state and 2 the empty state. Any other index
        // leaves the view unchanged.
        switch (index) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
        }
    }

    @Override
    public void setData(List<SectionBean> beanList) {
        mView.setData(beanList);
    }
}
