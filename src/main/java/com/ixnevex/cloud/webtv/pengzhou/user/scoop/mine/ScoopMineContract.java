package com.ixnevex.cloud.webtv.pengzhou.user.scoop.mine;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

/**
 * Contract for the list of scoops the user posted, paged by the last broke id.
 */
public interface ScoopMineContract
{
	interface ScoopMineView
	{
		//第二个参数说明是否是加载更多
		void setData(List<ScoopListBean> beanList, boolean isMore);

		//json解析出错
		void setError(String msg);

		//网络不给力
		void setNetError(String msg);

		//空布局状态
		void setEmpty(String msg);

		//显示信息
		void showMessage(String msg);

		//底层log显示
		void showLog(String msg);
	}

	interface ScoopMineModel
	{
		void getMine(String brokeId);
	}

	interface ScoopMinePresenter
	{
		void getMine(String brokeId);

		void setData(List<ScoopListBean> beanList, boolean isMore);

		/**
		 * Codes 0 to 5, mapped onto the view by the presenter.
		 */
		void setError(int code, String msg);
	}
}
