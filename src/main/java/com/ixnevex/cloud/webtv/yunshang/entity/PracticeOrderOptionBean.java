package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A choice in a list of kinds (order types, activity types); checked when the user picks it.
 */
public class PracticeOrderOptionBean implements Serializable {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
