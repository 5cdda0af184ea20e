package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One content item of a vote player. Passed whole in a Bundle ("playercontent"), so it is Serializable.
 */
public class VotePlayerDetailBean implements Serializable {
    private String id;
    private String title;
    private String summary;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
