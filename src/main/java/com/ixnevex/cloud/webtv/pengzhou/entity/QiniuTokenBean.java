package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Upload token and host for picture uploads.
 */
public class QiniuTokenBean {
    private String token;
    private String host;

    public String getToken() {
        return token;
    }

    public String getHost() {
        return host;
    }
}
