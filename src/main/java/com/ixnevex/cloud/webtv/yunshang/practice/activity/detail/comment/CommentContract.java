/*
 * Callbacks for activity comments: a paged list with a load-more flag, results of posting a
 * comment and of loading a volunteer's info, and toasts for other failures.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import java.util.List;

public interface CommentContract {
    interface CommentView {
        void showToast(String msg);
        void onCommentSuccess(String msg);
        void onCommentsLoaded(List<PracticeCommentBean> result, boolean isLoadMore);
        void onLoadFailed(String msg, boolean isLoadMore);
        void onUserInfoLoaded(PracticeVolunteerBean info);
    }
}
