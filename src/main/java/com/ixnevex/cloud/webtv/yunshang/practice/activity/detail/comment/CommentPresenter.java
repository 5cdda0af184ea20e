/*
 * Loads an activity's comments page by page, posts a new comment, and fetches the volunteer record
 * for a user name, each as one request to the practice service. List results follow the paging
 * rule of the other practice lists: the load-more flag is false only for page "1". Posting and the
 * volunteer lookup report failure through showToast, with either the server's message or a fixed
 * network-error text. Only the comment list has its own failure callback.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeComment;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class CommentPresenter {

    private final CommentContract.CommentView view;

    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
    }

    /**
     * Comments arrive as JsonPracticeComment. Code 200 with a non-empty list calls
     * onCommentsLoaded; an empty or null list gives "暂无数据"; any other code gives the server's
     * message. For example, page "2" with no items yields onLoadFailed("暂无数据", true).
     */
    public void getCommentList(final String actId, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/activity/comments")
                .addParams("actId", actId)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeComment>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFailed("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeComment response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.onCommentsLoaded(response.getData(), !"1".equals(page));
                        } else {
                            view.onLoadFailed(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Success is decided by code 200 alone, and the view gets the server's message either way,
     * through onCommentSuccess or showToast. This method does not reload the comment list.
     */
    public void sendComment(final String actId, final String userName, final String content) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/activity/comment")
                .addParams("actId", actId)
                .addParams("userName", userName)
                .addParams("content", content)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            view.onCommentSuccess(response.getMessage());
                        } else {
                            view.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * onUserInfoLoaded needs both code 200 and non-null data. A 200 without data reaches showToast
     * with whatever message the server sent.
     */
    public void getVolunteerInfo(final String userName) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/byUser")
                .addParams("userName", userName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<PracticeVolunteerBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<PracticeVolunteerBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onUserInfoLoaded(response.getData());
                        } else {
                            view.showToast(response.getMessage());
                        }
                    }
                });
    }
}
