/*
 * Holds one live-room line: the user name, text, an int reaw and an anchor flag. The name, content
 * and reaw have setters, so a line can be built or edited in place; anchor has no setter and stays
 * false when nothing assigns it.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One comment or reward line of a live room.
 */
public class LiveCommentBean {
    private String user_name;
    private String content;
    private int reaw;
    private boolean anchor;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReaw() {
        return reaw;
    }

    public void setReaw(int reaw) {
        this.reaw = reaw;
    }

    public boolean isAnchor() {
        return anchor;
    }
}
