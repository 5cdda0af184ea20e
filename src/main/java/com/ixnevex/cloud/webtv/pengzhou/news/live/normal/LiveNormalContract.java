/*
 * Defines the MVP roles for the live page: the view asks the presenter for data, the presenter
 * passes the request to the model, and the model reports data, a network error or a plain error
 * back through the presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.normal;

import com.ixnevex.cloud.webtv.pengzhou.entity.LiveNormalBean;

/**
 * mvp
 */

public interface LiveNormalContract {

    interface LiveNormalPresenter {
        void getData(String newsId);

        void setData(LiveNormalBean bean);

        void setNetError(String msg);

        void setError(String msg);
    }

    interface LiveNormalModel {
        void getData(String newsId);
    }

    interface LiveNormalView {
        void setData(LiveNormalBean bean);

        void setNetError(String msg);

        void setError(String msg);
    }
}
