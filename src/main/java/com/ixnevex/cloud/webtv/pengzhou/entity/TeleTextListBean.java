/*
 * Holds one list entry's id, texts, cover, live link, love count, number and chat room id. Every
 * field is a String or int, so the whole object serializes with no extra work. No serialVersionUID
 * is declared, so the JVM derives one from the fields.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One text-and-picture live of the list. Passed whole in a Bundle ("teletext"), so it is Serializable.
 */
public class TeleTextListBean implements Serializable {
    private int id;
    private String title;
    private String digest;
    private String type;
    private String coverPic;
    private String hlsUrl;
    private String love;
    private int number;
    private String chatroomId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getType() {
        return type;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getLove() {
        return love;
    }

    public int getNumber() {
        return number;
    }

    public String getChatroomId() {
        return chatroomId;
    }
}
