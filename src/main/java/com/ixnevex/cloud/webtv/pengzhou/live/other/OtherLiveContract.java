/*
 * Declares the two roles for the live-detail screen: the presenter fetches details by id, catalog
 * id and date, and the view reacts through init, showError or showSuccess.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.other;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.OtherLiveBean;

public interface OtherLiveContract {

    interface OtherLiveView extends BaseView<OtherLivePresenter> {
        void init();
        void showError();
        void showSuccess(OtherLiveBean bean);
    }
    interface OtherLivePresenter extends BasePresenter {
        void liveDetailHttpInvoke(String id, String catalogID, String date);
    }
}
