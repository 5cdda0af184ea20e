/*
 * Drives the video news screen's network work: each presenter method fires one asynchronous HTTP
 * request through OkHttpUtils and hands the outcome to a callback of the single view held since
 * construction. News detail, comments and view counts are parsed into JSON beans by three abstract
 * Callback subclasses. These return the bean only when its code is 200 and null otherwise, so
 * onResponse can tell a refused reply from a transport error. Praise replies are judged by their
 * returnCode, while comment and collect replies succeed when the text contains SUCCESS. The count
 * request only logs and never calls the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.videonews;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonAdvCount;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonComment;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGeneralNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoNewsPresenter implements VideoNewsContract.VideoNewsPresenter {

    /**
     * The presenter's only state: set once in the constructor and used by every response callback.
     */
    private VideoNewsContract.VideoNewsView videoNewsView;

    public VideoNewsPresenter(VideoNewsContract.VideoNewsView videoNewsView) {
        this.videoNewsView = videoNewsView;

    }

    @Override
    public void start() {
        // Only initialises the view; no request starts here.
        videoNewsView.init();

    }

    @Override
    public void VideoHttpInvoke(String newsId) {
        // Sends the site tag, the user name held in MyConfig at call time, the fixed site id and
        // the news id. A transport failure gives showHttpError, while a reply whose code is not
        // 200 arrives as null and gives showEmpty. A code 200 reply passes its data on even if
        // that data is null.
        OkHttpUtils
                .get()
                .url("http://conf.webtv.example/App_Config/news/commonNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", "164")
                .addParams("newsId", newsId)
                .build()
                .execute(new GeneralNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        videoNewsView.showHttpError();
                    }

                    @Override
                    public void onResponse(JsonGeneralNews response, int id) {

                        if (response == null) {
                            videoNewsView.showEmpty();
                        } else {
                            GeneralInfoBean bean = response.getData();
                            videoNewsView.showHttpSuccess(bean);
                        }
                    }


                });

    }

    //将通用新闻数据作为参数封装的bean
    public abstract class GeneralNewsCallBack extends Callback<JsonGeneralNews> {

        @Override
        public JsonGeneralNews parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be read only once, so its text is kept in result for both the log and
            // Gson.
            String result = response.body().string();
            Log.i("*************", result);
            JsonGeneralNews bean = new Gson().fromJson(result, JsonGeneralNews.class);
            // Example: a reply whose code is 500 still parses to a bean, but null is returned, so
            // onResponse shows the empty state instead of the error.
            if (bean.getCode() == 200) {
                return bean;
            }

            return null;
        }
    }

    @Override
    public void commentHttpInvoke(String newsId, String commentId) {
        OkHttpUtils
                .get()
                .url("http://conf.webtv.example/App_Config/news/comments")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("commentID", commentId)
                .addParams("newsId", newsId)
                .build()
                .execute(new CommentCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        videoNewsView.showCommentError();


                    }

                    @Override
                    public void onResponse(JsonComment response, int id) {
                        // Null means the server code was not 200, shown as the comment error.
                        if (response == null) {
                            videoNewsView.showCommentError();
                        } else {
                            List<CommentBean> beanList = (List) response.getData();
                            // A null list and an empty list are both passed on as null, so the
                            // view gets null for no comments and never an empty list; data of []
                            // gives showCommentSuccess(null).
                            if (beanList != null && beanList.size() > 0) {
                                videoNewsView.showCommentSuccess(beanList);
                            } else {
                                videoNewsView.showCommentSuccess(null);
                            }

                        }
                    }
                });
    }

    //评论接口
    public abstract class CommentCallBack extends Callback<JsonComment> {

        @Override
        public JsonComment parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@视频新闻评论", result);
            JsonComment bean = new Gson().fromJson(result, JsonComment.class);
            if (bean.getCode() == 200) {
                return bean;
            }
            return null;
        }
    }

    @Override
    public void praise(String newsId) {
        // Asks the MyConfig.HttpCodeUrl endpoint to run getGoodViewCount for the given id; a
        // transport failure and a reply without returnCode 0 both show a message and then call
        // praiseError.
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "getGoodViewCount")
                .addParams("ID", newsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        videoNewsView.showMessage("出错了！");
                        videoNewsView.praiseError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is only a reply whose returnCode is 0; a count such as 10
                        // elsewhere in the reply does not count.
                        if (isReturnCodeZero(response)) {
                            videoNewsView.praiseSuccess();
                        } else {
                            videoNewsView.showMessage("点赞失败！");
                            videoNewsView.praiseError();
                        }

                    }
                });

    }

    @Override
    public void cancelPraise(String id) {
        // Adding tagName before url does not change the request, because the builder only collects
        // both until build(). Success calls the view's cancelPraise, and failures reuse
        // praiseError, so the view cannot tell a failed cancel from a failed praise.
        OkHttpUtils
                .get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getCancelGoodViewCount")
                .addParams("ID", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        videoNewsView.showMessage("出错了！");
                        videoNewsView.praiseError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isReturnCodeZero(response)) {
                            videoNewsView.cancelPraise();
                        } else {
                            videoNewsView.showMessage("取消失败！");
                            videoNewsView.praiseError();
                        }

                    }
                });
    }


    /**
     * True only when the praise reply is a JSON object whose returnCode is "0".
     */
    private static boolean isReturnCodeZero(String response) {
        try {
            // optString turns a numeric 0 into "0" and gives an empty string when the key is
            // absent. So {"returnCode":0} is true, a reply without returnCode is false, and text
            // that is not a JSON object throws JSONException and yields false.
            return "0".equals(new JSONObject(response).optString("returnCode"));
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void sendComment(String InputContent, String catalogId, String catalogType, String articleId, String userName, String comment) {

        // Posts the comment as form fields: InputContent becomes Title, userName becomes
        // commentUser and comment becomes content. It adds a fixed ip and the current
        // MyConfig.headicon as logo. String.valueOf(164) sends the same text as the literal site
        // id used elsewhere.
        OkHttpUtils
                .post()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(164))
                .addParams("Title", InputContent)
                .addParams("catalogId", catalogId)
                .addParams("catalogType", catalogType)
                .addParams("articleId", articleId)
                .addParams("commentUser", userName)
                .addParams("content", comment)
                .addParams("ip", "127.0.0.1")
                .addParams("logo", MyConfig.headicon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Log.i rejects a null message, so a missing exception message is logged
                        // as a placeholder; the other error handlers use the same guard.
                        Log.i("video", e.getMessage() == null ? "空" : e.getMessage());
                        videoNewsView.showMessage("网络异常！");
                        videoNewsView.commentError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("video", response);
                        // This is a case-sensitive substring test: any reply containing SUCCESS
                        // counts, while success in lower case does not.
                        if (response.contains("SUCCESS"))//发布评论成功
                        {
                            videoNewsView.commentSuccess();
                        } else {
                            videoNewsView.showMessage("发布评论失败，请稍后重试!");
                            videoNewsView.commentError();
                        }
                    }
                });


    }

    @Override
    public void collectHttpInvoke(String articleId) {

        // Files the article under the user name held in MyConfig when the call is made.
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID", articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                        // Unlike sendComment, no message is shown here; only collectError is
                        // called.
                        videoNewsView.collectError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@@@@@收藏", response);
                        if (response.contains("SUCCESS"))//收藏成功
                        {
                            videoNewsView.collectSuccess();
                        } else {
                            videoNewsView.collectError();
                        }
                    }
                });

    }

    @Override
    public void cancelCollectHttpInvoke(String articleId) {
        // Mirrors collectHttpInvoke with the deleteCollectArticle method and reports through the
        // cancelCollect pair instead.
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID", articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                        videoNewsView.cancelCollectError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@@@@@取消收藏", response);
                        if (response.contains("SUCCESS"))//取消收藏成功
                        {
                            videoNewsView.cancelCollectSuccess();
                        } else {
                            videoNewsView.cancelCollectError();
                        }
                    }
                });

    }

    @Override
    public void newsDetailCountHttpInvoke(String id) {

        // Sends the news id to the count endpoint. Both outcomes are only logged and the view is
        // never called, so callers get no feedback.
        OkHttpUtils
                .get()
                .url("http://conf.webtv.example/App_Config/news/NewsCount")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .addParams("newsId", id)
                .build()
                .execute(new AdvCountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@@@@新闻点击数出错", e.getMessage() == null ? "空" : e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonAdvCount response, int id) {
                        // A null response here means the code was not 200, yet it is logged under
                        // the success tag, not as an error.
                        if (response == null) {
                            Log.i("@@@@@@@@@@新闻点击数返回成功", "新闻点击数返回为空！");
                        } else {
                            Log.i("@@@@@@@@@@新闻点击数返回成功", response.getMessage() == null ? "空" : response.getMessage());
                        }

                    }
                });

    }


    public abstract class AdvCountCallBack extends Callback<JsonAdvCount> {

        @Override
        public JsonAdvCount parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonAdvCount bean = new Gson().fromJson(result, JsonAdvCount.class);
            if (bean.getCode() == 200) {
                return bean;
            } else {
                return null;
            }

        }
    }


}
