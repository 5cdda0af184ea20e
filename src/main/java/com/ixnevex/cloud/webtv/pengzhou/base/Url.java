package com.ixnevex.cloud.webtv.pengzhou.base;

/**
 * Fixed addresses.
 */
public class Url {

    /**
     * 商城域名
     */
    public static final String SHOP_DOMAIN = "http://shop.example";
}
