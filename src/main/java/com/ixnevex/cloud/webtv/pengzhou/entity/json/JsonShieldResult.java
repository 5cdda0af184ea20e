package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

/**
 * Answer of the circle block check: whether the user is blocked or muted.
 */
public class JsonShieldResult extends BaseBean<JsonShieldResult.Data> {

    public static class Data {
        private boolean defriend;
        private boolean gag;

        public boolean isDefriend() {
            return defriend;
        }

        public boolean isGag() {
            return gag;
        }
    }
}
