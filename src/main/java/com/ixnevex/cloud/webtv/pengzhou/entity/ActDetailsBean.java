package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Detail of one activity: the activity with its state, images, players and comments.
 */
public class ActDetailsBean {
    private ActivityListTempBean activity;
    private List<ActivityImageBean> images;
    private List<PlayerVOBean> players;
    private List<ActCommentBean> comment;
    private int commentCount;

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
}
