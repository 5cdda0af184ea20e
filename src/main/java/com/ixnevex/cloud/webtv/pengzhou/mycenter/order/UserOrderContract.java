/*
 * Groups the three interfaces of the order list screen: the View the activity implements, the
 * Presenter between it and the Model, and the Model that loads orders and performs cancel and
 * confirm actions.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.order;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.MyOrderListBean;

import java.util.List;

public class UserOrderContract {

    interface View extends BaseView<Presenter> {

        void showEmityView();

        void showErrorView();

        void showPre();

        void showStatus(int image, String msg);

        void setData(List<MyOrderListBean> data);

        void onRefresh();

    }

    interface Presenter extends BasePresenter {

        /**
         * isFirst selects the loading view and empty-view handling over a toast; padgeIndex is the
         * one-based page number.
         */
        void getSectionData(boolean isFirst, String uid, int getType, int padgeIndex);

        /**
         * Callback from the model with one page of results; null or empty means no rows for that
         * page.
         */
        void setSectionsData(boolean isFirst, List<MyOrderListBean> sectionsData);

        void setError(int status);

        void showMessage(String msg);

        void showStatus(int image, String msg);

        void onRefresh();

        void cancelOrder(String uid,String orderId);

        void confirmReceived(String uid,String orderId);

    }

    interface Model {

        void getSectionData(boolean isFirst, String uid, int getType, int padgeIndex);

        void cancelOrder(String uid,String orderId);

        void confirmReceived(String uid,String orderId);

    }
}
