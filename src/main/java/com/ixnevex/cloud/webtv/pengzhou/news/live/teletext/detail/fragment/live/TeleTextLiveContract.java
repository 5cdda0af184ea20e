package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;

import java.util.List;

/**
 * MVP roles of the teletext live tab: the model fetches a page of entries, the presenter routes
 * the answer, the view shows it.
 */
public interface TeleTextLiveContract {

    interface TeleTextLiveModel {
        /**
         * contentId is the last entry's id when isMore is true, and "0" for a fresh first page.
         */
        void getDatas(String sceneId, String contentId, boolean isMore);
    }

    interface TeleTextLivePresenter {
        void getDatas(String sceneId, String contentId, boolean isMore);

        void setDatas(List<TeleTextLiveBean> beanList, boolean isMore);

        /**
         * 0 means empty, a positive code an error, a negative code a failed load-more.
         */
        void setError(int errorId, String msg);

        void setNoMore(String msg);
    }

    interface TeleTextLiveView {
        void setDatas(List<TeleTextLiveBean> beanList, boolean isMore);

        void setEmpty(String msg);

        void setError(String msg);

        void setNoMore(String msg);
    }
}
