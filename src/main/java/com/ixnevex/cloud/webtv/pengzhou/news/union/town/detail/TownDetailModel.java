/*
 * Fetches the four content areas of the town detail screen with asynchronous GET requests through
 * OkHttpUtils and hands each outcome to the presenter given at construction. Each request sends
 * fixed site parameters plus the caller's catalog id. The JSON is parsed into a typed wrapper
 * through GenericsCallback and JsonGenericsSerializator, and then one success or one error
 * callback on the presenter is chosen. Nothing is returned or cached; the presenter is the only
 * place results go.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonMeetingRoom;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUnionRec;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TownDetailModel implements com.ixnevex.cloud.webtv.pengzhou.news.union.town.detail.TownDetailContract.TownDetailModel {

    /**
     * Receives every result and error; it is set once in the constructor and never replaced.
     */
    private TownDetailPresenter mPresenter;

    public TownDetailModel(TownDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getTop(String catalogId) {
        // This request is tagged with the application context, so OkHttpUtils can cancel it by
        // tag. The other three requests carry no tag.
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/app/sectionsTop")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("sections", catalogId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call also arrives in onError; skipping it keeps a deliberate
                        // cancellation from showing the carousel error message.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            //呈现异常
                            mPresenter.setTopError("网络异常，加载轮播失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // A null or empty list counts as failure, so setTop only ever receives a
                        // non-empty list. The server's code field is not checked here.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setTop(response.getData());
                        } else {
                            mPresenter.setTopError("error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMiddle(String catalogId) {
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/news/subSection")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", catalogId)
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure here, cancelled or not, maps to type 0, which the
                        // presenter shows as a network error.
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // The server code decides the case. A 200 with items shows the list. A 200
                        // with a null or empty list, or a 202, both give type 2 (empty). Any other
                        // code, for example 500, gives type 1 (load error).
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
    public void getBottom(String townCatalogId) {
        // The town catalog id is sent as catalogID. This is the only request driven by
        // townCatalogId rather than catalogId.
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/app/town")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("catalogID", townCatalogId)
                .build()
                .execute(new GenericsCallback<JsonUnionRec>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.setBottomError("网络异常，加载推荐内容失败！");
                    }

                    @Override
                    public void onResponse(JsonUnionRec response, int id) {
                        // As with the top area, only a non-null, non-empty list counts as success;
                        // any other response goes to setBottomError.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setBottom(response.getData());
                        } else {
                            mPresenter.setBottomError("error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMeetingRoom(String catalogId) {
        // This request goes to a different host from the other three and sends no tagName
        // parameter.
        OkHttpUtils
                .get()
                .url("http://livenewsapi.service.example/metting/street")
                .addParams("siteId", "164")
                .addParams("catalogId", catalogId)
                .build()
                .execute(new GenericsCallback<JsonMeetingRoom>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.getMeetingError();
                    }

                    @Override
                    public void onResponse(JsonMeetingRoom response, int id) {
                        // Success needs both code 200 and a non-null data object. A 200 with null
                        // data goes to getMeetingError, the same path as a network failure.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.getMeetingSuccess(response.getData());
                        } else {
                            mPresenter.getMeetingError();
                        }
                    }
                });

    }

}
