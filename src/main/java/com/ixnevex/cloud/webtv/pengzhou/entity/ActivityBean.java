package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * The activity itself, as carried inside ActivityListTempBean.
 */
public class ActivityBean {
    private int id;
    private String actName;
    private String posterUrl;
    private String digest;
    private String detail;
    private String startTime;
    private String endTime;
    private int pageViews;
    private Integer isApply;

    public int getId() {
        return id;
    }

    public String getActName() {
        return actName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getDigest() {
        return digest;
    }

    public String getDetail() {
        return detail;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPageViews() {
        return pageViews;
    }

    public Integer getIsApply() {
        return isApply;
    }
}
