package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import java.io.Serializable;
import java.util.List;

/**
 * An order of the user (a wish for a service) with its pictures and the activity that serves it.
 */
public class PracticeOrderBean implements Serializable {
    private String detail;
    private String typeName;
    private String address;
    private int status;
    private List<Image> images;
    private PracticeAcitivityBean activity;

    public String getDetail() {
        return detail;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public List<Image> getImages() {
        return images;
    }

    public PracticeAcitivityBean getActivity() {
        return activity;
    }
}
