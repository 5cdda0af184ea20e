package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One picture of an offline campaign album. Lists of them are passed in a Bundle, so it is Serializable.
 */
public class OffLineCampaignAlbumsBean implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
