/*
 * Read-only record of a coin-to-money exchange; coin is an int, money a double, and date stays an
 * unparsed String.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One exchange of gold coins for money.
 */
public class MoneyBean implements Serializable {
    private int coin;
    private double money;
    private String date;

    public int getCoin() {
        return coin;
    }

    public double getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }
}
