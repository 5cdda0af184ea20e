package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

/**
 * Answer of the circle post check: the mode (type) the user may post in.
 */
public class JsonCircleCheckType extends BaseBean<JsonCircleCheckType.Data> {

    public static class Data {
        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
