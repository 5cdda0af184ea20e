package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon goods detail: the goods, its picture page and the goods bought today.
 */
public class QuanDetailsBean implements Serializable {
    private ShopDetailsBean article;
    private String imgurl;
    private List<ShopDetailsBean> today_buy;

    public ShopDetailsBean getArticle() {
        return article;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<ShopDetailsBean> getToday_buy() {
        return today_buy;
    }
}
