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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
