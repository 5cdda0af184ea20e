/*
 * Holds one activity comment, built through its five-argument constructor and read back through
 * getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A comment on a volunteer activity.
 */
public class PracticeCommentBean implements Serializable {
    private String nickName;
    private String logo;
    private String content;
    private String createDate;
    private String userName;

    /**
     * All five parameters are Strings, in the order content, userName, createDate, nickName, logo,
     * which differs from the field order, so swapped arguments still compile.
     */
    public PracticeCommentBean(String content, String userName, String createDate, String nickName, String logo) {
        this.content = content;
        this.userName = userName;
        this.createDate = createDate;
        this.nickName = nickName;
        this.logo = logo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
