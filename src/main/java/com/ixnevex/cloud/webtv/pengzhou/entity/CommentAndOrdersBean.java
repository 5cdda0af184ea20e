/*
 * Bundles a live room's comment list and its reward list, both read-only. The reward list holds
 * OrdersBean objects, not comments.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Comments and rewards of a live room.
 */
public class CommentAndOrdersBean {
    private List<LiveCommentBean> commemts;
    private List<OrdersBean> rewards;

    public List<LiveCommentBean> getCommemts() {
        return commemts;
    }

    public List<OrdersBean> getRewards() {
        return rewards;
    }
}
