package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One withdrawal: the amount, when it was asked for, and how far it got (process 1 to 6).
 */
public class FrowarkHistoryBean implements Serializable {
    private double money;
    private String gmtCreate;
    private int process;

    public double getMoney() {
        return money;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getProcess() {
        return process;
    }
}
