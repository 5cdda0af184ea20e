/*
 * Declares the view, presenter and model roles of the teletext list screen. The model reports its
 * results through the presenter, which forwards them to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextListBean;

import java.util.List;

public interface TeleTextListContract {

    interface TeleTextListView extends BaseView<TeleTextListPresenter> {

        void init();

        void setDatas(List<TeleTextListBean> list);

        void setError(String msg);

        void setEmpty(String msg);
    }


    interface TeleTextListPresenter extends BasePresenter {

        void setDatas(List<TeleTextListBean> mList);

        void getDatas();

        /**
         * i selects the outcome: 0 means no items and goes to the view's setEmpty, and any other
         * value goes to setError.
         */
        void setError(int i, String msg);
    }

    interface TeleTextListModel {

        void getDatas();
    }
}
