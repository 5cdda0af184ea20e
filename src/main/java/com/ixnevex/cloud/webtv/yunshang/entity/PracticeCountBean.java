/*
 * Serializable holder for four whole-number totals: org, vol and act counts plus serTime. Each is
 * a primitive int, so a field missing from the source reads as 0, never null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeCountBean implements Serializable {
    private int orgCount;
    private int volCount;
    private int actCount;
    /**
     * Stored as an int here, while PracticeNewHomeBean keeps serTime as a String.
     */
    private int serTime;

    public int getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public int getVolCount() {
        return volCount;
    }

    public void setVolCount(int volCount) {
        this.volCount = volCount;
    }

    public int getActCount() {
        return actCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public int getSerTime() {
        return serTime;
    }

    public void setSerTime(int serTime) {
        this.serTime = serTime;
    }
}
