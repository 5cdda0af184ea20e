/*
 * Serializable container for three separate rankings, each a list of its own element type:
 * institutions, teams and volunteers. The lists are independent, and any of them may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeRankBean implements Serializable {
    private List<PracticeListBean> insList;//机构排行榜
    private List<PracticeTeamBean> orgList;//团队排行
    private List<PracticeVolunteerBean> volList;//志愿者排行

    public List<PracticeListBean> getInsList() {
        return insList;
    }

    public void setInsList(List<PracticeListBean> insList) {
        this.insList = insList;
    }

    public List<PracticeTeamBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<PracticeTeamBean> orgList) {
        this.orgList = orgList;
    }

    public List<PracticeVolunteerBean> getVolList() {
        return volList;
    }

    public void setVolList(List<PracticeVolunteerBean> volList) {
        this.volList = volList;
    }
}
