package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * What the offline campaign detail page shows. Passed whole in a Bundle, so it is Serializable.
 */
public class OffLineDetailBean implements Serializable {
    private String time;
    private String location;
    private String title;
    private String webcontent;

    public OffLineDetailBean(String time, String location, String title, String webcontent) {
        this.time = time;
        this.location = location;
        this.title = title;
        this.webcontent = webcontent;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getWebcontent() {
        return webcontent;
    }
}
