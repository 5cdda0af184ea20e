package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * Whether the user is a volunteer: status of the application and the volunteer id (0 for none).
 */
public class PracticeIsVolunteerBean implements Serializable {
    private String status;
    private int volId;

    public String getStatus() {
        return status;
    }

    public int getVolId() {
        return volId;
    }
}
