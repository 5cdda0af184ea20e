package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A site in the JL multi-news list: name, cover and its microsite address.
 */
public class JLMultiNewsListBean implements Serializable {
    private String name;
    private String cover;
    private String mcrosite_url;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getMcrosite_url() {
        return mcrosite_url;
    }
}
