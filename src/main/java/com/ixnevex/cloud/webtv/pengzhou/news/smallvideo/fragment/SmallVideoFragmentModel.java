/*
 * Fetches one page of the small-video news list over HTTP and reports the outcome to the
 * presenter, which routes it to the fragment. A section of "0" requests a mixed feed over a fixed
 * set of section ids. Any other section requests that section alone, ten items per page. Every
 * outcome becomes either setDatas or setError with an integer type, and that type depends on
 * whether page is "1" or a later one, so a first-page failure can be shown differently from a
 * failed load-more.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;


import okhttp3.Call;

public class SmallVideoFragmentModel implements SmallVideoFragmentContract.SVFragmentModel {

    /**
     * Set once by the constructor and the only receiver of results; the request callbacks reach it
     * after getDatas has already returned.
     */
    private SmallVideoFragmentPresenter mPresenter;

    public SmallVideoFragmentModel(SmallVideoFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Both arguments are compared with equals, so neither may be null; page is matched against the
     * literal string "1", so a value such as "01" counts as a later page.
     */
    @Override
    public void getDatas(final String section, final String page) {
        // Section "0" is not sent as a section id: it switches to the newNews endpoint with five
        // fixed sectionIds and sends no page-size parameter.
        if (section.equals("0")){
            OkHttpUtils.get()
                    .url("http://api.example/NewsControl/recommendNews/newNews")
                    .addParams("siteId", "142")
                    .addParams("sectionId", "1000010,1000009,1000008,1000007,1000006")
                    .addParams("page", page)
                    .tag(AppContext.getContext())
                    .build()
                    .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A canceled request reports nothing to the presenter, so no error
                            // reaches the view for a load that was called off.
                            if (!call.isCanceled()) {
                                Log.e("error_http", String.valueOf(e.getMessage()));
                                // Type 0 marks a failed first page and type 1 a failed later page;
                                // the presenter turns the first into a network-error state and the
                                // second into a message only.
                                if(page.equals("1")){
                                    mPresenter.setError(0,"网络异常，加载失败！");
                                }else {
                                    mPresenter.setError(1,"网络异常，加载失败！");
                                }
                            }
                        }

                        @Override
                        public void onResponse(JsonNotGather response, int id) {
                            // Only code 200 with a non-empty list delivers data; the second
                            // argument to setDatas is false for page "1" and true for every later
                            // page.
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    if(page.equals("1")){
                                        mPresenter.setDatas(response.getData(), false);
                                    }else {
                                        mPresenter.setDatas(response.getData(), true);
                                    }
                                } else {
                                    // An empty list gives type 2 on the first page and type 3 on
                                    // later ones; for example page "3" with an empty data array
                                    // ends in setError(3, "no more"), which the presenter passes
                                    // to showLog.
                                    if (page.equals("1")) {
                                        mPresenter.setError(2,"暂无任何内容！");
                                    } else {
                                        mPresenter.setError(3,"no more");
                                    }
                                }
                            } else if (response.getCode() == 202) {
                                // A 202 code is handled exactly like a 200 with an empty list.
                                if (page.equals("1")) {
                                    mPresenter.setError(2,"暂无任何内容！");
                                } else {
                                    mPresenter.setError(3,"no more");
                                }
                            } else {
                                // Any other code gives type 4 on the first page and type 5 on
                                // later pages.
                                if(page.equals("1")){
                                    mPresenter.setError(4,"解析出错，加载失败！");
                                }else {
                                    mPresenter.setError(5,"解析出错，加载失败！");
                                }
                            }

                        }
                    });
        }else {
            // Single-section request: the caller's section id is sent as given with a fixed page
            // size of 10, and the callback maps results to the same types as the branch above.
            OkHttpUtils.get()
                    .url("http://api.example/NewsControl/recommendNews/listBySection")
                    .addParams("siteId", "142")
                    .addParams("sectionId", section)
                    .addParams("page", page)
                    .addParams("number", "10")
                    .tag(AppContext.getContext())
                    .build()
                    .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!call.isCanceled()) {
                                Log.e("error_http", String.valueOf(e.getMessage()));
                                if(page.equals("1")){
                                    mPresenter.setError(0,"网络异常，加载失败！");
                                }else {
                                    mPresenter.setError(1,"网络异常，加载失败！");
                                }
                            }
                        }

                        @Override
                        public void onResponse(JsonNotGather response, int id) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    if(page.equals("1")){
                                        mPresenter.setDatas(response.getData(), false);
                                    }else {
                                        mPresenter.setDatas(response.getData(), true);
                                    }
                                } else {
                                    if (page.equals("1")) {
                                        mPresenter.setError(2,"暂无任何内容！");
                                    } else {
                                        mPresenter.setError(3,"no more");
                                    }
                                }
                            } else if (response.getCode() == 202) {
                                if (page.equals("1")) {
                                    mPresenter.setError(2,"暂无任何内容！");
                                } else {
                                    mPresenter.setError(3,"no more");
                                }
                            } else {
                                if(page.equals("1")){
                                    mPresenter.setError(4,"解析出错，加载失败！");
                                }else {
                                    mPresenter.setError(5,"error");
                                }
                            }

                        }
                    });
        }

    }
}
