package com.ixnevex.cloud.webtv.pengzhou.mycenter.order.adapter;

public interface OrderActionListener {

    /**
     * @param orderId    订单id
     * @param actionType 操作的类型
     */
    void onAction(String actionType, int orderId);
}
