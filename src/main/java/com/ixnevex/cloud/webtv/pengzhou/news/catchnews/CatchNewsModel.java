/*
 * Issues the HTTP calls behind the catch-news screen and turns each reply into a call on
 * CatchNewsPresenter. Every request carries the fixed siteId 164 and is tagged with the
 * application context. Every callback first drops canceled calls, so a canceled request never
 * reaches the presenter. GenericsCallback parses replies into typed JSON objects, and their code
 * picks the branch: 200 carries data, 202 means there is nothing to show, and any other code is
 * reported as a parse failure. The model keeps no view state, and the presenter passed to the
 * constructor is the only receiver of results.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.catchnews;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCatchComment;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCatchSmall;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CatchNewsModel implements CatchNewsContract.CatchNewsModel {

    /**
     * Receives every result. It is set once in the constructor, which CatchNewsPresenter calls
     * with itself, so the two objects reference each other.
     */
    private CatchNewsPresenter mPresenter;

    public CatchNewsModel(CatchNewsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Loads one news item together with its comments. The outcome maps to a setError code: a
     * transport failure gives 0, a 202 body gives 2, and any other non-200 code, such as 500,
     * gives 1.
     */
    @Override
    public void getDetail(String newsId) {
        OkHttpUtils.get().url("http://recnews.example/NewsControl/recommendNews/newsDetailAndCom")
                .addParams("newsId", newsId)
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCatchSmall>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call stops here without reaching the presenter, so canceling
                        // by tag never produces an error message.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCatchSmall response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    /**
     * Loads one page of comments. page is final so the callbacks can tell the first page from
     * later ones. Only first-page problems go to setCommentError or setCommentEmpty. Later pages
     * use the lighter setCommentMessage or setLog.
     */
    @Override
    public void getComment(final String page, String number, String newsId) {
        OkHttpUtils.get().url("http://recnews.example/NewsControl/comment/list")
                .addParams("siteId", "164")
                .addParams("page", page)
                .addParams("number", number)
                .addParams("newsId", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCatchComment>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            // The comparison is against the string "1", so a page sent as "01" is
                            // treated as a later page.
                            if (page.equals("1"))
                                mPresenter.setCommentError("网络异常，加载失败！");
                            else
                                mPresenter.setCommentMessage("网络异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCatchComment response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 reply with a null or empty list is handled like a 202: on page
                            // 1 it reports that there are no comments, and on page 3 it only logs
                            // "no more".
                            if (null != response.getData() && response.getData().size() > 0) {
                                if (page.equals("1")) {
                                    // isMore is false for page 1 and true for every later page.
                                    mPresenter.setComment(response.getData(), false);
                                } else {
                                    mPresenter.setComment(response.getData(), true);
                                }
                            } else {
                                if (page.equals("1"))
                                    mPresenter.setCommentEmpty("暂无任何评论！");
                                else
                                    mPresenter.setLog("no more");
                            }
                        } else if (response.getCode() == 202) {
                            if (page.equals("1"))
                                mPresenter.setCommentEmpty("暂无任何评论！");
                            else
                                mPresenter.setLog("no more");
                        } else {
                            if (page.equals("1"))
                                mPresenter.setCommentError("解析出错，加载失败！");
                            else
                                mPresenter.setCommentMessage("解析出错，加载失败！");
                        }
                    }
                });
    }

    /**
     * Posts a new comment, with the news id sent under the parameter name newId. Only code 200
     * counts as success. Every other code, and any transport failure that was not a cancel, ends
     * in sendError, so each uncanceled request yields exactly one of sendSuccess or sendError.
     */
    @Override
    public void sendComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        OkHttpUtils.post().url("http://recnews.example/NewsControl/comment/addCom")
                .addParams("siteId", "164")
                .addParams("newId", newsId)
                .addParams("content", content)
                .addParams("userName", userName)
                .addParams("nickName", nickName)
                .addParams("userAvatar", userAvatar)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.sendError("网络异常，评论失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.sendSuccess("评论成功！");
                        } else {
                            mPresenter.sendError("解析出错，评论失败！");
                        }
                    }
                });
    }

    /**
     * Reports a view of the news item. The reply body is ignored and a failure is only logged, so
     * nothing reaches the presenter either way. A plain StringCallback suffices because no JSON is
     * parsed.
     */
    @Override
    public void count(String newsId) {
        OkHttpUtils.get().url("http://recnews.example/NewsControl/recommendNews/onClick")
                .addParams("siteId", "164")
                .addParams("newsId", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_count", String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("count_catch", "success");
                    }
                });
    }
}
