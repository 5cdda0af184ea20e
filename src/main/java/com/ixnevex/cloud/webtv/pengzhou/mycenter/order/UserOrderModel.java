/*
 * Sends the shop's order requests as OkHttpUtils GET calls and reports results back to the
 * UserOrderPresenter passed in. getSectionData asks for one page of a user's orders filtered by
 * getType and hands the list or an error code to the presenter. cancelOrder and confirmReceived
 * share orderAction, which shows a message and, on success, asks the presenter to refresh. Every
 * request is tagged with the app context.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.order;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.base.Url;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.MyOrderListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Order requests to the shop (index.php?controller=simple): one page of the user's orders, and
 * the cancel / confirm-received actions on one order.
 */
public class UserOrderModel implements UserOrderContract.Model {

    /**
     * The presenter receives every callback; the model holds no state of its own.
     */
    private final UserOrderPresenter presenter;

    UserOrderModel(UserOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Answer of order_list_app: data is one page of orders.
     */
    public static class JsonOrderList extends BaseBean<List<MyOrderListBean>> {
    }

    @Override
    public void getSectionData(final boolean isFirst, String uid, int getType, int padgeIndex) {
        // A null uid is sent as an empty parameter rather than dropped, so the request always
        // carries uid.
        OkHttpUtils.get()
                .url(Url.SHOP_DOMAIN + "/index.php")
                .addParams("controller", "simple")
                .addParams("action", "order_list_app")
                .addParams("uid", uid == null ? "" : uid)
                .addParams("getType", String.valueOf(getType))
                .addParams("page", String.valueOf(padgeIndex))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonOrderList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        // The error code tells the presenter which load failed: 1 for the first
                        // page, 2 for a later page. For example, isFirst false gives 2.
                        presenter.setError(isFirst ? 1 : 2);
                    }

                    @Override
                    public void onResponse(JsonOrderList response, int id) {
                        // Only code 200 counts as success; any other code, even with data, takes
                        // the same error path as a network failure.
                        if (response.getCode() == 200) {
                            presenter.setSectionsData(isFirst, response.getData());
                        } else {
                            presenter.setError(isFirst ? 1 : 2);
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(String uid, String orderId) {
        orderAction("order_cancel_app", uid, orderId, "订单已取消！");
    }

    @Override
    public void confirmReceived(String uid, String orderId) {
        orderAction("order_confirm_app", uid, orderId, "已确认收货！");
    }

    /**
     * success is the toast text for a 200 answer; the order id goes into the id parameter
     * unchanged.
     */
    private void orderAction(String action, String uid, String orderId, final String success) {
        OkHttpUtils.get()
                .url(Url.SHOP_DOMAIN + "/index.php")
                .addParams("controller", "simple")
                .addParams("action", action)
                .addParams("uid", uid == null ? "" : uid)
                .addParams("id", orderId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.showMessage("网络异常，操作失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            presenter.showMessage(success);
                            // Refreshing after success lets the presenter reload the order list.
                            presenter.onRefresh();
                        } else {
                            // A failed action shows the server's message, or a fixed text when
                            // that message is null.
                            presenter.showMessage(response.getMessage() == null ? "操作失败！" : response.getMessage());
                        }
                    }
                });
    }
}
