package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The gold coins a sign-in earned.
 */
public class SignBean implements Serializable {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
