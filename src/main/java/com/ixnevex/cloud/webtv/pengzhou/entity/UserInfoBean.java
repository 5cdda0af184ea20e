/*
 * Profile record of text fields that callers read through getters; inviteCode is the only field
 * that can be written from outside, and being Serializable lets a whole instance be stored and
 * restored.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * The user's profile. Kept in Hawk ("login"), so it is Serializable.
 */
public class UserInfoBean implements Serializable {
    /**
     * Every field except inviteCode has no setter here, so callers can only read these values.
     */
    private String username;
    private String nickName;
    private String logo;
    private String sex;
    private String email;
    private String telphone;
    private String gmtModified;
    private String inviteCode;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    /**
     * inviteCode has a setter but no getter in this class.
     */
    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
