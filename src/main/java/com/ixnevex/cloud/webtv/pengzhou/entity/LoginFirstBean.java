package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Answer of the user-exists check.
 */
public class LoginFirstBean {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
