package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * What the comment page needs of a picture news. Passed whole in a Bundle, so it is Serializable.
 */
public class PhotoCommentBean implements Serializable {
    private String newsId;
    private String catalogId;
    private String title;

    public PhotoCommentBean(String newsId, String catalogId, String title) {
        this.newsId = newsId;
        this.catalogId = catalogId;
        this.title = title;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getTitle() {
        return title;
    }
}
