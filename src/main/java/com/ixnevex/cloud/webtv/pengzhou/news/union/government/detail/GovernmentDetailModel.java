/*
 * Issues the three GET requests behind the government detail screen and reports each outcome to
 * one GovernmentDetailPresenter. getMiddle loads the sub-sections, getTop the banner news for a
 * comma-joined id list, and getBottom the recommended news groups for that list. The requests are
 * independent of each other, so the caller decides their order. Each carries the fixed siteId and
 * the configured site name and is tagged with the application context; a cancelled call reports
 * nothing to the presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUnionRec;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The union-channel calls of a government section: its sub-sections, the banner news of those
 * sub-sections and one recommended news group per sub-section (the same calls as the town
 * detail).
 */
public class GovernmentDetailModel implements GovernmentDetailContract.GovernmentDetailModel {

    /**
     * Set once in the constructor; every callback below reports into it.
     */
    private GovernmentDetailPresenter mPresenter;

    public GovernmentDetailModel(GovernmentDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getMiddle(String sectionId) {
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/news/subSection")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sectionId == null ? "" : sectionId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        Log.e("error_http", e.getMessage() + "");
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // Only code 200 with at least one sub-section counts as success. A 200
                        // without data and a 202 are reported as empty (type 2), and any other
                        // code as type 1, so a response with code 500 ends in the view's error
                        // state.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setMiddle(response.getData());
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
    public void getTop(String sections) {
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/app/sectionsTop")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", e.getMessage() + "");
                            // Banner failures go to their own presenter callback, separate from
                            // setError and its codes.
                            mPresenter.setTopError("网络异常，加载轮播失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Unlike getMiddle, this callback does not look at the response code. Any
                        // non-empty list is shown, and anything else, including a null list,
                        // becomes setTopError with a fixed text.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setTop(response.getData());
                        } else {
                            mPresenter.setTopError("error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getBottom(String sections) {
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/app/town")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("catalogID", sections)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUnionRec>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", e.getMessage() + "");
                            mPresenter.setBottomError("网络异常，加载推荐内容失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnionRec response, int id) {
                        // As with getTop, the response code is not checked; an empty or missing
                        // list reports setBottomError with a fixed text.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setBottom(response.getData());
                        } else {
                            mPresenter.setBottomError("error or no data!");
                        }
                    }
                });
    }
}
