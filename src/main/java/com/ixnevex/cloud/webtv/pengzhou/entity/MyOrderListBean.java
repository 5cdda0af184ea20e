/*
 * Read-only order row holding the id, pay type and status, all as strings with no conversion or
 * checking.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One order of the order list.
 */
public class MyOrderListBean {
    private String id;
    private String payType;
    private String status;

    public String getId() {
        return id;
    }

    public String getPayType() {
        return payType;
    }

    public String getStatus() {
        return status;
    }
}
