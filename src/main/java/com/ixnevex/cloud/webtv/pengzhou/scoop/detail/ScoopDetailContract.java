package com.ixnevex.cloud.webtv.pengzhou.scoop.detail;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

/**
 * Contract for the scoop detail screen: one report with its follow (attention) toggle.
 */
public interface ScoopDetailContract {

	interface ScoopDetailView {

		//显示详情
		void setDetail(ScoopListBean bean);

		//json解析出错
		void setError(String msg);

		//网络不给力
		void setNetError(String msg);

		//关注成功
		void addSuccess();

		void addError(String msg);

		//取消关注成功
		void cancelSuccess();

		void cancelError(String msg);
	}

	interface ScoopDetailPresenter {

		//获取详情
		void getDetail(String brokeId);

		void setDetail(ScoopListBean bean);

		/**
		 * Type 0 is a network failure, any other type a parse or server failure.
		 */
		void setError(int type, String msg);

		void addAttention(String brokeId);

		void addSuccess();

		void addError(String msg);

		void cancelAttention(String brokeId);

		void cancelSuccess();

		void cancelError(String msg);
	}

	interface ScoopDetailModel {

		void getDetail(String brokeId);

		void addAttention(String brokeId);

		void cancelAttention(String brokeId);
	}
}
