/*
 * Serializable model holding a list of sign tags and a list of sign orgs, returned as stored with
 * no copying or null handling.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeSignBean implements Serializable {
    private List<PracticeSignTagBean> tagList;
    private List<PracticeSignOrgBean> orgList;

    public List<PracticeSignTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<PracticeSignTagBean> tagList) {
        this.tagList = tagList;
    }

    public List<PracticeSignOrgBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<PracticeSignOrgBean> orgList) {
        this.orgList = orgList;
    }
}
