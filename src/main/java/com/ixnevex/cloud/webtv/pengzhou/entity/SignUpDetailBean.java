package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the sign-up page needs: who signs up for which campaign, and the form fields. Passed whole in a Bundle, so it is Serializable.
 */
public class SignUpDetailBean implements Serializable {
    private String userName;
    private String activityId;
    private List<OffLineCampaignDetailBean.SignUpProps> signUpPropsList;

    public SignUpDetailBean(String userName, String activityId,
            List<OffLineCampaignDetailBean.SignUpProps> signUpPropsList) {
        this.userName = userName;
        this.activityId = activityId;
        this.signUpPropsList = signUpPropsList;
    }

    public String getActivityId() {
        return activityId;
    }

    public List<OffLineCampaignDetailBean.SignUpProps> getSignUpPropsList() {
        return signUpPropsList;
    }
}
