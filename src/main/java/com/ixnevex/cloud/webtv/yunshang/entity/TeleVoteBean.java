/*
 * Holds a vote and its entries. Each entry is an EntityListBean whose counts, percentages, user
 * votes and canVote flag all have setters, so callers can update an entry in place.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The vote of a live program: its state and the items voted on, with the counts and the user's own votes.
 */
public class TeleVoteBean implements Serializable {
    /**
     * An int code; its values are not defined in this class.
     */
    private int state;
    private List<EntityListBean> entityList;

    public int getState() {
        return state;
    }

    public List<EntityListBean> getEntityList() {
        return entityList;
    }

    public static class EntityListBean implements Serializable {
        private int id;
        private String name;
        private String supportName;
        private String opposeName;
        private int support;
        private int oppose;
        /**
         * The percentages are stored, not derived. After setSupport(4) with oppose at 1,
         * supportPer keeps its old value until setSupportPer is also called.
         */
        private double supportPer;
        private double opposePer;
        /**
         * Ints rather than booleans; an unset value reads 0.
         */
        private int userSupport;
        private int userOppose;
        /**
         * The field initializer makes this true when an instance is constructed, while every other
         * field starts at 0 or null.
         */
        private boolean canVote = true;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSupportName() {
            return supportName;
        }

        public String getOpposeName() {
            return opposeName;
        }

        public int getSupport() {
            return support;
        }

        /**
         * Each setter only stores its value; none updates a related count or percentage.
         */
        public void setSupport(int support) {
            this.support = support;
        }

        public int getOppose() {
            return oppose;
        }

        public void setOppose(int oppose) {
            this.oppose = oppose;
        }

        public double getSupportPer() {
            return supportPer;
        }

        public void setSupportPer(double supportPer) {
            this.supportPer = supportPer;
        }

        public double getOpposePer() {
            return opposePer;
        }

        public void setOpposePer(double opposePer) {
            this.opposePer = opposePer;
        }

        public int getUserSupport() {
            return userSupport;
        }

        public void setUserSupport(int userSupport) {
            this.userSupport = userSupport;
        }

        public int getUserOppose() {
            return userOppose;
        }

        public void setUserOppose(int userOppose) {
            this.userOppose = userOppose;
        }

        public boolean isCanVote() {
            return canVote;
        }

        /**
         * Only stores the flag; nothing in this class reads it.
         */
        public void setCanVote(boolean canVote) {
            this.canVote = canVote;
        }
    }
}
