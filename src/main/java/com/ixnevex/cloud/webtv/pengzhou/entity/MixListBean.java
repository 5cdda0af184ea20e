package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One row of a mixed list: a news item or an advert (type "1" or "2"), or a live item.
 * Passed whole in a Bundle ("otherlive"), so it is Serializable.
 */
public class MixListBean implements Serializable {
    private String type;
    private NewsBean newsbean;
    private AdvertiseBean advbean;
    private int id;
    private String name;
    private String coverImg;
    private int hits;

    public MixListBean(NewsBean newsbean, String type) {
        this.newsbean = newsbean;
        this.type = type;
    }

    public MixListBean(AdvertiseBean advbean, String type) {
        this.advbean = advbean;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public NewsBean getNewsbean() {
        return newsbean;
    }

    public AdvertiseBean getAdvbean() {
        return advbean;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getHits() {
        return hits;
    }
}
