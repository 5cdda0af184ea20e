/*
 * Read-only volunteer summary that embeds a PracticeTeamBean as its org.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A volunteer with their service figures and team.
 */
public class PracticeVolunteerBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private int serviceNums;
    /**
     * Text here, while PracticeVolunteerDetailBean keeps serviceTimes as an int.
     */
    private String serviceTimes;
    private int totalScore;
    /**
     * Null unless filled; team fields missing from the data keep defaults of 0 or null.
     */
    private PracticeTeamBean org;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    public String getServiceTimes() {
        return serviceTimes;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public PracticeTeamBean getOrg() {
        return org;
    }
}
