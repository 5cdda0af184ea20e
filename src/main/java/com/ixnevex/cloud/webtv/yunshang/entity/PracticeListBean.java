/*
 * Describes one practice institution or street as read-only data and embeds its current activity
 * as a PracticeAcitivityBean. The only writable field is the checked flag.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A practice institution or street: place, contacts, figures, its current activity; checked when the user picks it.
 */
public class PracticeListBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String address;
    private String telephoneNum;
    /**
     * Coordinates are Strings; parse them before any numeric use, and expect null when they were
     * not filled.
     */
    private String latitude;
    private String longitude;
    private int level;
    private int score;
    private int actNums;
    /**
     * Stored as text, unlike the int count actNums beside it.
     */
    private String actTimes;
    private int actTotal;
    private int volTotal;
    /**
     * Null unless filled, so check it before reading the embedded activity.
     */
    private PracticeAcitivityBean act;
    /**
     * Set only through setChecked, and kept apart from the embedded activity's own selected flag.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public int getActNums() {
        return actNums;
    }

    public String getActTimes() {
        return actTimes;
    }

    public int getActTotal() {
        return actTotal;
    }

    public int getVolTotal() {
        return volTotal;
    }

    public PracticeAcitivityBean getAct() {
        return act;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
