/*
 * Describes one volunteer activity as read-only data plus a single mutable flag, selected, which
 * callers toggle through setSelected. Its types list reuses PracticeOrderOptionBean, so each type
 * also carries its own checked flag. All counts default to 0 and all Strings to null when not
 * filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A volunteer activity; status is its stage ("NOT_BEGIN", "RECRUIT", "SERVICE", "BEGINNING", "END"); selected when the user picks it.
 */
public class PracticeAcitivityBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String address;
    private String source;
    /**
     * Kept as plain text; nothing here checks that the value is one of the listed stages.
     */
    private String status;
    private int signinType;
    /**
     * These four time values are unparsed Strings; any date comparison must parse them first.
     */
    private String endTime;
    private String registrationStart;
    private String registrationDeadline;
    private String serviceTime;
    private int score;
    private int volunteerNum;
    /**
     * volunteerNum and quantityDemanded are independent ints; nothing here keeps one at or below
     * the other.
     */
    private int quantityDemanded;
    private List<PracticeOrderOptionBean> types;
    /**
     * The one field with a setter, so it is the only value that can change after the object is
     * filled.
     */
    private boolean selected;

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

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public int getSigninType() {
        return signinType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRegistrationStart() {
        return registrationStart;
    }

    public String getRegistrationDeadline() {
        return registrationDeadline;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public int getScore() {
        return score;
    }

    public int getVolunteerNum() {
        return volunteerNum;
    }

    public int getQuantityDemanded() {
        return quantityDemanded;
    }

    public List<PracticeOrderOptionBean> getTypes() {
        return types;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
