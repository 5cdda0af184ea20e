/*
 * Holds one list row's id, name, poster, type, state strings, join count and end times, with
 * getters only.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One row of the campaign list (vote or offline campaign).
 */
public class ActivityListBean {
    private int ID;
    private String name;
    private String posterUrl;
    private String type;
    /**
     * status and openSignUp are strings, not the int codes of ActivityListTempBean, so
     * ActivityConstant's Integer values cannot be compared with them directly.
     */
    private String status;
    private int joinNumber;
    /**
     * Both end times stay as received strings; nothing here parses them.
     */
    private String endTime;
    private String signUpEndTime;
    private String openSignUp;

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

    public String getOpenSignUp() {
        return openSignUp;
    }
}
