/*
 * Holds two int status codes; the private constructor prevents instantiation.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

public class GoodsStatus {
    private GoodsStatus(){}

    /**
     * 正常
     */
    public static final int FINE = 1;

    /**
     * 异常
     */
    public static final int EXCEPTION = 0;
}
