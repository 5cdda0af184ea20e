package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One row of the activity list: the activity and its activity, sign-up and vote states.
 */
public class ActivityListTempBean {
    private ActivityBean activity;
    private int actStatus;
    private int applyStatus;
    private int voteStatus;
    private Vote vote;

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

    public Vote getVote() {
        return vote;
    }

    /**
     * The activity's vote: its period and its rule.
     */
    public static class Vote {
        private String startTime;
        private String endTime;
        private int extraRule;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExtraRule() {
            return extraRule;
        }
    }
}
