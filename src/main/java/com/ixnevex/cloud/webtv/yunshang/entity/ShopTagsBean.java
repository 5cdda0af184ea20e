/*
 * A category with its sub-categories held as a nested SecTagsBean list; name is the only field
 * with a setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon goods category, with its sub-categories.
 */
public class ShopTagsBean implements Serializable {
    private int id;
    private String name;
    /**
     * Declared as ArrayList and handed out directly by getSec_tags, so every caller shares the
     * same list.
     */
    private ArrayList<SecTagsBean> sec_tags;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Lets callers rename a category after it is filled.
     */
    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SecTagsBean> getSec_tags() {
        return sec_tags;
    }

    /**
     * A sub-category: its name and icon.
     */
    public static class SecTagsBean implements Serializable {
        private String cat2;
        private String url;

        public String getCat2() {
            return cat2;
        }

        public String getUrl() {
            return url;
        }
    }
}
