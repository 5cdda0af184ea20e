package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A tag to pick when signing up as a volunteer.
 */
public class PracticeSignTagBean implements Serializable {
    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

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
