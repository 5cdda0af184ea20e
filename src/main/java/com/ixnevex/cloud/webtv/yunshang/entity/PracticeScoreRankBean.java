package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable model combining a volunteer list, a single volunteer record, and two int rank
 * positions. The positions are primitives, so they read as 0 when absent and are never null.
 * Nothing in the class links vol to an entry in volList.
 */
public class PracticeScoreRankBean implements Serializable {
    //志愿者排名
    private int ranking;
    /**
     * Separate from ranking. It is an int, so it defaults to 0.
     */
    private int orgRanking;
    private List<PracticeVolunteerBean> volList;
    /**
     * A single PracticeVolunteerBean kept apart from volList. It may be null when not supplied.
     */
    private PracticeVolunteerBean vol;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getOrgRanking() {
        return orgRanking;
    }

    public void setOrgRanking(int orgRanking) {
        this.orgRanking = orgRanking;
    }

    public List<PracticeVolunteerBean> getVolList() {
        return volList;
    }

    public void setVolList(List<PracticeVolunteerBean> volList) {
        this.volList = volList;
    }

    public PracticeVolunteerBean getVol() {
        return vol;
    }

    public void setVol(PracticeVolunteerBean vol) {
        this.vol = vol;
    }
}
