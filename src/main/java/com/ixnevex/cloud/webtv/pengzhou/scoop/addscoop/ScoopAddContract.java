/*
 * Declares the add-scoop view, presenter and model. The presenter carries the model's two commit
 * overloads together with the view's four outcome methods, matching them name for name.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import java.io.File;
import java.util.Map;

/**
 * Contract for the add-scoop screens (picture, voice and video), which share one presenter and
 * model.
 */
public interface ScoopAddContract {

	interface ScoopAddView {

		//提交失败
		void commitError(String msg);

		//提交成功
		void commitSuccess(String msg);

		//取消提交
		void cancelCommit();

		//上传进度
		void setProgress(float progress);
	}

	/**
	 * Besides the two commit calls, this role has the same commitError, commitSuccess,
	 * cancelCommit and setProgress signatures as the view.
	 */
	interface ScoopAddPresenter {

		//提交多个文件
		void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, Map<String, File> fileMap);

		//提交单个文件
		void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File file);

		void commitError(String msg);

		void commitSuccess(String msg);

		void cancelCommit();

		void setProgress(float progress);
	}

	interface ScoopAddModel {

		/**
		 * Every field is passed as a String, even anonymous and audioDuration. The map variant
		 * carries several files keyed by string, and the other overload exactly one.
		 */
		void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, Map<String, File> fileMap);

		void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File file);
	}
}
