package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

/**
 * Answer of posting to the circle: the id of the new post.
 */
public class JsonCircleAdd extends BaseBean<JsonCircleAdd.Data> {

    public static class Data {
        private int topicId;

        public int getTopicId() {
            return topicId;
        }
    }
}
