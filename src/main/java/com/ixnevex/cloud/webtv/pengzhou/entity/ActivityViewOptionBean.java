package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One option of a radio or check box field of the sign-up form.
 */
public class ActivityViewOptionBean {
    private int id;
    private String optionName;

    public int getId() {
        return id;
    }

    public String getOptionName() {
        return optionName;
    }
}
