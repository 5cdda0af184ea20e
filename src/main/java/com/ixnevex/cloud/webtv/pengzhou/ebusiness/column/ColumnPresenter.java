/*
 * Turns the activity's load requests into two HTTP GET calls and passes the results back to the
 * view. getLifeHeadNumHttpInvoke fetches the banner count and reports headSuccess or headError.
 * The activity answers either one by calling listHttpInvoke, which fetches a page of items and
 * reports showSuccess or showError. start() only calls the view's init(), which begins the chain.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.column;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;


import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnPresenter implements ColumnContract.ColumnPresenter {
    private ColumnContract.ColumnView mView;

    public ColumnPresenter(ColumnContract.ColumnView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        mView.init();

    }

    @Override
    public void listHttpInvoke(String id, String newsId) {

        // InnerCode selects the column and ID is the paging cursor, where "0" asks for the first
        // page.
        RequestCall call = OkHttpUtils.get()
                .url("http://conf.webtv-config.example/App_Config/app/homeNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("InnerCode", id)
                .addParams("ID", newsId).build();
        call.execute(new NewsCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("@@@生活信息出错", e.getMessage() == null ? "null" : e.getMessage());
                mView.showError("服务器或者网络出错！");
            }

            @Override
            public void onResponse(JsonNews response, int id) {
                // A null response also covers any body whose code was not 200, because
                // NewsCallBack replaces those with null.
                if (response == null) {
                    mView.showError("数据获取异常！");
                } else if (response.getCode() == 200) {
                    mView.showSuccess(response.getData());
                } else {
                    mView.showError(response.getMessage() + ",数据异常！");
                }
            }
        });
    }

    @Override
    public void getLifeHeadNumHttpInvoke(String id) {

        OkHttpUtils.get().url(MyConfig.HttpCodeUrl).addParams("method", "queryTopArticle").addParams("siteId", "164").addParams("catalogID", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("@@@顶部轮播数出错", e.getMessage() == null ? "null" : e.getMessage());
                mView.headError();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("@@@顶部轮播数", response);
                try {
                    JSONObject jb = new JSONObject(response);
                    // optString gives an empty string when returnMeg is missing, and
                    // Integer.valueOf rejects that with NumberFormatException. Either parse
                    // failure falls back to headError, so the list still loads with no banner.
                    int num = Integer.valueOf(jb.optString("returnMeg"));
                    mView.headSuccess(num);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    mView.headError();
                }
            }
        });
    }


    /**
     * Reads the whole response body as text, maps it to JsonNews with Gson, and returns null
     * instead of any result whose code is not 200.
     */
    abstract class NewsCallBack extends Callback<JsonNews> {
        //重写父类方法
        @Override
        public JsonNews parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            Log.i("@@@@@@@生活列表", string);
            Gson gson = new Gson();
            JsonNews jsonNews = gson.fromJson(string, JsonNews.class);
            if (jsonNews.getCode() != 200) {
                jsonNews = null;
            }
            return jsonNews;
        }
    }
}
