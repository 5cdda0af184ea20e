/*
 * Read-only holder of one comment: the author's name and logo, the comment text, and two time
 * strings. Both time fields are returned as stored, with no conversion between them.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One comment on an offline campaign.
 */
public class CampaignCommentBean {
    private String name;
    private String logo;
    private String comment;
    private String createtime;
    private String showcreatetime;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getShowcreatetime() {
        return showcreatetime;
    }
}
