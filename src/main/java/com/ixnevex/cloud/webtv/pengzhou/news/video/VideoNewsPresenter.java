/*
 * Sits between VideoNewsActivity and VideoNewsModel: request methods pass straight to the model,
 * and result callbacks pass straight to the view. It builds its own model and hands itself to it,
 * so the model's asynchronous replies come back here.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.video;

import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

public class VideoNewsPresenter implements VideoNewsContract.VideoNewsPresenter{

	/**
	 * Held as the concrete activity, not the view interface.
	 */
	private VideoNewsActivity mView;
	private VideoNewsModel mModel;

	public VideoNewsPresenter(VideoNewsActivity view) {
		this.mView = view;
		// Passing this lets the model call the result methods below.
		this.mModel = new VideoNewsModel(this);
	}

	@Override
	public void getDetail(String newsId) {
		mModel.getDetail(newsId);
	}

	@Override
	public void collect(String newsId) {
		mModel.collect(newsId);
	}

	@Override
	public void cancelCollect(String newsId) {
		mModel.cancelCollect(newsId);
	}

	@Override
	public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
		mModel.sendComment(title,catalogId,type,id,commentUser,content);
	}

	@Override
	public void count(String newsId) {
		mModel.count(newsId);
	}

	@Override
	public void setDetail(NormalNewsBean detail) {
		mView.setDetail(detail);
	}

	@Override
	public void setError(int type, String error) {
		// Maps the model's error codes: 0 is a network failure, 1 a parse or server error, and 2
		// no content. Any other value is dropped without a view call.
		switch (type){
			case 0:
				mView.setNetError(error);
				break;
			case 1:
				mView.setError(error);
				break;
			case 2:
				mView.setEmpty(error);
				break;
		}
	}

	@Override
	public void collectSuccess(String msg) {
		mView.collectSuccess(msg);
	}

	@Override
	public void collectError(String msg) {
		mView.collectError(msg);
	}

	@Override
	public void cancelCollectSuccess() {
		mView.cancelCollectSuccess();
	}

	@Override
	public void cancelCollectError(String error) {
		mView.cancelCollectError(error);
	}

	@Override
	public void sendSuccess(String msg) {
		mView.sendSuccess(msg);
	}

	@Override
	public void sendError(String msg) {
		mView.sendError(msg);
	}

	@Override
	public void cancelCollect() {
		mView.cancelCollect();
	}
}
