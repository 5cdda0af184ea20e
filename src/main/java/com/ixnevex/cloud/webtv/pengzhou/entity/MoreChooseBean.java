package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * A multiple choice field of the sign-up form: the chosen names and how many may be chosen.
 */
public class MoreChooseBean {
    private String title;
    private List<String> slist;
    private int max;

    public MoreChooseBean(String title, List<String> slist, int max) {
        this.title = title;
        this.slist = slist;
        this.max = max;
    }

    public List<String> getSlist() {
        return slist;
    }

    public int getMax() {
        return max;
    }
}
