/*
 * Vote result record: status and message, both strings read through getters.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Answer of a vote.
 */
public class VoteInfoBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
