/*
 * Bundles one entry that may carry a top item, a news item or an advertisement, plus a type
 * string. The class does not link type to which of the three is set, so any of them may be null.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

public class GatherNews implements Serializable {

    public HomeBean.TopNews top;

    public NewsBean news;
    public String type;
    public AdvertiseBean adv;

    public HomeBean.TopNews getTop() {
        return top;
    }

    public void setTop(HomeBean.TopNews top) {
        this.top = top;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AdvertiseBean getAdv() {
        return adv;
    }

    public void setAdv(AdvertiseBean adv) {
        this.adv = adv;
    }

}
