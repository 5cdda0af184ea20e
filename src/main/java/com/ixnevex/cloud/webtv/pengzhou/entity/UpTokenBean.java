package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Upload token and key prefix for circle uploads.
 */
public class UpTokenBean {
    private String uptoken;
    private String prefix;

    public String getUptoken() {
        return uptoken;
    }

    public String getPrefix() {
        return prefix;
    }
}
