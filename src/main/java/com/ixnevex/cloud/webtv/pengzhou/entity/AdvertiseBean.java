/*
 * Holds one advert's title, image, link, style and link target. Being Serializable lets it pass
 * whole through a Bundle or be stored inside AppConfigBean.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One advert. Passed whole in a Bundle ("advertise"), so it is Serializable.
 */
public class AdvertiseBean implements Serializable {
    /**
     * id is an int, but catalogID and linkId are kept as strings. Anything that needs them as
     * numbers must parse them.
     */
    private int id;
    private String title;
    private String imageUrl;
    private String link;
    private String style;
    private String catalogID;
    private String contentType;
    private String linkId;
    /**
     * linkType and contentType are free strings; nothing here limits their values.
     */
    private String linkType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getStyle() {
        return style;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getContentType() {
        return contentType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }
}
