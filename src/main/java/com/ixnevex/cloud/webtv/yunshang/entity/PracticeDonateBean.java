/*
 * Read-only record of a donation place; every field is set when filled and exposed only by
 * getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A place that takes donations.
 */
public class PracticeDonateBean implements Serializable {
    private int id;
    private String name;
    private String cover;
    /**
     * A String, so leading zeros or a plus sign survive exactly as written.
     */
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
