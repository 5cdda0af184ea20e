/*
 * Declares the three roles in the like, unlike and comment-delete flow: a model that sends the
 * requests, a view that shows the results, and a presenter that offers both. Each request takes
 * the post or comment id as a string, plus the button or list and adapter that the result should
 * update.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.itemview;

import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

public interface ItemViewContract {

    /**
     * Request side. Each call also gets the UI objects, so the result can be applied to the same
     * row.
     */
    interface ItemModel {
        //点赞
        void doLove(String uuid, final TextView likeBtn, final CircleHomeBean bean);

        //取消点赞
        void undoLove(String uuid, final TextView likeBtn, final CircleHomeBean bean);

        //删除评论
        void deleteComment(String uuid, final List<CircleHomeBean.PostList> beanList, final CommonAdapter commonAdapter);
    }

    /**
     * Implemented by ItemVideoView; each success or error call receives the button, or the list
     * and adapter, to refresh.
     */
    interface ItemView {
        //点赞
        void doLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void doLoveError(String msg, TextView likeBtn);

        //取消点赞
        void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void undoLoveError(String msg, TextView likeBtn);

        //删除评论
        void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter);

        void deleteError(String msg);

    }

    /**
     * Joins the model's request methods with the view's result methods, so it sits between the
     * two.
     */
    interface ItemPresenter {
        //点赞
        void doLove(String uuid, final TextView likeBtn, final CircleHomeBean bean);

        void doLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void doLoveError(String msg, TextView likeBtn);

        //取消点赞
        void undoLove(String uuid, final TextView likeBtn, final CircleHomeBean bean);

        void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void undoLoveError(String msg, TextView likeBtn);

        //删除评论
        void deleteComment(String uuid, final List<CircleHomeBean.PostList> beanList, final CommonAdapter commonAdapter);

        void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter);

        void deleteError(String msg);
    }


}
