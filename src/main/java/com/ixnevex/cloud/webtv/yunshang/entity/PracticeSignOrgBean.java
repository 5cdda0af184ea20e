package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group of teams to join when signing up as a volunteer.
 */
public class PracticeSignOrgBean implements Serializable {
    private List<PracticeSignOrgList> orgList;

    public List<PracticeSignOrgList> getOrgList() {
        return orgList;
    }

    /** A team; checked when the user picks it. */
    public static class PracticeSignOrgList implements Serializable {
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
}
