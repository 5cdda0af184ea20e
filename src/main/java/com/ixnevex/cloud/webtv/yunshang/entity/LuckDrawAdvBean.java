package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * Advert of a lucky draw: its picture and the draw it opens.
 */
public class LuckDrawAdvBean implements Serializable {
    private int actId;
    private String logo;

    public int getActId() {
        return actId;
    }

    public String getLogo() {
        return logo;
    }
}
