package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Answer of login, register and password change.
 */
public class UserBean {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
