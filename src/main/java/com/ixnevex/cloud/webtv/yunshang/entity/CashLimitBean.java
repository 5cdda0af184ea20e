package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The withdrawal amounts (in yuan) the server offers.
 */
public class CashLimitBean implements Serializable {
    private int[] cashLimit;

    public int[] getCashLimit() {
        return cashLimit;
    }
}
