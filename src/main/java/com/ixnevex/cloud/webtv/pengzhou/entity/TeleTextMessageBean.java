/*
 * Holds one chat message built by the constructor from head icon, text, nickname and id. With no
 * setters it cannot change after creation, and null arguments are kept as given.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One chat message of a text-and-picture live.
 */
public class TeleTextMessageBean {
    private String headIcon;
    private String content;
    private String nickName;
    private String id;

    public TeleTextMessageBean(String headIcon, String content, String nickName, String id) {
        this.headIcon = headIcon;
        this.content = content;
        this.nickName = nickName;
        this.id = id;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getId() {
        return id;
    }
}
