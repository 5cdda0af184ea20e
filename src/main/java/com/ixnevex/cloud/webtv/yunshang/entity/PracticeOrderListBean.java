/*
 * Serializable container pairing a list of order option types with a list of street entries typed
 * as PracticeListBean. Both are plain references, null until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeOrderListBean implements Serializable {
    private List<PracticeOrderOptionBean> types;
    private List<PracticeListBean> streetList;

    public List<PracticeOrderOptionBean> getTypes() {
        return types;
    }

    public void setTypes(List<PracticeOrderOptionBean> types) {
        this.types = types;
    }

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }
}
