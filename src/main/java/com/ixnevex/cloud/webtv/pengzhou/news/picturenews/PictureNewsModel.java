/*
 * Issues the screen's HTTP GET requests and reports each outcome to the presenter. getDetail
 * fetches the gallery, count records a hit and only logs the result, and collect and cancelCollect
 * add the item to or remove it from the user's collection. Every request carries the site name and
 * a fixed siteId and is tagged with the application context. When a call is cancelled, getDetail
 * and count stay silent, while the two collect calls report cancelCollect so the loading dialog
 * can close.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonPicture;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PictureNewsModel implements PictureNewsContract.PictureNewsModel {

    /**
     * Receives every result; the model never touches the view directly.
     */
    private PictureNewsPresenter mPresenter;

    public PictureNewsModel(PictureNewsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(final String newsId) {
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/news/imageNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("newsId", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPicture>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is not treated as a failure, so only real errors reach
                        // the presenter, as status 0.
                        if (!call.isCanceled()) {
                            Log.e("error_http", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonPicture response, int id) {
                        // A 200 with at least one content item loads the screen. A 200 with no
                        // data or no items, and a 202, both count as empty (status 2). Any other
                        // code reports status 1.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().getContent() != null && response.getData().getContent().size() > 0) {
                                mPresenter.setDetail(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void count(String newsId) {
        // Fire-and-forget hit counting: neither outcome reaches the presenter.
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_count", String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a null body is logged as a failure; any non-null body counts as
                        // success.
                        if (response == null) {
                            Log.e("error_count", "新闻点击数返回为空！");
                        } else {
                            Log.i("success_count", "点击数统计成功！");
                        }
                    }
                });
    }

    @Override
    public void collect(String newsId) {
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID", newsId)
                .tag(AppContext.getContext()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A real failure reports an error; a cancelled call still calls cancelCollect so
                // the loading dialog is not left open.
                if (!call.isCanceled()) {
                    Log.i("@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                    mPresenter.collectError("网络异常，请稍后重试！");
                } else {
                    mPresenter.cancelCollect();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Success is detected by the substring "SUCCESS" anywhere in the body; any other
                // body counts as a failure.
                if (response.contains("SUCCESS")) {
                    mPresenter.collectSuccess("成功收藏");
                } else {
                    mPresenter.collectError("收藏失败，请稍后重试！");
                }
            }
        });
    }

    @Override
    public void cancelCollect(String newsId) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(164))
                .addParams("articleID", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // getMessage may return null, so a placeholder is logged in that case.
                            Log.i("@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.cancelCollectError("网络异常，请稍后重试!");
                        } else {
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@取消收藏", response);
                        // Same substring test as in collect; a cancel that succeeds lets the view
                        // flip the icon back and post the bus event.
                        if (response.contains("SUCCESS")) {
                            mPresenter.cancelCollectSuccess();
                        } else {
                            mPresenter.cancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });
    }
}
