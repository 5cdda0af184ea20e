/*
 * Fetches the information list, the pinned-article count and the ad banner for one section with
 * asynchronous HTTP GET requests, and turns each reply into a presenter callback. The callbacks
 * run later and only talk to the presenter given at construction, which routes them on to the
 * view. The list request serves both the first page and paging. A newsId of "0" or "1" marks a
 * first load and anything else a load-more, and that choice decides which error codes and which
 * isMore flag are sent back.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info.fragment;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragmentModel implements InformationFragmentContract.InformationFragmentModel {

    /**
     * Receives every result. It is set once in the constructor, so the model must be built by the
     * presenter that should be notified.
     */
    private InformationFragmentPresenter mPresenter;

    public InformationFragmentModel(InformationFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas(final String sectionId, final String newsId) {
        // Tagged with the application context so the request can be cancelled by tag. InnerCode
        // selects the section, and ID tells a first load from paging.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/app/homeNews")
                .addParams("siteId", "164")
                .addParams("InnerCode", sectionId)
                .addParams("ID", newsId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is expected rather than a failure, so it is dropped
                        // without notifying the presenter.
                        if (!call.isCanceled()) {
                            // Load-more failures use code 1, a short message over the list already
                            // shown. First-load failures use code 0, the no-network screen. For
                            // example, newsId "57" gives code 1 and "0" gives code 0.
                            if (!newsId.equals("0") && !newsId.equals("1")) {
                                mPresenter.setError(1, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Paging branch. A 200 reply with items is appended with isMore true. A
                        // 200 reply with a null or empty list, or a 202 reply, both mean the end
                        // of the list (code 4, only logged). Any other code is reported as a parse
                        // failure (code 5).
                        if (!newsId.equals("0") && !newsId.equals("1")) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), true);
                                } else {
                                    mPresenter.setError(4, "no more");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(4, "no more");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        } else {
                            // First-load branch. Items go out with isMore false. An empty reply or
                            // 202 shows the empty state (code 2), and any other code shows the
                            // full error state (code 3).
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setError(2, "暂无任何内容！");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(2, "暂无任何内容！");
                            } else {
                                mPresenter.setError(3, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getHeaderNum(String sectionId) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "164")
                .addParams("catalogID", sectionId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.d("error_headnum", String.valueOf(e.getMessage()));
                            mPresenter.setHeaderError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The count arrives as a string under returnMeg. optString gives an
                            // empty string for a missing key, so a malformed body and a
                            // non-numeric value both land in the catch and become a header error.
                            // For example, {"returnMeg":"3"} yields 3.
                            int num = Integer.valueOf(object.optString("returnMeg"));
                            mPresenter.setHeaderNum(num);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            mPresenter.setHeaderError();
                        }
                    }
                });
    }

    @Override
    public void getAdvData(String sectionId) {
        // This request carries no tag, and its error handler does not check for cancellation, so
        // every failure reports an ad error.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/adv/getListAdv")
                .addParams("siteId", "164")
                .addParams("catalogId", sectionId)
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_adv", String.valueOf(e.getMessage()));
                        mPresenter.setAdvError("网络异常，广告获取失败！");
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // The banner is filled only by code 200 with at least one ad. An empty
                        // list and every other code go to setAdvError, each with its own message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setAdvData(response.getData());
                            } else {
                                mPresenter.setAdvError("无广告！");
                            }
                        } else {
                            mPresenter.setAdvError("广告数据解析失败！");
                        }
                    }
                });
    }
}
