/*
 * Pairs the comment screen's presenter and view: the presenter fetches comment pages and posts
 * comments, and the view receives the outcomes.
 */
package com.ixnevex.cloud.webtv.pengzhou.comment;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;

import java.util.List;

public interface CommentContract {

    interface CommentPresenter extends BasePresenter {

        /**
         * topicId is the paging cursor, "0" for the first page.
         */
        void commentHttpInvoke(String newsId, String topicId);

        void sendComment(String title, String catalogId, String typeId,String newsId, String user, String content);

    }

    interface CommentView extends BaseView<CommentPresenter> {

        void init();

        void showCommentSuccess(List<CommentBean> beanList);

        void showCommentError();

        void showEmpty();

        void commentError();

        void commentSuccess();
    }

}
