package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One picture of an offline campaign album. The album hands its list to the photo browser, which
 * shows Images, so it is one.
 */
public class OffLineCampaignAlbumsBean extends Image {
    private String imgUrl;

    public OffLineCampaignAlbumsBean() {
        super(null, 0, 0);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getUrl() {
        return imgUrl;
    }
}
