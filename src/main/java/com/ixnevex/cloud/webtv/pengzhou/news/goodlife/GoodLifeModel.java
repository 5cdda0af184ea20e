/*
 * Issues the two HTTP GETs behind the good-life screen and reports each outcome to the
 * GoodLifePresenter given at construction. The header request sends site parameters and returns
 * the banner items; the body request sends no parameters and returns the article list. Both
 * replies parse into JsonNotGather and are tagged with the application context. A cancelled call
 * reports nothing.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GoodLifeModel implements GoodLifeContract.GoodLifeModel {

    private GoodLifePresenter mPresenter;

    public GoodLifeModel(GoodLifePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getHeaderData() {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/app/lifeTop")
                .addParams("siteId","164")
                .addParams("tagName",MyConfig.SITE_NAME)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request stays silent, so nothing changes on screen for a
                        // call that was dropped on purpose.
                        if (!call.isCanceled()){
                            Log.e("error_glife",String.valueOf(e.getMessage()));
                            // Every header failure, whether network, a non-200 code or empty data,
                            // collapses into headError without a message, so the view only hides
                            // the banner.
                            mPresenter.headError();
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.headSuccess(response.getData());
                            } else {
                                mPresenter.headError();
                            }
                        } else {
                            mPresenter.headError();
                        }
                    }

                });
    }

    @Override
    public void getBodyData() {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/app/lifeNews")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()){
                            Log.e("error_glife",String.valueOf(e.getMessage()));
                            // Body outcomes are coded 0 for network failure, 1 for a 200 reply
                            // with no rows, and 2 for any other server code; the presenter maps
                            // these to the view.
                            mPresenter.bodyError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        if (response.getCode() == 200) {
                            // size() >= 1 is the same test as size() > 0 used in the header
                            // request.
                            if (response.getData() != null && response.getData().size() >= 1) {
                                mPresenter.bodySuccess(response.getData());
                            } else {
                                mPresenter.bodyError(1, "暂无推荐内容！");
                            }
                        } else {
                            mPresenter.bodyError(2, "信息异常，加载出错！");
                        }
                    }

                });
    }

}
