package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A message of the message centre; contentType and contentId say what it opens, skip whether it opens anything, link a page.
 */
public class MessageDetailBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private String image;
    private int isRead;
    private int skip;
    private String contentType;
    private int contentId;
    private String link;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getSkip() {
        return skip;
    }

    public String getContentType() {
        return contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public String getLink() {
        return link;
    }
}
