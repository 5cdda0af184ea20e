package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One report section (topic). Lists of them are passed in a Bundle, so it is Serializable.
 */
public class ScoopTopicBean implements Serializable {
    private String name;
    private int id;
    private int siteId;

    public ScoopTopicBean(String name, int id, int siteId) {
        this.name = name;
        this.id = id;
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
