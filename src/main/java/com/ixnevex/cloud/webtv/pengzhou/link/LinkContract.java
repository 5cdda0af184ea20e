/*
 * Pairs the link page's view, which builds its screen in init, with a presenter that records an
 * advertisement view by id.
 */
package com.ixnevex.cloud.webtv.pengzhou.link;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;

public interface LinkContract {
    interface LinkView extends BaseView<LinkPresenter> {
        void init();
    }

    interface LinkPresenter extends BasePresenter {
        void advCount(String id);
    }
}
