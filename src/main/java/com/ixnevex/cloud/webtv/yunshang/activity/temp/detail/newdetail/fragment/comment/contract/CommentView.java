package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActCommentBean;

import java.util.List;

/**
 * The comment tab of the activity page: pages of comments and the outcome of sending one.
 */
public interface CommentView {
    void showToast(String message);

    void showError(String error, boolean isFirstRequest);

    void showComments(List<ActCommentBean> comments, boolean isFirstOrLast);

    void showSendResult(boolean refresh, String message);

    void showEmpty(boolean isFirstLoad);
}
