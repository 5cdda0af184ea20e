/*
 * Declares the video news screen's view, presenter and model roles as nested interfaces. Requests
 * run from presenter to model. The model reports each result back through the presenter's callback
 * methods, and the presenter passes them on to the matching view method.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.video;

import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

public interface VideoNewsContract {

	interface VideoNewsView{
		//加载状态刷新
		void setDetail(NormalNewsBean detail);
		//空布局显示，原因
		void setEmpty(String error);
		//主动错误提示
		void setError(String error);
		/**
		 * Shown when the request itself fails, rather than when the reply is bad or empty.
		 */
		void setNetError(String error);
		//发送评论成功
		void sendSuccess(String msg);
		//发送评论失败
		void sendError(String msg);

		//收藏成功
		void collectSuccess(String msg);
		//收藏出错
		void collectError(String msg);
		//取消收藏成功
		void cancelCollectSuccess();
		//取消收藏失败
		void cancelCollectError(String error);
		//收藏请求被取消，要更改收藏按钮状态
		void cancelCollect();
	}

	interface VideoNewsPresenter{
		//加载信息
		void getDetail(String newsId);
		/**
		 * Called by the model with the loaded detail; unlike getDetail it starts no request.
		 */
		void setDetail(NormalNewsBean detail);

		//收藏
		void collect(String newsId);
		//取消收藏
		void cancelCollect(String newsId);
		//发送评论
		void sendComment(String title,String catalogId,String type,String id,String commentUser,String content);

		//新闻点击数统计
		void count(String newsId);

		//加载错误
		void setError(int type,String error);
		//收藏结果
		void collectSuccess(String msg);
		/**
		 * Unlike cancelCollect below, these four report a completed request, not a cancelled one.
		 */
		void collectError(String msg);
		void cancelCollectSuccess();
		void cancelCollectError(String error);
		//收藏请求被取消要修改收藏按钮
		void cancelCollect();

		//发表评论结果
		void sendSuccess(String msg);
		void sendError(String msg);
	}

	interface VideoNewsModel{
		//加载信息
		void getDetail(String newsId);

		//收藏
		void collect(String newsId);
		//取消收藏
		void cancelCollect(String newsId);
		//发送评论
		void sendComment(String title,String catalogId,String type,String id,String commentUser,String content);

		/**
		 * Records a view of the news item; the result is only logged and nothing is reported back.
		 */
		void count(String newsId);
	}
}
