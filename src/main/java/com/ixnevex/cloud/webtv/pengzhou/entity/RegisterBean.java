package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Answer of login and register on the older login screens.
 */
public class RegisterBean {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
