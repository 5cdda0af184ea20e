/*
 * Declares the three roles of the news detail screen: the model issues requests, the presenter
 * both starts requests and receives their results, and the view shows them. The presenter's
 * methods fall into two groups. Requests mirror NormalModel (getDetail, like, collect, sendComment
 * and others), and callbacks mirror NormalView (setDetail and the Success and Error methods).
 */
package com.ixnevex.cloud.webtv.pengzhou.news.normal;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

import java.util.List;

public interface NormalNewsContract {
    /**
     * Shows outcomes only. It declares no request methods.
     */
    interface NormalView {
        void setDetail(NormalNewsBean bean);
        void setAdv(List<AdvHomeBean> list);
        void showEmpty(String msg);//空数据，网络异常
        void advError();
        /**
         * Takes only a message and has no type parameter, unlike NormalPresenter.detailError.
         */
        void detailError(String msg);
        /**
         * Keeps the type from the presenter's commentError, so the view can tell kinds of comment
         * error apart.
         */
        void commentError(int type,String msg);
        void commentSuccess(List<NormalNewsBean.ArticleComment> list);
        void likeSuccess();
        void likeError(String msg);
        void cancelLikeSuccess();
        void cancelLikeError(String msg);
        void cancelCollect();
        void collectSuccess(String msg);
        void collectError(String msg);
        void cancelCollectSuccess();
        void cancelCollectError(String msg);
        void sendSuccess(String msg);
        void sendError(String msg);
    }

    interface NormalPresenter {
        void setDetail(NormalNewsBean bean);
        void setAdv(List<AdvHomeBean> list);
        void getDetail(String newsId);
        void getAdv(String sectionId);
        void advError();
        void detailError(int type,String msg);
        void getComment(String newsId);
        void commentSuccess(List<NormalNewsBean.ArticleComment> list);
        void commentError(int type,String msg);
        void like(String newsId);
        void count(String newsId);
        void likeSuccess();
        void likeError(String msg);
        void cancelLike(String newsId);
        void cancelLikeSuccess();
        void cancelLikeError(String msg);
        void collect(String newsId);
        /**
         * Two overloads share this name. With a newsId it starts a request, like
         * NormalModel.cancelCollect. With no arguments it is a callback, matching
         * NormalView.cancelCollect.
         */
        void cancelCollect(String newsId);
        void cancelCollect();
        void collectSuccess(String msg);
        void collectError(String msg);
        void cancelCollectSuccess();
        void cancelCollectError(String msg);
        /**
         * Takes six strings in a fixed order: title, catalogId, type, id, commentUser, content.
         * NormalModel.sendComment uses the same order, and swapping two of them would still
         * compile.
         */
        void sendComment(String title,String catalogId,String type,String id,String commentUser,String content);
        void sendSuccess(String msg);
        void sendError(String msg);

    }

    /**
     * Every method returns void, so results can only be delivered through callbacks, such as the
     * presenter's.
     */
    interface NormalModel {
        void getDetail(String newsId);
        void getComment(String newsId);
        void like(String newsId);
        void count(String newsId);
        void cancelLike(String newsId);
        void collect(String newsId);
        void sendComment(String title,String catalogId,String type,String id,String commentUser,String content);
        void getAdv(String sectionId);
        void cancelCollect(String newsId);
    }
}
