/*
 * Loads the comment list for a news item and posts new comments, passing each outcome back to the
 * comment view. Both calls are asynchronous OkHttpUtils requests. Each failure path calls
 * showMessage first and then the matching error method on the view. The inner callback parses the
 * list response with Gson and turns any code other than 200 into null, so onResponse treats null
 * as a failed parse.
 */
package com.ixnevex.cloud.webtv.pengzhou.comment;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonComment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentPresenter  implements CommentContract.CommentPresenter {
    /**
     * Receives every result from both requests; set once in the constructor.
     */
    private CommentContract.CommentView commentView;

    public CommentPresenter(CommentContract.CommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void start() {
        // start does no loading itself; it only hands control to the view's init.
        commentView.init();
    }

    @Override
    public void commentHttpInvoke(String newsId, String commentID) {
        // GET with query parameters; the callback's onResponse receives whatever
        // parseNetworkResponse returned, so a non-200 code arrives here as null.
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/news/comments")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("newsId", newsId)
                .addParams("commentID", commentID)
                .build()
                .execute(new NewsDetailCommentCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Exception messages can be null, so a placeholder text is shown instead
                        // of passing null to the view.
                        commentView.showMessage(e.getMessage() == null ? "空" : e.getMessage());
                        commentView.showCommentError();
                    }
                    @Override
                    public void onResponse(JsonComment response, int id) {
                        // Null means the server code was not 200, which parseNetworkResponse maps
                        // to null.
                        if (response == null) {
                            commentView.showMessage("数据解析出错！");
                            commentView.showCommentError();
                        } else {
                            // The raw List cast skips generic checking; the elements reach the
                            // view typed as CommentBean without being checked.
                            List<CommentBean> beanList = (List) response.getData();
                            commentView.showCommentSuccess(beanList);
                        }
                    }
                });
    }

    @Override // 调用发布评论接口
    public void sendComment(String title, final String catalogId, String type, String id, String commentUser, String content) {
        // Form POST to the shared HttpCodeUrl endpoint; the method value addComment selects the
        // action, and siteId uses the same number as the comment-list query.
        OkHttpUtils.post()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName",MyConfig.SITE_NAME)
                .addParams("method","addComment")
                .addParams("siteId",String.valueOf(164))
                .addParams("Title",title)
                .addParams("catalogId",catalogId)
                .addParams("catalogType",type)
                .addParams("articleId",id)
                .addParams("commentUser",commentUser)
                .addParams("content",content)
                .addParams("ip","127.0.0.1")
                .addParams("logo",MyConfig.headicon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@发送评论异常信息", e.getMessage() == null ? "空" : e.getMessage());
                        commentView.showMessage("网络异常！");
                        commentView.commentError();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // Success is judged only by the body containing the substring SUCCESS
                        // anywhere; any other body, including an empty one, takes the
                        // retry-message path.
                        if (response.contains("SUCCESS")) {
                            commentView.commentSuccess();
                        } else {
                            commentView.showMessage("发布评论失败，请稍后重试!");
                            commentView.commentError();
                        }
                    }
                });
    }

    /**
     * Base callback for comment-list requests; subclasses supply onError and onResponse.
     */
    public abstract class NewsDetailCommentCallBack extends Callback<JsonComment> {

        @Override
        public JsonComment parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonComment bean = new Gson().fromJson(result, JsonComment.class);
            // Exceptions from reading or parsing, such as a malformed JSON body, are not caught
            // here and propagate through the declared throws clause.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
