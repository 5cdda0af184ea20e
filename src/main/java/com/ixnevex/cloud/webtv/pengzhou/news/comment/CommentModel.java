/*
 * Fetches a news item's comments and posts new ones over HTTP, and reports every outcome
 * asynchronously to the CommentPresenter given at construction. getComment treats a commentId of
 * "0" as the first page and any other value as a load-more request. That split decides which
 * numeric code goes to setError, and whether setComment is told the rows are additional.
 * sendComment posts a form and counts the post as accepted when the reply text contains "SUCCESS".
 * Both requests are tagged with the application context.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.comment;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonComment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CommentModel implements CommentContract.CommentModel {

    /**
     * Receives every result from both requests; it is set once in the constructor and is called
     * from the HTTP callbacks.
     */
    private CommentPresenter mPresenter;

    public CommentModel(CommentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getComment(String newsId, final String commentId) {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/news/comments")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("newsId", newsId)
                .addParams("commentID", commentId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonComment>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so the screen never shows an error for
                        // a request that was dropped on purpose.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            // Code 0 (first page) makes the presenter show the full network-error
                            // state; code 1 (load-more) only shows a message, so rows already on
                            // screen stay visible.
                            if (commentId.equals("0")) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonComment response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                if (commentId.equals("0")) {
                                    // isMore is false for the first page and true for later pages;
                                    // the view uses it to replace or extend its list.
                                    mPresenter.setComment(response.getData(), false);
                                } else {
                                    mPresenter.setComment(response.getData(), true);
                                }
                            } else {
                                // A 200 reply with no rows is handled exactly like a 202 reply
                                // below: code 2 shows the empty state on the first page, and code
                                // 3 only logs on later pages, so paging past the end stays quiet.
                                if (commentId.equals("0")) {
                                    mPresenter.setError(2, "暂无任何评论！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if (commentId.equals("0")) {
                                mPresenter.setError(2, "暂无任何评论！");
                            } else {
                                mPresenter.setError(3, "no more");
                            }
                        } else {
                            // Any other server code becomes 4 (error state) on the first page or 5
                            // (a message) on later pages.
                            if (commentId.equals("0")) {
                                mPresenter.setError(4, "解析出错，加载失败！");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }

                });
    }

    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        // The form is assembled in a local builder and then built and executed once in the next
        // statement.
        PostFormBuilder commentBuilder = OkHttpUtils.post()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(164))
                .addParams("Title", title)
                .addParams("catalogId", catalogId)
                .addParams("catalogType", type)
                .addParams("articleId", id)
                .addParams("commentUser", commentUser)
                .addParams("content", content)
                .addParams("ip", "127.0.0.1")
                .addParams("logo", MyConfig.headicon)
                .tag(AppContext.getContext());

        // The reply is read as plain text rather than parsed JSON.
        commentBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_sendmsg", String.valueOf(e.getMessage()));
                            mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A substring test decides the outcome, so any body containing "SUCCESS"
                        // counts as accepted, and anything else, including an empty body, counts
                        // as a failure.
                        if (response.contains("SUCCESS")) {
                            mPresenter.sendSuccess("跟帖成功，等待审核!");
                        } else {
                            mPresenter.sendError("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }

}
