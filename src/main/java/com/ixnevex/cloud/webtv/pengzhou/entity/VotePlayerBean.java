package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One player of a vote campaign. Passed whole in a Bundle ("voteplayer"), so it is Serializable.
 */
public class VotePlayerBean implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String summary;
    private String hitcount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSummary() {
        return summary;
    }

    public String getHitcount() {
        return hitcount;
    }
}
