package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * Coins a user gained for an action.
 */
public class CoinBean implements Serializable {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
