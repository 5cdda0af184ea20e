/*
 * Pairs one form field's definition with its type code and its choice options. Callers read the
 * definition through getActivityView, choose widgets by getViewType, and fill choices from
 * getViewOptions.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * One field of the sign-up form, with its options for radio and check box fields.
 */
public class ActivityViewBean {
    private ActivityView activityView;
    private int viewType;
    /**
     * Nothing here guarantees a non-null list, including for field types that have options.
     */
    private List<ActivityViewOptionBean> viewOptions;

    public ActivityView getActivityView() {
        return activityView;
    }

    public int getViewType() {
        return viewType;
    }

    public List<ActivityViewOptionBean> getViewOptions() {
        return viewOptions;
    }

    public static class ActivityView {
        private int id;
        private String viewText;
        private String description;
        /**
         * isRequired and sort are Integers and may be null. isShow is an int and reads 0 when
         * unset.
         */
        private Integer isRequired;
        private int isShow;
        private Integer sort;

        public int getId() {
            return id;
        }

        public String getViewText() {
            return viewText;
        }

        public String getDescription() {
            return description;
        }

        public Integer getIsRequired() {
            return isRequired;
        }

        public int getIsShow() {
            return isShow;
        }

        public Integer getSort() {
            return sort;
        }
    }
}
