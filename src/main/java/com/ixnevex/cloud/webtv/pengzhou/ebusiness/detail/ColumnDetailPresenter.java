/*
 * Fetches one news item for the detail view. getDetailHttpInvoke sends a GET request carrying
 * MyConfig.userName and the given newsId. GeneralNewsCallBack turns the response body into a
 * JsonGeneralNews with Gson, and the anonymous subclass routes the outcome to the view. A
 * transport failure goes to onError, and a parsed reply is split into a null result, code 200 or
 * any other code.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGeneralNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ColumnDetailPresenter implements ColumnDetailContract.ColumnDetailPresenter {

    private ColumnDetailContract.ColumnDetailView mView;

    public ColumnDetailPresenter(ColumnDetailContract.ColumnDetailView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void getDetailHttpInvoke(String newsId) {
        // Both callbacks report back to the same view, so the view's loading layout is left in
        // either its content or its error state after each call.
        OkHttpUtils.get().url("http://conf.app.example/App_Config/news/shopNewsDetail").addParams("userName", MyConfig.userName).addParams("newsId", newsId).build().execute(new GeneralNewsCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("@@生活详情出错信息", e.getMessage() == null ? "空" : e.getMessage());
                mView.showError("服务器或者网络异常！");
            }

            @Override
            public void onResponse(JsonGeneralNews response, int id) {
                // A null bean, for example from an empty body that Gson parses to null, gets a
                // generic error. Code 200 passes getData() to the view as it is, and any other
                // code shows the server's message followed by an error suffix.
                if (response == null) {
                    mView.showError("数据异常！");
                } else if (response.getCode() == 200) {
                    mView.showSuccess(response.getData());
                } else {
                    mView.showError(response.getMessage() + ",数据出错！");
                }
            }
        });
    }

    public abstract class GeneralNewsCallBack extends Callback<JsonGeneralNews> {
        @Override
        public JsonGeneralNews parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read once as a string and logged before parsing; OkHttp response bodies
            // cannot be read a second time.
            String result = response.body().string();
            Log.i("@@@@@生活详情", result);
            JsonGeneralNews bean = new Gson().fromJson(result, JsonGeneralNews.class);
            return bean;
        }
    }
}
