/*
 * Presenter for the home screen that fetches the home configuration, news lists, aggregated news
 * and ads over HTTP with OkHttpUtils and drives the HomeContract.View with the results. The first
 * pages are reserialized to JSON and cached in Hawk under the keys "home", "news" and "gather".
 * setHeader and setNews rebuild their data from that cache rather than from the response objects.
 * MyConfig.isGather chooses between the aggregated-news path and the plain news path. Each nested
 * callback parses the body with Gson and, except for aggregated news, turns a code other than 200
 * into null before onResponse runs.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherNews;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHome;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNews;
import com.ixnevex.cloud.webtv.pengzhou.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.NetWorkUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomePresenter implements HomeContract.Presenter {

	private HomeContract.View homeFragmentView;
	/**
	 * Holds the latest home configuration, set from a successful response or from the "home" cache
	 * in setHeader.
	 */
	private JsonHome jsonHome;
	/**
	 * Set only when setHeader or setNews reads the "news" cache; responses are cached but not
	 * stored here.
	 */
	private JsonNews jsonNews;
	/**
	 * Set only from the "gather" cache, in setHeader or setNews.
	 */
	private JsonGather jsonGather;
	/**
	 * Used only for the network-availability check in setHeader.
	 */
	private Context mC;

	public HomePresenter(HomeContract.View homeFragmentView, Context context) {
		this.homeFragmentView = homeFragmentView;
		mC = context;
	}

	@Override
	public void start() {
		// Sets up the title bar, then has the view check connectivity; no request starts here.
		homeFragmentView.setTitleBar();
		homeFragmentView.checkNetWork();
	}

	@Override
	public void homeHttpInvoke() {
		// Uses 10-second connect, read and write timeouts; error text falls back to a fixed
		// placeholder when the exception has no message.
		OkHttpUtils.get()
			.url("http://conf.app.example/App_Config/app/home")
			.addParams("tagName", MyConfig.SITE_NAME)
			.addParams("siteId", "164")
			.build()
			.connTimeOut(10000)
			.readTimeOut(10000)
			.writeTimeOut(10000)
			.execute(new HomeCallBack() {
				@Override
				public void onError(Call call, Exception e, int id) {
					homeFragmentView.showMessage(e.getMessage() == null ? "空" : e.getMessage());
					homeFragmentView.showError();
				}

				@Override
				public void onResponse(JsonHome response, int id) {
					// HomeCallBack maps any code other than 200 to null, so this branch also
					// covers a rejected response.
					if (response != null) {
						jsonHome = response;
						// Caching happens before showSuccess, so anything reading "home" after
						// success finds the new data.
						String jsonhome = new Gson().toJson(response);
						HawkCacheUtil.getInstance().putCache("home", jsonhome);
						homeFragmentView.showSuccess();
					} else {
						homeFragmentView.showError();
					}
				}
			});
	}


	@Override
	public void setHeader() {
		// The header is built only from the cache; with no "home" entry the view is told through
		// EmptyCache.
		if (Hawk.contains("home")) {
			jsonHome = new Gson().fromJson(HawkCacheUtil.getInstance().getCache("home"), JsonHome.class);
			List<HomeBean.TopNews> topNewsList = jsonHome.getData().getTopNews();
			List<HomeBean.SecMenus> secMenusList = jsonHome.getData().getSecMenus();

			// A null list and an empty list are handled alike: both hide the banner.
			if (topNewsList != null) {
				if (topNewsList.size() != 0) {
					homeFragmentView.showBanner(topNewsList);
				} else {
					homeFragmentView.hideBanner();
				}
			} else {
				homeFragmentView.hideBanner();
			}
			// Same null-or-empty rule as the banner, applied to the secondary menus.
			if (secMenusList != null) {
				if (secMenusList.size() != 0) {
					homeFragmentView.showSecMenus(secMenusList);
				} else {
					homeFragmentView.hideSecMenus();
				}
			} else {
				homeFragmentView.hideSecMenus();
			}
			// Runs after the banner and menus are shown or hidden, whichever branch was taken.
			homeFragmentView.addHeader();
			// When online, the first page is always refetched (gather id 0, page 1, or news id 0),
			// which refreshes the cache. When offline, the cache is used if present; otherwise the
			// request is still attempted.
			if (MyConfig.isGather) {
				if (NetWorkUtils.isNetworkAvailable(mC)) {
					gatherNewsHttpInvoke(0, 1);
				} else {
					if (Hawk.contains("gather")) {
						jsonGather = new Gson().fromJson(HawkCacheUtil.getInstance().getCache("gather"), JsonGather.class);
						setNews();
					} else {
						gatherNewsHttpInvoke(0, 1);
					}
				}
			} else {
				if (NetWorkUtils.isNetworkAvailable(mC)) {
					newsHttpInvoke(0);
				} else {
					if (Hawk.contains("news")) {
						jsonNews = new Gson().fromJson(HawkCacheUtil.getInstance().getCache("news"), JsonNews.class);
						setNews();
					} else {
						newsHttpInvoke(0);
					}
				}
			}
		} else {
			homeFragmentView.EmptyCache();
		}
	}

	@Override
	public void setNews() {
		// Reads only from the cache, replacing the fields with freshly deserialized copies; a
		// missing key leads to showErrorNews.
		if (MyConfig.isGather) {
			if (Hawk.contains("gather")) {
				jsonGather = new Gson().fromJson(HawkCacheUtil.getInstance().getCache("gather"), JsonGather.class);
				List<GatherNews> newsBeanList = (List) jsonGather.getData();
				// Null or empty gather data counts as an error; showNews receives the whole
				// JsonGather.
				if (newsBeanList != null && newsBeanList.size() > 0) {
					homeFragmentView.showNews(jsonGather);
				} else {
					homeFragmentView.showErrorNews();
				}
			} else {
				homeFragmentView.showErrorNews();
			}

		} else {
			if (Hawk.contains("news")) {
				jsonNews = new Gson().fromJson(HawkCacheUtil.getInstance().getCache("news"), JsonNews.class);
				List<NewsBean> newsBeanList = jsonNews.getData();
				if (newsBeanList != null && newsBeanList.size() > 0) {
					homeFragmentView.showNews();
				} else {
					homeFragmentView.showErrorNews();
				}
			} else {
				homeFragmentView.showErrorNews();
			}
		}

	}

	@Override
	public void advHttpInvoke() {
		// This request sets no explicit timeouts, unlike the others in this class.
		OkHttpUtils.get()
			.url("http://conf.app.example/App_Config/adv/getHomeAdv")
			.addParams("siteId", "164")
			.build()
			.execute(new AdvCallBack() {
				@Override
				public void onError(Call call, Exception e, int id) {
					// A failed ad request is only logged and the ad area hidden; no message
					// reaches the user.
					Log.e("@@首页广告", e.getMessage() == null ? "null" : e.getMessage());
					homeFragmentView.hideAdvs();
				}

				@Override
				public void onResponse(JsonHomeAdv response, int id) {
					// Null here means AdvCallBack saw a code other than 200.
					if (response == null) {
						homeFragmentView.hideAdvs();
					} else {
						// An empty ad list also hides the ads, rather than showing an empty area.
						if (response.getData().size() == 0) {
							homeFragmentView.hideAdvs();
						} else {
							homeFragmentView.showAdvs(response.getData());
						}
					}
				}
			});

	}

	@Override
	public void getMessage() {
		// Posts the action name and MyConfig.uid; both outcomes are only logged and the view is
		// never updated.
		OkHttpUtils.post()
			.url(MyConfig.QUAN_ZI_URL)
			.addParams("action", "getNotificationNum")
			.addParams("uid", MyConfig.uid)
			.build()
			.connTimeOut(10000)
			.readTimeOut(10000)
			.writeTimeOut(10000)
			.execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Log.i("@@@@我的消息错误信息", e.getMessage() == null ? "空" : e.getMessage());
				}

				@Override
				public void onResponse(String response, int id) {
					Log.i("@@@@我的信息", response);
				}
			});

	}

	@Override
	public void gatherNewsHttpInvoke(int Id, final int page) {
		// Only the request with Id 0 and page 1 writes the cache. For example,
		// gatherNewsHttpInvoke(0, 2) passes its data to gatherSuccess but leaves the cached first
		// page unchanged.
		Log.i("@@id:", Id + "和page:" + page);
		OkHttpUtils.get()
			.url("http://conf.app.example/App_Config/app/polNews")
			.addParams("siteId", String.valueOf(164))
			.addParams("tagName", MyConfig.SITE_NAME)
			.addParams("ID", String.valueOf(Id))
			.addParams("page", String.valueOf(page))
			.addParams("sectionId", MyConfig.sectionId)
			.build()
			.connTimeOut(10000)
			.readTimeOut(10000)
			.writeTimeOut(10000)
			.execute(new GatherNewsCallBack() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Log.e("@@@聚合新闻出错", e.getMessage() == null ? "null" : e.getMessage());
					homeFragmentView.gatherError("服务器或者网络异常！");
				}

				@Override
				public void onResponse(JsonGather response, int id) {
					if (response == null) {
						homeFragmentView.gatherError("获取信息出错！");
					} else {
						// GatherNewsCallBack does not null out failure codes, so the check happens
						// here and the server's message goes into the error text.
						if (response.getCode() == 200) {
							if (Id == 0 && page == 1) {
								String jsongather = new Gson().toJson(response);
								HawkCacheUtil.getInstance().putCache("gather", jsongather);
							}
							homeFragmentView.gatherSuccess(response);
						} else {
							//数据异常
							homeFragmentView.gatherError(response.getMessage()+",数据异常！");
						}
					}
				}
			});
	}

	/**
	 * Uses the passed context, not mC, for both the dialog and the settings activity.
	 */
	public void setNetWork(Context context) {
		MyDialog.builder builder = new MyDialog.builder(context);
		builder.setMessage("请设置您的网络！").setTitle("提示");
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				// Opens the wireless settings and requests the home data straight away, without
				// waiting for the user to come back.
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				context.startActivity(intent);
				homeHttpInvoke();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				// Cancelling only dismisses the dialog and shows a toast; no request is made.
				Toast.makeText(context, "你已经进入没有网络的次元！", Toast.LENGTH_SHORT).show();
			}
		});
		builder.create().show();
	}

	@Override
	public void newsHttpInvoke(final int newsId) {
		// Shorter 5-second timeouts than the home request; newsId 0 marks the first page.
		OkHttpUtils.get()
			.addParams("tagName", MyConfig.SITE_NAME)
			.addParams("siteId", "164")
			.addParams("InnerCode", "" + MyConfig.secondId)
			.addParams("ID", "" + newsId)
			.url("http://conf.app.example/App_Config/app/homeNews")
			.build()
			.connTimeOut(5000)
			.readTimeOut(5000)
			.writeTimeOut(5000)
			.execute(new NewsCallBack() {
				@Override
				public void onError(Call call, Exception e, int id) {
					homeFragmentView.showMessage(e.getMessage() == null ? "空" : e.getMessage());
					homeFragmentView.showListError();
				}

				@Override
				public void onResponse(JsonNews response, int id) {
					// For example, newsHttpInvoke(0) overwrites the "news" cache, while
					// newsHttpInvoke(42) only signals showListSuccess.
					if (response == null) {
						homeFragmentView.showListError();
						return;
					}
					if (newsId == 0) {
						String jsonnews = new Gson().toJson(response);
						HawkCacheUtil.getInstance().putCache("news", jsonnews);
					}
					homeFragmentView.showListSuccess();
				}
			});
	}

	@Override
	public void loadMore(int newsId) {
		// Sends the same request as newsHttpInvoke but hands the data straight to loadmoreSuccess
		// and never touches the cache.
		OkHttpUtils.get()
			.addParams("tagName", MyConfig.SITE_NAME)
			.addParams("siteId", "164")
			.addParams("InnerCode", "" + MyConfig.secondId)
			.addParams("ID", "" + newsId)
			.url("http://conf.app.example/App_Config/app/homeNews")
			.build()
			.connTimeOut(5000)
			.readTimeOut(5000)
			.writeTimeOut(5000)
			.execute(new NewsCallBack() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Log.i("@@@@", e.getMessage() == null ? "空" : e.getMessage());
					homeFragmentView.showMessage(e.getMessage() == null ? "空" : e.getMessage());
					homeFragmentView.loadmoreError();
				}

				@Override
				public void onResponse(JsonNews response, int id) {
					if (response == null) {
						homeFragmentView.loadmoreError();
						return;
					}
					homeFragmentView.loadmoreSuccess(response.getData());
				}
			});
	}

	/**
	 * Reads the body once as a string, logs it and parses it with Gson; a code other than 200
	 * becomes null, which onResponse treats as failure.
	 */
	public abstract class HomeCallBack extends Callback<JsonHome> {
		@Override
		public JsonHome parseNetworkResponse(Response response, int id) throws Exception {
			String result = response.body().string();
			Log.i("@@@@首页所有导航栏", result);
			JsonHome bean = new Gson().fromJson(result, JsonHome.class);
			if (bean.getCode() != 200) {
				bean = null;
			}
			return bean;
		}
	}

	/**
	 * Same rule as HomeCallBack: the JsonNews bean is passed on only when its code is 200.
	 */
	public abstract class NewsCallBack extends Callback<JsonNews> {
		@Override
		public JsonNews parseNetworkResponse(Response response, int id) throws Exception {
			String result = response.body().string();
			Log.i("@@@@@首页新闻", result);
			JsonNews bean = new Gson().fromJson(result, JsonNews.class);
			if (bean.getCode() != 200) {
				bean = null;
			}
			return bean;
		}
	}

	/**
	 * Returns the parsed bean whatever its code; gatherNewsHttpInvoke checks the code itself.
	 */
	public abstract class GatherNewsCallBack extends Callback<JsonGather> {
		@Override
		public JsonGather parseNetworkResponse(Response response, int id) throws Exception {
			String result = response.body().string();
			Log.i("@@@@@聚合新闻数据", result);
			JsonGather bean = new Gson().fromJson(result, JsonGather.class);
			return bean;
		}
	}

	/**
	 * Package-private and silent (no logging); it keeps the same rule that only code 200 passes
	 * through.
	 */
	abstract class AdvCallBack extends Callback<JsonHomeAdv> {
		@Override
		public JsonHomeAdv parseNetworkResponse(Response response, int id) throws Exception {
			String result = response.body().string();
			JsonHomeAdv bean = new Gson().fromJson(result, JsonHomeAdv.class);
			if (bean.getCode() != 200) {
				bean = null;
			}
			return bean;
		}
	}


}
