package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The coin-to-money rate (the old user centre takes it and shows nothing of it).
 */
public class ExchangerRateBean implements Serializable {
}
