package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One programme column. Passed whole in a Bundle ("programlist"), so it is Serializable.
 */
public class ProgramBean implements Serializable {
    private int sectionId;
    private String sectionName;

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }
}
