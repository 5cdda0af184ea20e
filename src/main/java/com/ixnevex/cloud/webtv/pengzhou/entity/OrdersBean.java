/*
 * Holds one reward record: who gave it, the amount and when. All three values are strings kept
 * exactly as received, and the class has no constructor or setters.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One reward of a live room.
 */
public class OrdersBean {
    private String user_name;
    private String total_amount;
    private String create_time;

    public String getUser_name() {
        return user_name;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
