/*
 * Read-only summary of one user's circle page. It holds the user record shared with
 * CircleHomeBean, follow and fan counts, two relation flags, and that user's posts as
 * CircleHomeBean objects. Nothing here sets the fields, so unset lists stay null and counts 0.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * A user's circle page: the user, counts, relation and posts.
 */
public class CircleUCenterBean {
    private CircleHomeBean.User user;
    private int followCount;
    private int fansCount;
    private boolean follow;
    private boolean shield;
    private List<CircleHomeBean> topicList;

    public CircleHomeBean.User getUser() {
        return user;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isShield() {
        return shield;
    }

    public List<CircleHomeBean> getTopicList() {
        return topicList;
    }
}
