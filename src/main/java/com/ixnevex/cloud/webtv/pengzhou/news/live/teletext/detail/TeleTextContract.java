package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;

/**
 * MVP roles of the teletext live detail: the detail, its view count, praise, and the reminder
 * (follow / unfollow) of a live still to come.
 */
public interface TeleTextContract {

    interface TeleTextView {
        void setDetail(TeleTextBean bean);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

        /**
         * msg is the new praise count.
         */
        void praiseSuccess(String msg);

        void praiseError(String msg);

        void followSuccess(String msg, String sceneId);

        void followError(String msg);

        void unfollowSuccess(String msg, String sceneId);

        void unfollowError(String msg);
    }

    interface TeleTextPresenter {
        void getDetail(String sceneId);

        void addClick(String sceneId);

        void getPraise(String sceneId);

        void dofollow(String sceneId);

        void unfollow(String sceneId);

        void setDetail(TeleTextBean bean);

        /**
         * flag 0 means no data, 1 a failed request, 2 bad data.
         */
        void setDetailError(int flag, String msg);

        void praiseSuccess(String msg);

        void praiseError(String msg);

        void followSuccess(String msg, String sceneId);

        void followError(String msg);

        void unfollowSuccess(String msg, String sceneId);

        void unfollowError(String msg);
    }

    interface TeleTextModel {
        void getDetail(String sceneId);

        void addClick(String sceneId);

        void getPraise(String sceneId);

        void dofollow(String sceneId);

        void unfollow(String sceneId);
    }
}
