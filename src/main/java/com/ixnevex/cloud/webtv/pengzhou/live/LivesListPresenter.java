/*
 * Fetches a site's live-room list with an OkHttp GET and passes the outcome to the view.
 * LivesCalback turns the response body into a list with Gson and returns null unless the JSON code
 * is 200. The anonymous subclass in getLivs then sends null to getDataFailure(0), a list to
 * setLivesData, and a request error to getDataFailure(1). onBefore and onAfter bracket each
 * request with showPro and hidePro.
 */
package com.ixnevex.cloud.webtv.pengzhou.live;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLives;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LivesListPresenter implements LivesListContract.Presenter {

    private final     LivesListContract.View view;

    public LivesListPresenter(LivesListContract.View view) {
        this.view = view;
    }


    @Override
    public void getLivs(String siteId) {
        // Each call sends a new request with tagName and siteId as query parameters, and its
        // result comes back only through the callbacks below.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://conf.example/App_Config/live/list")
                .addParams("siteId", siteId)
                .build()
                .execute(new LivesCalback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hidePro();
                        view.getDataFailure(1);
                    }

                    @Override
                    public void onResponse(List<LiveRoomBean> response, int id) {
                        // Null here means the server replied with a code other than 200, or with
                        // 200 but no data.
                        if (response == null){
                            view.getDataFailure(0);
                        }else{
                            view.setLivesData(response);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        view.hidePro();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        view.showPro();
                    }
                });
    }

    @Override
    public void start() {

    }

    abstract class LivesCalback extends Callback<List<LiveRoomBean>> {
        @Override
        public List<LiveRoomBean> parseNetworkResponse(Response response, int id) throws Exception {
            List<LiveRoomBean> data = null;

            Gson gson = new Gson();
            // The body is read once as a string. A malformed body makes fromJson throw, and the
            // exception leaves this method instead of turning into null.
            JsonLives livs = gson.fromJson(response.body().string(), JsonLives.class);
            // For example, a body with code 200 yields its data list, while code 500 logs its
            // message and returns null.
            if (livs.getCode() == 200) {
                data = livs.getData();
            } else {
                Log.e("failuer", String.valueOf(livs.getMessage()));
            }
            return data;
        }
    }
}
