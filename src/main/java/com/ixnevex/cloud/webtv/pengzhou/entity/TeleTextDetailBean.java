/*
 * Holds a live's digest, live link and an int number that reads as 0 when absent. All three values
 * are read-only.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Detail of a text-and-picture live.
 */
public class TeleTextDetailBean {
    private String digest;
    private String hlsUrl;
    private int number;

    public String getDigest() {
        return digest;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getNumber() {
        return number;
    }
}
