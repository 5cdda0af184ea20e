/*
 * Serializable search result holding two independent lists, activities and institutions. Either
 * can be null, and they are not merged.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeSearchBean implements Serializable {
    private List<PracticeAcitivityBean> act;//活动
    private List<PracticeListBean> inst;//机构

    public List<PracticeAcitivityBean> getAct() {
        return act;
    }

    public void setAct(List<PracticeAcitivityBean> act) {
        this.act = act;
    }

    public List<PracticeListBean> getInst() {
        return inst;
    }

    public void setInst(List<PracticeListBean> inst) {
        this.inst = inst;
    }
}
