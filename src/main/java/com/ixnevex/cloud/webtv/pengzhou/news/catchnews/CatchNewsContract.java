/*
 * Groups the three MVP roles for the news detail screen. The model fetches the detail, comments
 * and count and posts comments. The presenter takes the same requests from the view, plus result
 * callbacks named like the view's. The view renders the detail, both masks and the comment list.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.catchnews;

import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;

import java.util.List;

public interface CatchNewsContract {
    interface CatchNewsModel {
        void getDetail(String id);

        void getComment(String page, String pageSize, String id);

        void count(String id);

        void sendComment(String zb_id, String content, String userName, String nickName, String headIcon);
    }

    interface CatchNewsPresenter {
        void setDetail(CatchSmallBean bean);

        /**
         * Unlike the view, this error callback carries an int position next to the message.
         */
        void setError(int postion, String msg);

        void setLog(String msg);

        void sendSuccess(String msg);

        void sendError(String msg);

        void setCommentError(String msg);

        void setCommentEmpty(String msg);

        void setCommentMessage(String msg);

        /**
         * Has no isSelf flag. The view's setComment adds one to choose prepending over paging.
         */
        void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore);

        void getDetail(String id);

        void getComment(String page, String pageSize, String id);

        void count(String id);

        void sendComment(String zb_id, String content, String userName, String nickName, String headIcon);
    }

    /**
     * Each method updates the UI for one outcome. Full-page states and comment states are separate
     * callbacks.
     */
    interface CatchNewsView {
        void setDetail(CatchSmallBean bean);

        void setEmpty(String msg);

        void setError(String msg);

        void setNetError(String msg);

        void setComment(List<CatchSmallBean.Comments> beanList, boolean isMore, boolean isSelf);

        void setCommentError(String msg);

        void setCommentEmpty(String msg);

        void setCommentMessage(String msg);

        void setLog(String msg);

        void sendSuccess(String msg);

        void sendError(String msg);
    }
}
