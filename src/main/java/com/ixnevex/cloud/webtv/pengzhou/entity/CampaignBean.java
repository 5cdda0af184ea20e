/*
 * Read-only record of one campaign: a numeric ID and participant count, plus the name, poster url,
 * type, status and two end times as strings. The fields are exposed only through getters.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One campaign of the campaign list. Passed whole in a Bundle ("campaign"), so it is Serializable.
 */
public class CampaignBean implements Serializable {
    private int ID;
    private String name;
    private String posterUrl;
    private String type;
    private String status;
    private int joinNumber;
    /**
     * endTime and signUpEndTime are returned as stored text; nothing here parses or compares them.
     */
    private String endTime;
    private String signUpEndTime;

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }
}
