/*
 * Version-check record of five text fields, read only through getters; versioncode is a String, so
 * comparing versions as numbers needs a parse first.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One app version of the version check.
 */
public class VersionBean {
    private String versioncode;
    private String versionname;
    private String url;
    private String bugintro;
    private String downloadintro;

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getUrl() {
        return url;
    }

    public String getBugintro() {
        return bugintro;
    }

    public String getDownloadintro() {
        return downloadintro;
    }
}
