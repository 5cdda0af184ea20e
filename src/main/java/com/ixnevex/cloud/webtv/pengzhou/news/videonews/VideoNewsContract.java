/*
 * Pairs the video news screen with its presenter, where each presenter request reports back
 * through view callbacks. Praise and cancel praise report to praiseSuccess or cancelPraise and
 * share praiseError on failure. Collect and cancel collect each have their own success and error
 * pair, and comment loading ends in showCommentSuccess or showCommentError.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.videonews;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;

import java.util.List;

public interface VideoNewsContract {
    interface VideoNewsView extends BaseView<VideoNewsPresenter> {

        void init();
        void showHttpError();
        void showHttpSuccess(GeneralInfoBean bean);
        void showEmpty();
        void showCommentError();
        void showCommentSuccess(List<CommentBean> beanList);
        void praiseSuccess();
        void cancelPraise();
        void praiseError();
        void commentSuccess();
        void commentError();
        void collectSuccess();
        void collectError();
        void cancelCollectError();
        void cancelCollectSuccess();
    }

    interface VideoNewsPresenter extends BasePresenter {

        /**
         * The two ids are sent as the newsId and commentID query parameters; the outcome arrives
         * through showCommentSuccess or showCommentError.
         */
        void commentHttpInvoke(String newsId, String commentId);
        void praise(String id);
        void cancelPraise(String id);
        void sendComment(String InputContent,String catalogId,String catalogType,String articleId,String userName,String comment);
        void collectHttpInvoke(String articleID);
        void cancelCollectHttpInvoke(String articleID);
        void newsDetailCountHttpInvoke(String path);
        void VideoHttpInvoke(String path);
    }

}
