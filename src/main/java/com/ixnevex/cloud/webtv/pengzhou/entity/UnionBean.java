/*
 * Holds one catalogue's id, inner code, name, logo and parent id, all as strings. It is
 * Serializable, and parentid is kept as a string just like id.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One union catalogue.
 */
public class UnionBean implements Serializable {
    private String id;
    private String innercode;
    private String name;
    private String logo;
    private String parentid;

    public String getId() {
        return id;
    }

    public String getInnercode() {
        return innercode;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getParentid() {
        return parentid;
    }
}
