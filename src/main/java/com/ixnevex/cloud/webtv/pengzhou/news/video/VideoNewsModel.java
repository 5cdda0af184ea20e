/*
 * Sends the video news page's HTTP requests through OkHttpUtils and turns each reply into a call
 * on the presenter. Detail loading parses JSON and maps the reply code to a detail, empty or error
 * result. Collect, cancel-collect and comment replies are plain strings, judged by whether they
 * contain SUCCESS. Every request is tagged with the application context, and each error handler
 * checks isCanceled. For detail, comment and count, a cancelled call stays silent, while collect
 * and cancel-collect report it through cancelCollect so the button state can be restored.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.video;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNormalNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VideoNewsModel implements VideoNewsContract.VideoNewsModel{

	/**
	 * Receives every result; set once in the constructor, so callbacks always reach the presenter
	 * that created this model.
	 */
	private VideoNewsPresenter mPresenter;

	public VideoNewsModel(VideoNewsPresenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void getDetail(String newsId) {
		OkHttpUtils.get()
				.url("http://conf.example/App_Config/news/commonNews")
				.addParams("tagName", MyConfig.SITE_NAME)
				.addParams("userName",MyConfig.userName)
				.addParams("siteId", "164")
				.addParams("newsId",newsId)
				.tag(AppContext.getContext())
				.build()
				.execute(new GenericsCallback<JsonNormalNews>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Cancelled calls are skipped so no error view follows a request that was
						// cancelled.
						if (!call.isCanceled()){
							// getMessage can be null, so a fixed placeholder is logged instead.
							Log.e("error_http", e.getMessage()==null?"空":e.getMessage());
							mPresenter.setError(0, "网络异常，加载失败！");
						}
					}

					@Override
					public void onResponse(JsonNormalNews response, int id) {
						// Code 200 delivers the data, 202 means no content (error type 2), and any
						// other code counts as a parse failure (type 1). A transport failure above
						// is type 0, which the presenter maps to the network-error view.
						if (response.getCode() == 200){
							mPresenter.setDetail(response.getData());
						}else if (response.getCode() == 202){
							mPresenter.setError(2,"暂无任何内容！");
						}else {
							mPresenter.setError(1, "解析出错，加载失败！");
						}
					}
				});
	}

	@Override
	public void collect(String newsId) {
		// Uses the shared endpoint with method collectArticle; the article id is sent as
		// articleID.
		OkHttpUtils.get()
				.url(MyConfig.HttpCodeUrl)
				.addParams("tagName",MyConfig.SITE_NAME)
				.addParams("method", "collectArticle")
				.addParams("userName", MyConfig.userName)
				.addParams("siteId", String.valueOf(164))
				.addParams("articleID", newsId)
				.tag(AppContext.getContext())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (!call.isCanceled()){
							Log.i("@@收藏出错",e.getMessage()==null?"空":e.getMessage());
							mPresenter.collectError("网络异常，请稍后重试！");
						}else {
							// A cancelled collect still notifies the presenter so the view can
							// reset its collect button.
							mPresenter.cancelCollect();
						}
					}

					@Override
					public void onResponse(String response, int id) {
						Log.i("@@收藏",response);
						// A substring test: any body containing SUCCESS anywhere counts as
						// success, and everything else is a failure.
						if (response.contains("SUCCESS")){
							mPresenter.collectSuccess("成功收藏");
						}else {
							mPresenter.collectError("收藏失败，请稍后重试！");
						}
					}
				});
	}

	@Override
	public void cancelCollect(String newsId) {
		// Same request as collect but with method deleteCollectArticle, and results go to the
		// cancel-collect callbacks.
		OkHttpUtils.get()
				.url(MyConfig.HttpCodeUrl)
				.addParams("tagName",MyConfig.SITE_NAME)
				.addParams("method", "deleteCollectArticle")
				.addParams("userName", MyConfig.userName)
				.addParams("siteId", String.valueOf(164))
				.addParams("articleID", newsId)
				.tag(AppContext.getContext())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (!call.isCanceled()){
							Log.i("@@取消收藏出错", e.getMessage()==null?"空":e.getMessage());
							mPresenter.cancelCollectError("网络异常，请稍后重试!");
						}else {
							// As with collect, cancellation is reported so the button state can be
							// put back.
							mPresenter.cancelCollect();
						}
					}

					@Override
					public void onResponse(String response, int id) {
						Log.i("@@取消收藏",response);
						if (response.contains("SUCCESS")){
							mPresenter.cancelCollectSuccess();
						}else {
							mPresenter.cancelCollectError("取消失败，请稍后重试！");
						}
					}
				});
	}

	@Override
	public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
		// POST, carrying the comment fields plus a fixed ip value and the avatar from
		// MyConfig.headicon; userName is not sent here, commentUser names the author.
		OkHttpUtils.post()
				.url(MyConfig.HttpCodeUrl)
				.addParams("tagName",MyConfig.SITE_NAME)
				.addParams("method", "addComment")
				.addParams("siteId", String.valueOf(164))
				.addParams("Title",title)
				.addParams("catalogId",catalogId)
				.addParams("catalogType",type)
				.addParams("articleId",id)
				.addParams("commentUser",commentUser)
				.addParams("content",content)
				.addParams("ip","127.0.0.1")
				.addParams("logo",MyConfig.headicon)
				.tag(AppContext.getContext())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A cancelled comment request reports nothing, so the view gets neither
						// success nor error.
						if (!call.isCanceled()){
							Log.e("error_sendmsg",e.getMessage()==null?"空":e.getMessage());
							mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
						}
					}

					@Override
					public void onResponse(String response, int id) {
						if (response.contains("SUCCESS")){
							// A match only means the server accepted the comment; the message
							// tells the user it still awaits review.
							mPresenter.sendSuccess("跟帖成功，等待审核!");
						}else {
							mPresenter.sendError("跟帖失败，请稍后重试!");
						}
					}
				});
	}

	@Override
	public void count(String newsId) {
		// No presenter call is made in any branch; outcomes are only logged.
		OkHttpUtils.get()
				.url("http://conf.example/App_Config/news/NewsCount")
				.addParams("newsId",newsId)
				.addParams("tagName",MyConfig.SITE_NAME)
				.addParams("siteId", String.valueOf(164))
				.tag(AppContext.getContext())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (!call.isCanceled()){
							Log.e("error_count",e.getMessage()==null?"空":e.getMessage());
						}
					}

					@Override
					public void onResponse(String response, int id) {
						// Only a null body counts as failure; any non-null body, even one
						// reporting an error, is logged as success.
						if (response == null){
							Log.e("error_count","新闻点击数返回为空！");
						}else {
							Log.i("success_count","点击数统计成功！");
						}
					}
				});
	}
}
