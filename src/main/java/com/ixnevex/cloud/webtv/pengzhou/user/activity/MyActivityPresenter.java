/*
 * Connects MyActivityActivity to MyActivityModel: getData goes to the model, and the model's
 * answers come back through setData or setError.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.activity;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;

import java.util.List;

public class MyActivityPresenter implements MyActivityContract.MyActivityPresenter {


    private MyActivityActivity mView;
    private MyActivityModel mModel;

    public MyActivityPresenter(MyActivityActivity view) {

        mView = view;
        mModel = new MyActivityModel(this);
    }

    @Override
    public void getData() {
        mModel.getData();
    }

    @Override
    public void setData(List<ActivityListBean> beanList) {

        mView.setData(beanList);
    }

    @Override
    public void setError(int type, String msg) {

        // Maps the model's codes to view states: 0 shows the network-error screen, 1 the general
        // error, and 2 the empty state. Any other code leaves the view unchanged.
        switch (type) {

            case 0://异常
                mView.setNetError(msg);
                break;
            case 1://失败
                mView.setError(msg);
                break;
            case 2://为空
                mView.setEmpty(msg);
                break;

        }
    }
}
