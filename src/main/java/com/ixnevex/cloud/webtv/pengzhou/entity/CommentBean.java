package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One news comment. Lists of them are passed in a Bundle, so it is Serializable.
 */
public class CommentBean implements Serializable {
    private String commentid;
    private String commentuser;
    private String content;
    private String addtime;
    private String logo;

    public String getCommentid() {
        return commentid;
    }

    public String getCommentuser() {
        return commentuser;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getLogo() {
        return logo;
    }
}
