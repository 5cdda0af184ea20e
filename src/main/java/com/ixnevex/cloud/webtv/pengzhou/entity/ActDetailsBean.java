/*
 * Holds the whole activity detail response: the activity with its status codes, its pictures,
 * players and comments, and totals and flags about it. It has getters only, and nothing here sets
 * its fields. Any field missing from the data stays null for objects and lists, or 0 for the int
 * counts.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Detail of one activity: the activity with its state, images, players and comments.
 */
public class ActDetailsBean {
    /**
     * Holds the ActivityListTempBean wrapper rather than a bare ActivityBean, so the activity,
     * sign-up and vote status codes come along with it.
     */
    private ActivityListTempBean activity;
    private List<ActivityImageBean> images;
    private List<PlayerVOBean> players;
    private List<ActCommentBean> comment;
    /**
     * Kept apart from the comment list; nothing here ties it to comment's size.
     */
    private int commentCount;
    private int isCollection;
    private int sumCollection;
    private TeleTextBean activityLive;
    private UnionBean catalog;
    private int isFull;
    private int sumPlayer;
    private int sumVote;

    public ActivityListTempBean getActivity() {
        return activity;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public List<PlayerVOBean> getPlayers() {
        return players;
    }

    public List<ActCommentBean> getComment() {
        return comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getSumCollection() {
        return sumCollection;
    }

    public TeleTextBean getActivityLive() {
        return activityLive;
    }

    public UnionBean getCatalog() {
        return catalog;
    }

    public int getIsFull() {
        return isFull;
    }

    public int getSumPlayer() {
        return sumPlayer;
    }

    public int getSumVote() {
        return sumVote;
    }
}
