package com.ixnevex.cloud.webtv.yunshang.entity.json;

import java.io.Serializable;

/**
 * The user's gold coins and money, and how many coins make one yuan.
 */
public class IntegralUserInfoBean implements Serializable {
    private Double currCoin;
    private Double currMoney;
    private int coinRate;

    public Double getCurrCoin() {
        return currCoin;
    }

    public Double getCurrMoney() {
        return currMoney;
    }

    public int getCoinRate() {
        return coinRate;
    }
}
