/*
 * Declares the model, presenter and view roles for the topic screen. The view asks the presenter
 * for base info, post pages and comments, and the presenter reports results back through the
 * view's set and comment callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.topicdetail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public interface TopicDetailContract {
    interface TopicDetailModel {
        void getBaseInfo(String tagId);

        void sendComment(String id, String content, String name);

        void getDatas(String tagId, String lastId);
    }

    /**
     * Holds both the requests from the view and the callbacks that carry results back; its
     * setError also takes a numeric code, which the view's variant lacks.
     */
    interface TopicDetailPresenter {
        void getBaseInfo(String tagId);


        //发表评论
        void sendComment(String id, String content, String dstUsername);

        //评论成功的回调
        void commentSuccess(int postId, String msg, int code);

        //评论失败的回调
        void commentError(String msg);

        void setBaseError(String msg);

        void setBase(CircleHomeBean.TagList bean);

        void setError(int code, String msg);

        /**
         * A lastId of "0" asks for the first page; any other value is the id of the last post
         * already shown.
         */
        void getDatas(String tagId, String lastId);

        void setDatas(List<CircleHomeBean> beanList, boolean isMore);
    }

    /**
     * Implemented by the activity; setDatas' isMore separates a replacing first page from an
     * appended one.
     */
    interface TopicDetailView {
        void setBaseError(String msg);

        void setBase(CircleHomeBean.TagList bean);

        void setDatas(List<CircleHomeBean> beanList, boolean isMore);

        void setEmpty(String msg);

        void setError(String msg);

        void setLog(String msg);

        void showMessage(String msg);

        void setNetError(String msg);

        void commentSuccess(int postId,String msg,int code);

        void commentError(String msg);


    }
}
