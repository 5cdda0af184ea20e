package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A group of leaders on the politician home page.
 */
public class PoliticianHomeBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
