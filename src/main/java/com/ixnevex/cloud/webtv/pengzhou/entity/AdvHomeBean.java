package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * A group of adverts for one position of a page.
 */
public class AdvHomeBean {
    private String position;
    private List<AdvertiseBean> advertise;

    public String getPosition() {
        return position;
    }

    public List<AdvertiseBean> getAdvertise() {
        return advertise;
    }
}
