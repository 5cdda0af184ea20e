/*
 * Builds its own OrderModel around itself, so loadData goes out through the model and the answer
 * comes back through setUnions or setError. Both of these forward straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

/**
 * Passes the load to OrderModel and maps its outcome onto the view's show methods.
 */
public class OrderPresenter implements OrderContract.OrderPresenter {
    private OrderContract.OrderView mView;
    private OrderModel mModel;

    public OrderPresenter(OrderContract.OrderView view) {
        this.mView = view;
        this.mModel = new OrderModel(this);
    }

    @Override
    public void loadData(String parentId) {
        mModel.loadData(parentId);
    }

    @Override
    public void setUnions(List<UnionBean> unions) {
        mView.showUnions(unions);
    }

    @Override
    public void setError(int type, String msg) {
        // Type 0 becomes showLoadFailed, type 1 becomes showError and type 2 becomes showEmpty;
        // any other type shows nothing.
        switch (type) {
            case 0:
                mView.showLoadFailed(msg);
                break;
            case 1:
                mView.showError(msg);
                break;
            case 2:
                mView.showEmpty(msg);
                break;
        }
    }
}
