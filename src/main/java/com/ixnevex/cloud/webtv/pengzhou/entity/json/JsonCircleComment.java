package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

/**
 * Answer of a circle comment: the id of the new comment.
 */
public class JsonCircleComment extends BaseBean<JsonCircleComment.Data> {

    public static class Data {
        private int postId;

        public int getPostId() {
            return postId;
        }
    }
}
