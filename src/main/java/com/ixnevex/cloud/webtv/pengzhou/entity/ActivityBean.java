package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * The activity itself, as carried inside ActivityListTempBean.
 */
public class ActivityBean {
    /**
     * Holds one activity's text, times, location and int flags, with getters only. Callers read it
     * through ActivityListTempBean.getActivity.
     */
    private int id;
    private String actName;
    private String posterUrl;
    private String digest;
    private String detail;
    /**
     * Every time in this bean is kept as a string exactly as received. Any parsing or comparing is
     * left to the caller.
     */
    private String startTime;
    private String endTime;
    private int pageViews;
    /**
     * isApply is an Integer, unlike the int flags beside it, so it can be null. A caller that
     * compares it with an int, or with an ActivityConstant value through unboxing, must handle
     * null first.
     */
    private Integer isApply;
    private String address;
    private int isVote;
    private String applyStartTime;
    private String applyEndTime;
    /**
     * Like the other int fields, this reads 0 when the value was never set.
     */
    private int peopleNumber;
    private int isExcess;
    private int isComment;
    private int isAlbum;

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

    public String getAddress() {
        return address;
    }

    public int getIsVote() {
        return isVote;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public int getIsExcess() {
        return isExcess;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsAlbum() {
        return isAlbum;
    }

    /**
     * Declared apart from the other fields, but it is read the same way through its getter.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
