/*
 * Passes the order screen's requests to a UserOrderModel and turns its results into view calls.
 * The model is built with this presenter as its callback, so results come back through
 * setSectionsData, setError, showMessage, showStatus and onRefresh.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.order;

import com.ixnevex.cloud.webtv.pengzhou.entity.MyOrderListBean;

import java.util.List;

public class UserOrderPresenter implements UserOrderContract.Presenter {

    private final UserOrderContract.View view;

    private final UserOrderModel model = new UserOrderModel(this);

    UserOrderPresenter(UserOrderContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getSectionData(boolean isFirst, String uid, int getType, int padgeIndex) {
        // Only the first load shows the loading view; refreshes and later pages keep the current
        // list on screen while waiting.
        if (isFirst) {
            view.showPre();
        }
        model.getSectionData(isFirst, uid, getType, padgeIndex);

    }

    @Override
    public void setSectionsData(boolean isFirst, List<MyOrderListBean> sectionsData) {
        // A null or empty page shows the empty view on a first load and otherwise only a toast, so
        // an exhausted later page leaves the existing rows in place; setData is not called in
        // either case.
        if (sectionsData == null || sectionsData.size() == 0) {
            if (isFirst) {
                view.showEmityView();
            } else {
                view.showMessage("暂无更多！");
            }
        } else {

            view.setData(sectionsData);
        }
    }

    @Override
    public void setError(int status) {
        // Status 1 replaces the content with the error view; any other status only toasts, keeping
        // the list visible.
        if (status == 1) {
            view.showErrorView();

        } else {
            view.showMessage("服务器异常！");
        }

    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void showStatus(int image, String msg) {
        view.showStatus(image,msg);
    }

    @Override
    public void onRefresh() {
        view.onRefresh();
    }

    @Override
    public void cancelOrder(String uid, String orderId) {
        model.cancelOrder(uid,orderId);
    }

    @Override
    public void confirmReceived(String uid, String orderId) {
        model.confirmReceived(uid,orderId);
    }

}
