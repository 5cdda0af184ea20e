/*
 * Fetches the live-room list over HTTP for the list presenter and reports back through it. The
 * request goes out as a GET; LivesCalback turns the body into the list, and the anonymous subclass
 * sends that list, or an error message, to the presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLives;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveListModel implements LivesListContract.LiveListModel {
    private final LivesListContract.LiveListPresenter presenter;

    public LiveListModel(LivesListContract.LiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getLiveList() {
        // Tagged with the application context so the request can be cancelled by that tag; site
        // name and site id go as query parameters.
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
                .url("http://config.example/App_Config/live/list")
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new LivesCalback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped, so cancelling shows no error state.
                        if (call.isCanceled()) return;
                        presenter.error("获取数据失败");
                    }

                    @Override
                    public void onResponse(List<LiveRoomBean> response, int id) {
                        // Null means the server code wasn't 200, so it is reported as a failure;
                        // an empty list passes on and the presenter turns it into the empty state.
                        if (response == null) {
                            presenter.error("获取数据失败");
                        } else {
                            presenter.success(response);
                        }
                    }
                });
    }


    abstract class LivesCalback extends Callback<List<LiveRoomBean>> {
        @Override
        public List<LiveRoomBean> parseNetworkResponse(Response response, int id) throws Exception {
            List<LiveRoomBean> data = null;
            JsonLives livs = null;
            Gson gson = new Gson();
            String result = response.body().string();
            livs = gson.fromJson(result, JsonLives.class);
            // Only code 200 yields data; any other code logs the server message and returns null.
            if (livs.getCode() == 200) {
                data = livs.getData();
            } else {
                Log.e("failuer", String.valueOf(livs.getMessage()));
            }
            return data;
        }
    }
}
