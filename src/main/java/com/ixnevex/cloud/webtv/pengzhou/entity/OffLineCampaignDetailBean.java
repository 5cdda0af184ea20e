/*
 * Read-only campaign detail: identity, header image, summary, HTML body, time, address, two status
 * strings, and the list of sign-up form fields. Each SignUpProps describes one field by its name,
 * type, description, a maximum selection count and option names. The outer class is not
 * Serializable, though its nested SignUpProps is, so the field list can be serialized without the
 * detail.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of an offline or vote campaign, with the sign-up form fields.
 */
public class OffLineCampaignDetailBean {
    private String activityID;
    private String title;
    private String headerImgUrl;
    private String detailsSum;
    private String activityDetailsHtml;
    private String time;
    private String address;
    private String status;
    private String signUpStatus;
    private List<SignUpProps> signUpPropsJson;

    public String getActivityID() {
        return activityID;
    }

    public String getTitle() {
        return title;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public String getDetailsSum() {
        return detailsSum;
    }

    public String getActivityDetailsHtml() {
        return activityDetailsHtml;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public String getSignUpStatus() {
        return signUpStatus;
    }

    public List<SignUpProps> getSignUpPropsJson() {
        return signUpPropsJson;
    }

    public static class SignUpProps implements Serializable {
        private String name;
        private String type;
        private String description;
        /**
         * maxSelected and propOptionNames are strings, so a caller that needs a count or separate
         * options must parse them; an unassigned value is null.
         */
        private String maxSelected;
        private String propOptionNames;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getMaxSelected() {
            return maxSelected;
        }

        public String getPropOptionNames() {
            return propOptionNames;
        }
    }
}
