/*
 * Read-only detail of one volunteer: scores, three rankings, service counts, and a nested Org that
 * holds just the team id.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeVolunteerDetailBean implements Serializable {
    private String name;
    private String logo;
    private String role;
    /**
     * totalScore and annualScore are separate ints; nothing here derives one from the other.
     */
    private int totalScore;
    private int annualScore;
    /**
     * The three rankings are Strings, so ordering by them needs parsing first.
     */
    private String ranking;
    private String rankingByTime;
    private String rankingByActNum;
    private int serviceNums;
    /**
     * An int here, unlike the String serviceTimes of PracticeVolunteerBean.
     */
    private int serviceTimes;
    private Org org;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getRole() {
        return role;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getAnnualScore() {
        return annualScore;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRankingByTime() {
        return rankingByTime;
    }

    public String getRankingByActNum() {
        return rankingByActNum;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    public int getServiceTimes() {
        return serviceTimes;
    }

    public Org getOrg() {
        return org;
    }

    /**
     * Carries only the id, unlike the fuller PracticeTeamBean used as org in
     * PracticeVolunteerBean.
     */
    public static class Org implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
