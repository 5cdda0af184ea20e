/*
 * Fetches one page of the user's scoops with an OkHttp GET and reports the result to the
 * presenter, either as data or as a numeric error code. Each code encodes both the outcome and
 * whether brokeId was "0". Even codes 0, 2 and 4 mean a first-page failure, and odd codes 1, 3 and
 * 5 mean a later page. The presenter's switch depends on this numbering.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.mine;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonScoopList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopMineModel implements ScoopMineContract.ScoopMineModel
{

	private ScoopMinePresenter mPresenter;

	public ScoopMineModel(ScoopMinePresenter presenter)
	{
		this.mPresenter = presenter;
	}

	@Override
	public void getMine(final String brokeId)
	{

		OkHttpUtils
				.get()
				.url("http://api.example/broke/userList")
				.addParams("username", MyConfig.userName)
				.addParams("brokeId", brokeId)
				.addParams("siteId", "164")
				.tag(AppContext.getContext())
				.build()
				.execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator())
				{
					@Override
					public void onError(Call call, Exception e, int id)
					{
						if (!call.isCanceled())
						{
							Log.e("error_http", String.valueOf(e.getMessage()));

							if (brokeId.equals("0"))
							{
								mPresenter.setError(0, "网络异常，加载失败！");
							} else
							{
								mPresenter.setError(1, "网络异常，加载失败！");
							}
						}
					}

					@Override
					public void onResponse(JsonScoopList response, int id)
					{
						// A 200 reply with empty or null data is handled exactly like 202: "no
						// posts" on the first page, or "no more" on later pages.
						if (response.getCode() == 200)
						{
							if (response.getData() != null && response.getData().size() > 0)
							{
								if (brokeId.equals("0"))
								{
									mPresenter.setData(response.getData(), false);
								} else
								{
									mPresenter.setData(response.getData(), true);
								}
							} else
							{
								if (brokeId.equals("0"))
								{
									mPresenter.setError(2, "您还没有发布任何民生报料！");
								} else
								{
									mPresenter.setError(3, "no more");
								}
							}
						} else if (response.getCode() == 202)
						{
							if (brokeId.equals("0"))
							{
								mPresenter.setError(2, "您还没有发布任何民生报料！");
							} else
							{
								mPresenter.setError(3, "no more");
							}
						} else
						{
							if (brokeId.equals("0"))
							{
								mPresenter.setError(4, "解析出错，加载失败！");
							} else
							{
								mPresenter.setError(5, "解析出错，加载失败！");
							}
						}
					}
				});
	}

}
