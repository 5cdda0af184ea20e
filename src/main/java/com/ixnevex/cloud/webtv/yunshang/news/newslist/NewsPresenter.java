/*
 * Loads a channel's news list for NewListFragment from the endpoints the program's news list uses
 * (news/newslist/NewsListModel): the banner count, the channel's adverts and the news pages.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three requests are independent and share no state other than mView; the view decides when to
 * call each one, and each reports back only through mView.
 */
public class NewsPresenter {

    private NewsListContract.NewsListView mView;

    public NewsPresenter(NewsListContract.NewsListView view) {
        this.mView = view;
    }

    /** First page: asks the banner count; the view then asks the adverts and the news. */
    public void refreshNews(String channelId, String httpCodeUrl) {
        // Unlike the other two requests, the URL comes from the caller; only the query parameters
        // are fixed here.
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "164")
                .addParams("catalogID", channelId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are skipped; any other failure lets the news load
                        // without a banner.
                        if (!call.isCanceled()) {
                            mView.reloadNews();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString returns "" when "returnMeg" is absent, and
                            // Integer.valueOf("") throws, so that case falls to reloadNews;
                            // {"returnMeg":"3"} gives setBannerCount(3), and a numeric 3 reads as
                            // "3" as well.
                            mView.setBannerCount(Integer.valueOf(object.optString("returnMeg")));
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            mView.reloadNews();
                        }
                    }
                });
    }

    /** The channel's adverts, before its first page of news. */
    public void loadNewsList(String channelId) {
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/adv/getListAdv")
                .addParams("siteId", "164")
                .addParams("catalogId", channelId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call skips the fallback, so the news request that follows it
                        // is not triggered either.
                        if (!call.isCanceled()) {
                            mView.retryRequest("网络异常，广告获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // Adverts are shown only for code 200 with a non-empty list.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showAdvList(response.getData());
                        } else {
                            // Code 200 with no adverts gives the no-advert text, and any other
                            // code, 202 included, gives the parse-failure text; both go to
                            // retryRequest, so the news load carries on.
                            mView.retryRequest(response.getCode() == 200 ? "无广告！" : "广告数据解析失败！");
                        }
                    }
                });
    }

    /**
     * A page of news: lastId is the last news id shown, or the page number for channels of 1000000 and up;
     * "0" or "1" is the first page.
     */
    public void loadMoreNews(String channelId, final String lastId) {
        // Both "0" and "1" count as the first page, so the same check works whether lastId is a
        // news id or a page number.
        final boolean firstPage = "0".equals(lastId) || "1".equals(lastId);
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/app/homeNews")
                .addParams("siteId", "164")
                .addParams("InnerCode", channelId)
                .addParams("ID", lastId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // On the first page the error replaces the list; on a later page it is
                            // only a toast.
                            if (firstPage) {
                                mView.showNetworkError("网络异常，加载失败！");
                            } else {
                                mView.showToast("网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        boolean hasNews = response.getCode() == 200 && response.getData() != null && response.getData().size() > 0;
                        if (hasNews) {
                            // appendData is the inverse of firstPage; for example, lastId "1"
                            // gives false, so the rows replace the list.
                            mView.showNewsList(response.getData(), !firstPage);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            if (firstPage) {
                                mView.showEmptyHint("暂无任何内容！");
                            } else {
                                Log.e("http_info", "no more");
                                // On a later page, no data ends only the refresh and leaves the
                                // shown rows in place.
                                mView.finishRefreshOnly("no more");
                            }
                        } else if (firstPage) {
                            // Any other code, for example 500, is a parse failure.
                            mView.showLoadError("解析出错，加载失败！");
                        } else {
                            mView.showToast("解析出错，加载失败！");
                        }
                    }
                });
    }
}
