/*
 * Read-only record of one volunteer team. It is also embedded as the org of PracticeVolunteerBean.
 * Every field has a getter only, and any field not filled reads as 0 or null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A volunteer team: figures, members, its news catalog, and the team of the user (userOrgId) and whether joining needs review.
 */
public class PracticeTeamBean implements Serializable {
    private int id;
    private String name;
    private String desc;
    private int volNums;
    /**
     * All member names arrive as one String, not as a list.
     */
    private String volListName;
    private int actNums;
    private String actTimes;
    private int actScore;
    /**
     * A String, matching the type of PoliticianLeaderBean.Catalog's catalogId.
     */
    private String catalogId;
    private String catalogName;
    /**
     * isReview and userOrgId are ints, not booleans or objects; a missing value reads as 0.
     */
    private int isReview;
    private int userOrgId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getVolNums() {
        return volNums;
    }

    public String getVolListName() {
        return volListName;
    }

    public int getActNums() {
        return actNums;
    }

    public String getActTimes() {
        return actTimes;
    }

    public int getActScore() {
        return actScore;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getIsReview() {
        return isReview;
    }

    public int getUserOrgId() {
        return userOrgId;
    }
}
