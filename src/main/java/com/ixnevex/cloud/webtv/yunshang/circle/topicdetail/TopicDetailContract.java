/*
 * Callbacks a topic detail screen receives: a page of posts (isLoadMore marks a further page),
 * empty, error and network-error texts, the topic's tag info, and praise and comment outcomes,
 * each as success or failure.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

public interface TopicDetailContract {
    interface TopicDetailView {
        void onListSuccess(List<CircleHomeBean> list, boolean isLoadMore);

        void showNetError(String e);

        void showEmpty(String e);

        void showError(String e);

        void onPraiseSuccess(String data);

        void onPraiseError(String err);

        void onTagListSuccess(CircleHomeBean.TagList bean);

        void onTagListError(String data);

        void onCommentSuccess(int commentId, String showMessage, int messageType);

        void onCommentError(String err);
    }
}
