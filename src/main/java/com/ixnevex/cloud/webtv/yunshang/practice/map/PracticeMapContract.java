/*
 * Callbacks for the practice map: a list of places to mark, or a message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import java.util.List;

public interface PracticeMapContract {
    interface PracticeMapView {
        void showMarkers(List<PracticeListBean> data);
        void showMessage(String msg);
    }
}
