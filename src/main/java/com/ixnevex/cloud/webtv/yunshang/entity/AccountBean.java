package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The account a withdrawal was booked on (the cash screen only needs to know it arrived).
 */
public class AccountBean implements Serializable {
}
