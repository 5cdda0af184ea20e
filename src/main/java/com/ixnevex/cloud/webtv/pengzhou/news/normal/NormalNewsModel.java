/*
 * Loads and updates one news article for the normal-news screen over HTTP. It covers the detail,
 * comments, banner ads, view counting, collecting, liking and posting comments. Each public method
 * builds one OkHttpUtils request tagged with the app context and runs it asynchronously. It then
 * reports the outcome to the presenter given at construction, which is the only shared state.
 * Replies are judged in three ways: typed JSON replies by a code of 200, plain-text replies by
 * containing "SUCCESS", and like replies by a returnCode of "0". Canceled calls never produce an
 * error callback, and the two collect methods call the presenter's cancelCollect() instead.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.normal;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNormalNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public class NormalNewsModel implements NormalNewsContract.NormalModel {

    /**
     * Receives every result from every callback. It is set once in the constructor and used
     * without a check, so the model must be built with a live presenter.
     */
    private NormalNewsPresenter mPresenter;

    public NormalNewsModel(NormalNewsPresenter presenter) {
        super();
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String newsId) {
        // Sends the signed-in user name along with the site and news id. A reply with code 200
        // hands its data bean to the presenter, and any other code is reported as error kind 1.
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/news/commonNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", "164")
                .addParams("newsId", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNormalNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Requests canceled through their tag also arrive in onError, so skipping
                        // them means a canceled load shows no error message.
                        if (!call.isCanceled()) {
                            // Log.e needs a non-null message, so a missing exception message is
                            // logged as the text "null".
                            Log.e("error_normaldetail", e.getMessage() == null ? "null" : e.getMessage());
                            // Kind 0 marks a transport failure, which the presenter shows as an
                            // error rather than as the empty state.
                            mPresenter.detailError(0, "网络异常，加载出错！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNormalNews response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            // Kind 1 marks a reply that arrived but carried no usable data, for
                            // example code 404 or 500.
                            mPresenter.detailError(1, "暂无任何数据！");
                        }
                    }
                });
    }

    @Override
    public void getComment(String newsId) {
        // Calls the same endpoint as getDetail but without the user name, and keeps only the
        // article's comment list from the returned bean.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/news/commonNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("newsId", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNormalNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_comment", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.commentError(0, "网络异常，获取评论失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNormalNews response, int id) {
                        if (response.getCode() == 200) {
                            // Relies on a 200 reply carrying a data bean, because
                            // getArticleComment() is called on it directly.
                            mPresenter.commentSuccess(response.getData().getArticleComment());
                        } else {
                            mPresenter.commentError(1, "暂无任何评论！");
                        }
                    }
                });
    }

    @Override
    public void getAdv(String catalogId) {
        // Loads banner ads for the given catalog. A transport failure and a non-200 code both end
        // in the same advError() call, so the presenter cannot tell them apart.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/adv/getBanerAdv")
                .addParams("siteId", "164")
                .addParams("catalogId", catalogId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_adv", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.advError();
                        }
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setAdv(response.getData());
                        } else {
                            mPresenter.advError();
                        }
                    }
                });
    }

    @Override
    public void count(String newsId) {
        // Records one view of the article. The reply body is not parsed and nothing reaches the
        // presenter, so the result only shows in the log.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_count", e.getMessage() == null ? "null" : e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any non-null body, whatever its text, is logged as a successful count.
                        if (response == null) {
                            Log.e("error_count", "新闻点击数返回为空！");
                        } else {
                            Log.i("success_count", "点击数统计成功！");
                        }
                    }
                });
    }

    @Override
    public void collect(String newsId) {
        // Uses the shared method-dispatch URL with method=collectArticle and the current user
        // name. The reply is plain text that is checked for a substring.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.i("@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.collectError("网络异常，请稍后重试！");
                        } else {
                            // A canceled collect request is turned into the presenter's
                            // cancelCollect() and is not reported as a collect error.
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@收藏", response);
                        // This is a substring match, so a reply containing "SUCCESS" anywhere in
                        // its text counts as collected.
                        if (response.contains("SUCCESS")) {
                            mPresenter.collectSuccess("成功收藏");
                        } else {
                            mPresenter.collectError("收藏失败，请稍后重试！");
                        }
                    }
                });
    }


    @Override
    public void cancelCollect(String newsId) {
        // Mirrors collect with method=deleteCollectArticle. Success goes to cancelCollectSuccess()
        // and failure to cancelCollectError().
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.i("@@取消收藏出错", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.cancelCollectError("网络异常，请稍后重试!");
                        } else {
                            // As in collect, a canceled request ends in the presenter's
                            // cancelCollect() instead of an error.
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@取消收藏", response);
                        if (response.contains("SUCCESS")) {
                            mPresenter.cancelCollectSuccess();
                        } else {
                            mPresenter.cancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void like(String newsId) {
        // Sends only the tag name, method and article ID, without a user name or site id. The
        // reply is JSON and is judged by isReturnCodeZero.
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "getGoodViewCount")
                .addParams("ID", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // A transport failure and a rejected reply give the same message, so
                            // the view cannot tell them apart.
                            mPresenter.likeError("出错了,请稍后重试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isReturnCodeZero(response)) {
                            mPresenter.likeSuccess();
                        } else {
                            mPresenter.likeError("出错了,请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void cancelLike(String newsId) {
        // Same request shape as like, but with method=getCancelGoodViewCount, and it reports
        // through the cancel-like callbacks.
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "getCancelGoodViewCount")
                .addParams("ID", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.cancelLikeError("出错了,请稍后重试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isReturnCodeZero(response)) {
                            mPresenter.cancelLikeSuccess();
                        } else {
                            mPresenter.cancelLikeError("出错了,请稍后重试！");
                        }
                    }
                });
    }

    /**
     * True only when the praise reply is a JSON object whose returnCode is "0".
     */
    private static boolean isReturnCodeZero(String response) {
        try {
            // optString turns a numeric returnCode into text, so both {"returnCode":"0"} and
            // {"returnCode":0} give true. A missing key yields "" and so false.
            return "0".equals(new JSONObject(response).optString("returnCode"));
        } catch (JSONException e) {
            // Text that is not a JSON object, such as a plain "SUCCESS" reply, lands here and
            // counts as a failure.
            return false;
        }
    }

    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        // Posts the comment as form fields, adding the user's head icon and a fixed loopback ip.
        // The title, catalog, type and article id are passed on from the caller unchanged.
        OkHttpUtils.post()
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
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_sendmsg", e.getMessage() == null ? "null" : e.getMessage());
                            // Canceled posts are skipped as in the other methods, so a canceled
                            // send reports nothing to the view.
                            mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is matched by substring like the collect replies. It is not
                        // parsed as JSON.
                        if (response.contains("SUCCESS")) {
                            // Success means the comment was accepted for review, not published.
                            // This class does not refresh the comment list after it.
                            mPresenter.sendSuccess("跟帖成功，等待审核!");
                        } else {
                            mPresenter.sendError("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }

}
