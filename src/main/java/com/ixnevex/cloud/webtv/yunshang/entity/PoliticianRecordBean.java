/*
 * Read-only pair of an entry's time and text, both unparsed Strings exposed only by getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An entry of a leader's record.
 */
public class PoliticianRecordBean implements Serializable {
    private String takingTime;
    private String description;

    public String getTakingTime() {
        return takingTime;
    }

    public String getDescription() {
        return description;
    }
}
