package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One row of the activity list: the activity and its activity, sign-up and vote states.
 */
public class ActivityListTempBean {
    private ActivityBean activity;
    private int actStatus;
    private int applyStatus;
    private int voteStatus;

    public ActivityBean getActivity() {
        return activity;
    }

    public int getActStatus() {
        return actStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }
}
