/*
 * Fetches a small-video item's detail and its comment pages, posts new comments and records a view
 * hit over HTTP through OkHttpUtils. Every outcome goes back to the presenter given to the
 * constructor. Each method sends one asynchronous request with a fixed siteId, so callbacks can
 * finish in any order. getDetail, getComment and sendComment parse the JSON body into a typed
 * response through GenericsCallback. getDetail and getComment treat code 200 as data, 202 as
 * nothing to show and any other code as a parse failure, while sendComment accepts only 200.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.detail;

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

public class SmallVideoDetailModel implements SmallVideoDetailContract.SmallVideoDetailModel {

    /**
     * Receives every result from the callbacks below; in this class no result reaches the view
     * except through it.
     */
    private SmallVideoDetailPresenter mPresenter;

    public SmallVideoDetailModel(SmallVideoDetailPresenter
                                         mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(String newsId) {
        OkHttpUtils.get()
                .url("http://api.example/NewsControl/recommendNews/newsDetailAndCom")
                .addParams("newsId",newsId)
                .addParams("siteId", "142")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCatchSmall>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Requests are tagged with the application context, so they can be
                        // cancelled by tag; a cancelled call reports nothing, which keeps a
                        // cancelled load from putting the view into an error state.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setError(0,"网络异常，加载失败！");
                        }
                    }
                    @Override
                    public void onResponse(JsonCatchSmall response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2,"暂无任何内容！");
                        } else {
                            mPresenter.setError(1,"解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getComment(final String page, String number, String newsId) {
        OkHttpUtils.get()
                .url("http://api.example/NewsControl/comment/list")
                .addParams("siteId", "142")
                .addParams("page", page)
                .addParams("number", number)
                .addParams("newsId",newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCatchComment>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            if (page.equals("1")){
                                mPresenter.setCommentError("网络异常，加载失败！");
                            }else {
                                mPresenter.setCommentMessage("网络异常，请稍后再试！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonCatchComment response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 whose list is null or empty is handled exactly like a 202.
                            if (null == response.getData() || response.getData().size() <= 0) {
                                if (page.equals("1")) {
                                    mPresenter.setCommentEmpty("暂无任何评论！");
                                } else {
                                    mPresenter.setLog("no more");
                                }
                            } else {
                                // isMore is false for page 1, so the view replaces its comments,
                                // and true for later pages, so the new comments are appended.
                                if (page.equals("1")) {
                                    mPresenter.setComment(response.getData(), false);
                                }else {
                                    mPresenter.setComment(response.getData(), true);
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if (page.equals("1")) {
                                mPresenter.setCommentEmpty("暂无任何评论！");
                            } else {
                                mPresenter.setLog("no more");
                            }
                        } else {
                            if (page.equals("1")) {
                                mPresenter.setCommentError("解析出错，加载失败！");
                            }else {
                                mPresenter.setCommentMessage("解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void sendComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        OkHttpUtils
                .post()
                .url("http://api.example/NewsControl/comment/addCom")
                .addParams("siteId", "142")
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

    @Override
    public void count(String newsId) {
        OkHttpUtils
                .get()
                .url("http://api.example/NewsControl/recommendNews/onClick")
                .addParams("siteId", "142")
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
                        Log.i("count_catch","success");
                    }
                });
    }


}
