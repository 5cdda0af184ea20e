/*
 * Declares the three roles of the teletext live screen. The model fetches posts and the online
 * count, the presenter starts those requests and receives their results, and the view shows posts,
 * the empty, error and no-more states, and the count. isMore separates a first-page load, which
 * replaces the list, from a load-more, which appends to it.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;

import java.util.List;

public interface TeleTextLiveContract {

    interface TeleTextLiveModel {
        void getDatas(String sceneId, String contentId, boolean isMore);

        void getNum(String sceneId);
    }

    interface TeleTextLivePresenter extends BasePresenter {
        void getDatas(String sceneId, String contentId, boolean isMore);

        void setDatas(List<TeleTextLiveBean> s, boolean isMore);

        void setError(int status, String s);

        void getNum(String sceneId);

        void setNum(String num);

        void setNoMore(String message);
    }

    interface TeleTextLiveView extends BaseView<TeleTextLivePresenter>  {
        void setDatas(List<TeleTextLiveBean> s, boolean isMore);

        void setEmpty(String message);

        void setError(String message);

        void setNum(String num);

        void setNoMore(String message);
    }
}
