/*
 * Declares the three roles of the favorites screen: a model that fetches pages and deletes
 * favorites, a view that shows the results, and a presenter that passes calls between them.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.collect;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public interface CollectContract {
    interface CollectModel {
        void getData(String pageId);

        void cancelCollect(String newsId);
    }

    interface CollectView {
        void setDatas(List<NewsBean> beanList, boolean isMore);

        void setNetError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

        void showMessage(String msg);

        void setLog(String msg);

        void cancelCollectSuccess();

        void cancelCollectError(String msg);

        void cancelCollect();
    }

    interface CollectPresenter {
        void getData(String pageId);

        void setDatas(List<NewsBean> beanList, boolean isMore);

        /**
         * errorLevel is a code from 0 to 5 that the presenter turns into the matching view call.
         */
        void setError(int errorLevel, String msg);

        void cancelCollect(String newsId);

        void cancelCollectSuccess();

        void cancelCollectError(String msg);

        void cancelCollect();
    }
}
