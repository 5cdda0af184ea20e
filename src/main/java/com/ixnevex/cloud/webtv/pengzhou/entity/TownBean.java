package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One town, government or special column. Passed whole in a Bundle ("town"), so it is Serializable.
 */
public class TownBean implements Serializable {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
