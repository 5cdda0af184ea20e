/*
 * Fetches a scene's teletext posts and its online count over HTTP with OkHttpUtils, and reports
 * the outcome to the presenter given at construction. Each response body is parsed by Gson in a
 * callback subclass, which returns null whenever the JSON code is not 200, so the onResponse
 * handlers treat null as a server-side failure. For posts, each outcome becomes a status code or a
 * call on the presenter, with isMore choosing between first-page and load-more handling. Failures
 * of the online count are only logged.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTeleTextDetail;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTeleTextLive;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class TeleTextLiveModel implements TeleTextLiveContract.TeleTextLiveModel {

    private TeleTextLiveContract.TeleTextLivePresenter mPresenter;

    public TeleTextLiveModel(TeleTextLiveContract.TeleTextLivePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas(String sceneId, String contentId, final boolean isMore) {
        OkHttpUtils.get().url("http://conf.backend.example/App_Config/content/list")
                .addParams("sceneId", sceneId)
                .addParams("contentId", contentId)
                .build().execute(new TeleTextLiveCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("@@图文内容出错信息", e.getMessage() == null ? "null" : e.getMessage());
                // Negative statuses make the presenter show a no-more toast and keep the list,
                // while positive ones switch the screen to its error state.
                if (isMore) {
                    mPresenter.setError(-1, "网络或服务器异常，无法获取更多，稍后再试！");
                } else {
                    mPresenter.setError(1, "网络或服务器异常，点击重新加载！");
                }

            }

            @Override
            public void onResponse(JsonTeleTextLive response, int id) {
                if (response == null) {
                    if (isMore) {
                        mPresenter.setError(-2, "无法获取更多！");
                    } else {
                        mPresenter.setError(2, "数据异常，点击重新加载！");
                    }
                } else if (response.getData().size() == 0) {
                    if (isMore) {
                        mPresenter.setNoMore("没有更多内容了！");
                    } else {
                        mPresenter.setError(0, "暂无任何数据，点击刷新试试看！");
                    }

                } else {
                    // Only this branch reaches the view with posts, so setDatas never gets an
                    // empty list.
                    if (isMore) {
                        mPresenter.setDatas(response.getData(), true);
                    } else {
                        mPresenter.setDatas(response.getData(), false);
                    }
                }
            }
        });
    }

    @Override
    public void getNum(String sceneId) {
        OkHttpUtils.get().url("http://conf.backend.example/App_Config/scene/detail")
                .addParams("sceneId", sceneId)
                .build().execute(new OnlineNumCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("@@图文详情出错信息", e.getMessage() == null ? "null" : e.getMessage());

            }

            @Override
            public void onResponse(JsonTeleTextDetail response, int id) {
                if (response == null) {
                    Log.e("@@在线人数", "数据异常！");
                } else if (response.getData() == null) {
                    Log.e("@@在线人数", "暂无任何数据！");
                } else {
                    mPresenter.setNum(response.getData().getNumber() + "");
                }
            }
        });

    }

    abstract class TeleTextLiveCallBack extends Callback<JsonTeleTextLive> {

        @Override
        public JsonTeleTextLive parseNetworkResponse(Response response, int id) throws Exception {
            // A response body can be read only once, so the same string is both logged and parsed.
            String result = response.body().string();
            Log.i("@@图文内容", result);
            JsonTeleTextLive bean = new Gson().fromJson(result, JsonTeleTextLive.class);
            // A non-200 code is turned into null here and handled in onResponse rather than
            // onError.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }

    abstract class OnlineNumCallBack extends Callback<JsonTeleTextDetail> {
        @Override
        public JsonTeleTextDetail parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@图文在线人数", result);
            JsonTeleTextDetail bean = new Gson().fromJson(result, JsonTeleTextDetail.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
