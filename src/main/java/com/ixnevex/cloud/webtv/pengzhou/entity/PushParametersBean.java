package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * Parameters of a push message. Passed whole in a Bundle ("pOtherlive"), so it is Serializable.
 */
public class PushParametersBean implements Serializable {
    private String type;
    private String newID;
    private String sectionID;
    private String liveType;

    public String getType() {
        return type;
    }

    public String getNewID() {
        return newID;
    }

    public String getSectionID() {
        return sectionID;
    }

    public String getLiveType() {
        return liveType;
    }
}
