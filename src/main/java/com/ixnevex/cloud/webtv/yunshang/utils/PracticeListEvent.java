/* Event bus message: the practice home hands its recommended activities to the home activity list. */
package com.ixnevex.cloud.webtv.yunshang.utils;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

public class PracticeListEvent {
    private final List<PracticeAcitivityBean> items;

    public PracticeListEvent(List<PracticeAcitivityBean> items) {
        this.items = items;
    }

    public List<PracticeAcitivityBean> getItems() {
        return items;
    }
}
