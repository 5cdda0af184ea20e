package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * Page of a lucky draw: title and address.
 */
public class LuckDrawUrlBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
