/*
 * Fetches one teletext scene's detail over HTTP and reports the outcome to the presenter. The
 * nested callback parses the body with Gson and turns any code other than 200 into null. The
 * response handler then maps an exception, a null result, or missing data to error flags 1, 2, and
 * 0, and passes real data to presenter.setDetail.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTeleTextDetail;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class TeleTextModel implements TeleTextContract.TeleModel {


    private TeleTextContract.TelePresenter mPresenter;

    public TeleTextModel(TeleTextContract.TelePresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void getDetail(String sceneId) {
        // Sends a GET request with sceneId as a query parameter, handled asynchronously by
        // OkHttpUtils.
        OkHttpUtils.get().url("http://conf.example/App_Config/scene/detail").addParams("sceneId", sceneId).build().execute(new TeleTextDetailCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("@@图文详情出错信息", e.getMessage() == null ? "null" : e.getMessage());
                // Flag 1 means a network or server failure; the presenter shows it as a retryable
                // error.
                mPresenter.setDetaiError(1, "网络或服务器异常，点击重新加载！");
            }

            @Override
            public void onResponse(JsonTeleTextDetail response, int id) {
                if (response == null) {
                    // A null parse result, from a code other than 200 or an empty body, becomes
                    // flag 2, still shown as an error rather than empty.
                    mPresenter.setDetaiError(2, "数据异常，点击重新加载！");
                } else {
                    if (response.getData() == null) {
                        // Flag 0 makes the presenter show the empty state instead of the error
                        // state.
                        mPresenter.setDetaiError(0, "暂无任何数据，点击刷新试试看！");
                    } else {
                        mPresenter.setDetail(response.getData());
                    }
                }
            }
        });
    }


    /**
     * Supplies only the parsing step; each request adds its own onError and onResponse.
     */
    abstract class TeleTextDetailCallBack extends Callback<JsonTeleTextDetail> {

        @Override
        public JsonTeleTextDetail parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read once here as a whole string, logged, then parsed.
            String result = response.body().string();
            Log.i("@@图文详情", result);

            JsonTeleTextDetail bean = new Gson().fromJson(result, JsonTeleTextDetail.class);
            // If Gson returns null for an empty body, the null result is returned as is.
            if (bean != null && bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }

    }

}
