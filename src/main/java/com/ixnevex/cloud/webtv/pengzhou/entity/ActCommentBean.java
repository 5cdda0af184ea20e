package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One comment on an activity, as listed on the activity detail page.
 */
public class ActCommentBean {
    private String commenterAvatar;
    private String commenterNickName;
    private String content;
    private String commentTime;
    private int id;

    public String getCommenterAvatar() {
        return commenterAvatar;
    }

    public String getCommenterNickName() {
        return commenterNickName;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getId() {
        return id;
    }
}
