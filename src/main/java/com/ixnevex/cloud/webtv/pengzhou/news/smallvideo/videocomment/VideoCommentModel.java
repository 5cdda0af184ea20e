/*
 * Sends this screen's three HTTP requests (comment page, new comment, detail with its first
 * comments) and reports each outcome to the presenter passed to the constructor. For the list and
 * detail calls, a nested callback class reads the body, logs it and parses it with Gson. The
 * anonymous callbacks then sort the parsed value into data, empty, no-more or error results.
 * Posting reads the reply as plain text and decides success by its content.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.videocomment;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNewComment;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonVideoCommentDetail;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;


import okhttp3.Call;
import okhttp3.Response;

public class VideoCommentModel implements VideoCommentContract.VideoCommentModel {
    /**
     * Receives every result from these requests; it is set once, in the constructor.
     */
    private VideoCommentContract.VideoCommentPresenter mPresenter;

    public VideoCommentModel(VideoCommentContract.VideoCommentPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 获取评论列表
     *
     * @param page
     * @param number
     * @param id
     */
    @Override
    public void getComment(final String page, String number, String id) {
        // Of the three requests, only this one sets 8-second connect, read and write timeouts.
        OkHttpUtils
                .get()
                .url("http://recnews.example/NewsControl/comment/list")
                .addParams("page", page)
                .addParams("number", number)
                .addParams("newsId", id)
                .build()
                .connTimeOut(8000)
                .readTimeOut(8000)
                .writeTimeOut(8000)
                .execute(new CommentCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@获取评论出错", e.getMessage() == null ? "null" : e.getMessage());
                        // A transport failure is reported with kind 1, whatever the page.
                        mPresenter.setError("服务器或网络异常,点击重新加载！", 1);
                    }

                    @Override
                    public void onResponse(JsonNewComment response, int id) {
                        // A null response or missing data is reported as an error on the first
                        // page: kind 0 for no comments and kind 2 for a null response. On any
                        // other page it becomes no-more. page is compared as text, so only "1"
                        // counts as the first page.
                        if (response != null) {
                            if (response.getData() != null) {
                                mPresenter.setComment(response.getData());
                            } else {
                                if (page.equalsIgnoreCase("1")) {
                                    mPresenter.setError("暂无任何评论,点击刷新试试！", 0);
                                } else {
                                    mPresenter.setNoMore();
                                }
                            }
                        } else {
                            if (page.equalsIgnoreCase("1")) {
                                mPresenter.setError("请求失败，点击重新加载！", 2);
                            } else {
                                mPresenter.setNoMore();
                            }
                        }
                    }
                });
    }

    /**
     * 发送评论内容
     *
     * @param id
     * @param content
     * @param userName
     * @param nickName
     * @param userAvatar
     */
    @Override
    public void sendComment(String id, String content, String userName, String nickName, String userAvatar) {
        // The comment is sent as POST form parameters with a fixed site id and the user fields
        // given by the caller.
        OkHttpUtils
                .post()
                .url("http://recnews.example/NewsControl/comment/addCom")
                .addParams("siteId", "142")
                .addParams("newId", id)
                .addParams("content", content)
                .addParams("userName", userName)
                .addParams("nickName", nickName)
                .addParams("userAvatar", userAvatar)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@发送评论失败", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.sendError("发送评论失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is judged by substring, so a reply such as {"code":200} or any
                        // text containing "success" counts, and anything else is reported as a
                        // failure.
                        if (response.contains("200") || response.contains("success")) {
                            mPresenter.sendSuccess();       //发送成功
                        } else {
                            mPresenter.sendError("发送评论失败！");
                        }
                    }
                });
    }

    /**
     * 获取详情
     *
     * @param id
     */
    @Override
    public void getDetail(String id) {
        OkHttpUtils
                .get()
                .url("http://recnews.example/NewsControl/recommendNews/newsDetailAndCom")
                .addParams("newsId", id)
                .addParams("siteId", "142")
                .build()
                .execute(new DetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@获取小视频详情出错", e.getMessage() == null ? "null" : e.getMessage());
                        // A transport failure reports kind 1 and, unlike the cases below, leaves
                        // the count alone.
                        mPresenter.setDetailError(1, "服务器或网络异常,点击重新加载！");
                    }

                    @Override
                    public void onResponse(JsonVideoCommentDetail response, int id) {
                        // With data present, the detail is passed on first and its total second.
                        // Both other cases reset the total to 0 beside the detail error: kind 0
                        // for missing data and kind 2 for a null response.
                        if (response != null) {
                            if (response.getData() != null) {
                                mPresenter.setDetail(response.getData());
                                mPresenter.setCount(response.getData().getCount());
                            } else {
                                mPresenter.setDetailError(0, "暂无任何详情内容,点击刷新试试！");
                                mPresenter.setCount(0);
                            }
                        } else {    //请求失败，点击重新加载
                            mPresenter.setDetailError(2, "请求失败，点击重新加载！");
                            mPresenter.setCount(0);
                        }
                    }
                });
    }

    /**
     * 获取评论列表
     */
    abstract class CommentCallBack extends Callback<JsonNewComment> {
        /**
         * Runs before onResponse. The body can be read only once, so it is kept as a string for
         * both logging and parsing. Gson yields null for an empty body, and onResponse treats that
         * as a failed request.
         */
        @Override
        public JsonNewComment parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@评论列表", result);
            JsonNewComment bean = new Gson().fromJson(result, JsonNewComment.class);
            return bean;
        }
    }

    /**
     * 获取详情
     */
    abstract class DetailCallBack extends Callback<JsonVideoCommentDetail> {
        /**
         * Same handling as CommentCallBack, but parsed into the detail type used by getDetail.
         */
        @Override
        public JsonVideoCommentDetail parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@详情", result);
            JsonVideoCommentDetail bean = new Gson().fromJson(result, JsonVideoCommentDetail.class);
            return bean;
        }
    }

}
