/*
 * Holds one lucky-draw ticket as read-only data. There are seven private fields with getters and
 * no constructor or setters, so values arrive only through reflection or Java deserialization. Any
 * field not set stays null, 0 or 0.0.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A lucky-draw ticket (an invoice entered in a draw) and, once drawn, its prize.
 */
public class LuckDrawInfoBean implements Serializable {
    private int id;
    private String activity;
    private String receiptCode;
    private String receiptCodeNum;
    private String receiptDate;
    private String levelName;
    private double money;

    public int getId() {
        return id;
    }

    public String getActivity() {
        return activity;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public String getReceiptCodeNum() {
        return receiptCodeNum;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getMoney() {
        return money;
    }
}
