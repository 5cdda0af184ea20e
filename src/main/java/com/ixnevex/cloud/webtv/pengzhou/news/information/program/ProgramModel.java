/*
 * Performs the two network requests behind the program screen and reports every outcome to the
 * presenter. getSection fetches the sections of a menu. getHotNews is called afterwards with the
 * comma-joined section ids and fetches news from all of them. Both requests are tagged with the
 * application context, and their callbacks ignore cancelled calls.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.program;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonSection;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ProgramModel implements ProgramContract.ProgramModel {

    private ProgramPresenter mPresenter;

    public ProgramModel(ProgramPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getSection(String menuId, String type) {
        // menuId and menuType are passed through unchanged from the intent that opened the screen.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .addParams("menuId", menuId)
                .addParams("menuType", type)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonSection>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            // Code 0 marks a network failure, which shows the no-network state.
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSection response, int id) {
                        // A 200 reply with sections delivers them. An empty list or a 202 reply is
                        // reported as code 2 (nothing to show), and any other code as code 1.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setSection(response.getData());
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
    public void getHotNews(String section) {
        // catalogID carries several section ids at once, for example "3,5,9".
        OkHttpUtils.get()
                .url("http://config.example/App_Config/news/showNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .addParams("catalogID", section)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.newsError();
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // News is delivered only by a 200 reply with at least one item. An empty
                        // list, any other code and a network error that was not cancelled all call
                        // newsError, so a hot-news failure never blocks the sections.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setNews(response.getData());
                            } else {
                                mPresenter.newsError();
                            }
                        } else {
                            mPresenter.newsError();
                        }
                    }
                });
    }
}
