/*
 * Declares the three roles of the comment screen: the model makes the network calls, the presenter
 * relays between model and view, and the view renders results. Comments are paged by commentId,
 * the id of the last comment received, with "0" for the start, rather than by a page number.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.comment;

import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

import java.util.List;

public interface CommentContract {

    interface CommentModel {
        void getComment(String newsId, String commentId);

        /**
         * CommentActivity always passes type as the constant "1".
         */
        void sendComment(String title, String sectionId, String type, String newsId, String nickName, String content);
    }

    interface CommentPresenter {
        void getComment(String newsId, String commentId);

        void setError(int code, String msg);

        /**
         * When isMore is true, beanList extends the list already shown; when false, it replaces
         * that list.
         */
        void setComment(List<NormalNewsBean.ArticleComment> beanList, boolean isMore);

        void sendComment(String title, String sectionId, String type, String newsId, String nickName, String content);

        void sendSuccess(String msg);

        void sendError(String msg);
    }

    interface CommentView {
        void setComment(List<NormalNewsBean.ArticleComment> beanList, boolean isMore);

        void setError(String msg);

        void setNetError(String msg);

        void setEmpty(String msg);

        void showMessage(String msg);

        void showLog(String log);

        void sendError(String msg);

        void sendSuccess(String msg);
    }
}
