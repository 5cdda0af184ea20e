package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One entry of the gathered home feed: type says which of the other fields is set.
 */
public class GatherBean implements Serializable {
    private String type;
    private HomeBean.TopNews top;
    private NewsBean news;
    private AdvertiseBean adv;
    private UnionBean catalog;
    private TeleTextBean liveNews;

    public String getType() {
        return type;
    }

    public HomeBean.TopNews getTop() {
        return top;
    }

    public NewsBean getNews() {
        return news;
    }

    public AdvertiseBean getAdv() {
        return adv;
    }

    public UnionBean getCatalog() {
        return catalog;
    }

    public TeleTextBean getLiveNews() {
        return liveNews;
    }
}
