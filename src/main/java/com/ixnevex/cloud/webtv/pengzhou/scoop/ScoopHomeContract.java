/*
 * Declares the view, presenter and model roles of the scoop home screen. The screen has a topic
 * list at the top and a paged main list, each with its own empty, parse-error and network-error
 * view methods. The presenter's get methods start loads through the model, and its set methods
 * receive the results. The isRefresh flag on setDatas tells the view whether the load was a
 * refresh.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;

import java.util.List;

public interface ScoopHomeContract {

	interface ScoopHomeView{

		//空布局状态
		void setEmpty(String msg);

		//设置顶部列表数据
		void setTopic(List<ScoopTopicBean> topics);

		//json解析出错
		void setError(String msg);

		//网络不给力
		void setNetError(String error);

		//显示信息
		void showMessage(String msg);

		//底层log显示
		void showLog(String msg);

		//主信息中的错误显示
		void showDataMessage(String msg);

		//主信息中的空状态显示
		void setDataEmpty(String msg);

		//主信息中的json解析错误
		void setDataError(String msg);

		//主信息网络不给力
		void setDataNetError(String error);

		//主要显示信息，第二个参数说明是否是刷新
		void setDatas(List<ScoopListBean> datas,boolean isRefresh);

	}

	interface ScoopHomePresenter{

		//获取加载那顶部信息
		void getTopic(boolean isRefresh);

		void setTopic(List<ScoopTopicBean> datas);

		/**
		 * Error path for the topic list; failures of the main list go through setDataError
		 * instead.
		 */
		void setError(int type, String msg);

		//获取分页信息
		void getDatas(String pageIndex, String pageSize, String id);

		void setDatas(List<ScoopListBean> datas,boolean isRefresh);

		/**
		 * Kept apart from setError so main-list failures reach the setData* view methods, not the
		 * topic ones.
		 */
		void setDataError(int type,String msg);

	}

	interface ScoopHomeModel{
		//获取顶部数据
		void getTopic(boolean isRefresh);

		//获取分页信息
		void getDatas(String pageIndex, String pageSize, String id);
	}
}
