package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * List style for one position of the news lists. The list is kept in Hawk ("style"), so it is Serializable.
 */
public class NewsStyleBean implements Serializable {
    private int position;
    private int commonStyle;
    private int videoStyle;

    public NewsStyleBean(int position, int commonStyle, int videoStyle) {
        this.position = position;
        this.commonStyle = commonStyle;
        this.videoStyle = videoStyle;
    }

    public int getPosition() {
        return position;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }
}
