/*
 * Read-only record of one interaction message: its id, an int type, a linkId, text fields, a
 * picture or video thumbnail, the creation time, and two users, relation and reply, sharing
 * CircleHomeBean.User. All values are exposed through getters only; nothing in the class derives
 * or checks them.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One circle message (comment, reply or like) of the interaction list.
 */
public class InteractionMessageBean {
    private int id;
    private int type;
    private int linkId;
    private String msg;
    private String content;
    private String pic;
    private String videoThumb;
    private String gmtCreate;
    private CircleHomeBean.User relation;
    private CircleHomeBean.User reply;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public CircleHomeBean.User getRelation() {
        return relation;
    }

    public CircleHomeBean.User getReply() {
        return reply;
    }
}
