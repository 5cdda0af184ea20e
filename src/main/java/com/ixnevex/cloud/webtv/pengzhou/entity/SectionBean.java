/*
 * Holds one section's numeric id, name and cover link. A missing id reads as 0 because sectionId
 * is an int.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One news section (column).
 */
public class SectionBean {
    private int sectionId;
    private String sectionName;
    private String sectionCover;

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionCover() {
        return sectionCover;
    }
}
