package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A coupon goods category.
 */
public class ShopTagsBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
