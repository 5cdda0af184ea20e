/*
 * Sends the two HTTP GET requests behind the favorites screen: one loads a page of favorites, the
 * other deletes a favorite. Each outcome is reported back through CollectPresenter: a page becomes
 * setDatas or a numeric setError code, and a deletion becomes a success or error call. Both
 * requests are tagged with the application context.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.collect;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CollectModel implements CollectContract.CollectModel {

    private CollectPresenter mPresenter;

    public CollectModel(CollectPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(final String pageId) {
        OkHttpUtils
                .get()
                .url("http://config.example/App_Config/app/CollectNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                // 首次进入为0
                .addParams("ID", pageId)
                .addParams("userName", MyConfig.userName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls report nothing; only real failures reach the presenter.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            if (pageId.equals("0")) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {

                        // Code 200 with a non-empty list is the only case that delivers data; a
                        // null or empty list is treated the same as code 202, as empty on the
                        // first page and as no more on a later page.
                        if (response.getCode() == 200) {
                            if (pageId.equals("0")) { // 首次进入
                                if (response.getData() != null) {
                                    if (response.getData().size() > 0) {
                                        mPresenter.setDatas(response.getData(), false);
                                    } else {
                                        mPresenter.setError(2, "暂无收藏，快去收藏吧！");
                                    }
                                } else {
                                    mPresenter.setError(2, "暂无收藏，快去收藏吧！");
                                }
                            } else { // 加载更多
                                if (response.getData() != null) {
                                    if (response.getData().size() > 0) {
                                        mPresenter.setDatas(response.getData(), true);
                                    } else {
                                        mPresenter.setError(3, "no more");
                                    }
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if (pageId.equals("0")) { // 首次进入
                                mPresenter.setError(2, "暂无收藏，快去收藏吧！");
                            } else { // 加载更多
                                mPresenter.setError(3, "no more");
                            }
                        } else {
                            if (pageId.equals("0")) { // 首次进入为0
                                mPresenter.setError(4, "解析出错，加载失败！");
                            } else {    // 不是首次进入
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void cancelCollect(String newsId) {
        OkHttpUtils
                .get()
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
                        // A cancelled call goes to the presenter's cancelCollect(), which forwards
                        // nothing; only real failures produce an error message.
                        if (!call.isCanceled()) {
                            Log.i("@@取消收藏出错", String.valueOf(e.getMessage()));
                            mPresenter.cancelCollectError("网络异常，请稍后重试!");
                        } else {
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@取消收藏", response);
                        // The raw body is checked by substring, so any body that contains
                        // "SUCCESS" counts as a removal and anything else as a failure.
                        if (response.contains("SUCCESS")) {
                            mPresenter.cancelCollectSuccess();
                        } else {
                            mPresenter.cancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });
    }
}
