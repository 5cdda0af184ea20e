/*
 * Declares the three roles of the teletext detail screen: the view renders states, the presenter
 * relays requests and results, and the model does the network fetch. Results flow model to
 * presenter to view, and the presenter turns error flags into either an empty state or an error
 * state.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextDetailBean;

public interface TeleTextContract {

    interface TeleView extends BaseView<TeleTextContract.TelePresenter> {

        void init();

        void setDetail(TeleTextDetailBean bean);

        void setDetaiError(String msg);

        void setEmpty(String msg);
    }

    interface TelePresenter extends BasePresenter {

        void getDetail(String sceneId);

        void setDetail(TeleTextDetailBean bean);

        /**
         * The flag picks the view state: 0 means no data (empty), and any other value means an
         * error with retry.
         */
        void setDetaiError(int flag, String msg);
    }


    interface TeleModel {

        void getDetail(String sceneId);
    }

}
