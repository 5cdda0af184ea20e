/*
 * Runs the two GET requests for the screen and maps each outcome onto the view's head or body
 * callbacks. The banner parser returns the Gson object whatever its code, and onResponse checks
 * the code itself. The list parser nulls any non-200 result, so a null response there means a
 * server error. A missing list and an empty list are told apart: only the missing list carries an
 * error text.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLifeTop;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToDateNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EBusinessPresenter implements EBusinessContract.EBusinessPresenter{

    /**
     * The only receiver of results; set once in the constructor.
     */
    private EBusinessContract.EBusinessView mView;
    public EBusinessPresenter(EBusinessContract.EBusinessView mView) {
        this.mView = mView;
    }


    @Override
    public void start() {
        mView.init();
    }

    @Override
    public void lifeTopHttpInvoke() {
        // The banner request sends site and tag parameters; the list request sends none.
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/app/lifeTop")
                .addParams("siteId","164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .build()
                .execute(new LifeTopCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null exception message is logged as text instead of passing null.
                        Log.e("@@@好生活顶部轮播出错信息",e.getMessage() == null ? "null" : e.getMessage());
                        mView.headError("服务器或网络异常！");
                    }
                    @Override
                    public void onResponse(JsonLifeTop response, int id) {
                        // Null here means Gson produced no object, since this parser does not null
                        // non-200 codes.
                        if (response == null) {
                            mView.headError("无数据！");
                        } else {
                            if (response.getCode() == 200) {
                                mView.headSuccess(response.getData());
                            } else {
                                // The server's own message is put before the suffix, e.g. a
                                // message X becomes "X,数据异常！".
                                mView.headError(response.getMessage() +",数据异常！");
                            }
                        }
                    }
                });
    }

    @Override
    public void lifeHttpInvoke() {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/app/lifeNews")
                .build()
                .execute(new UpToDateNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("最新新闻解析出错：", e.getMessage() == null ? "空" : e.getMessage());
                        mView.bodyError("服务器或网络异常！");
                    }
                    @Override
                    public void onResponse(JsonUpToDateNews response, int id) {
                        // Null here means a non-200 code, mapped by UpToDateNewsCallBack.
                        if (response == null) {
                            mView.bodyError("数据为空！");
                        } else {
                            List<UpToDateNewsBean> beanList = response.getData();
                            // A missing data field gets an error text, while an empty list gets an
                            // empty message so the view shows no toast.
                            if (beanList == null) {
                                mView.bodyError("数据异常！");
                            } else {
                                if (beanList.size() == 0) {
                                    mView.bodyError("");
                                } else {
                                    mView.bodySuccess(response.getData());
                                }
                            }
                        }
                    }
                });
    }

    abstract class LifeTopCallBack extends Callback<JsonLifeTop> {

        @Override
        public JsonLifeTop parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be read only once, so it is kept in result before parsing.
            String result = response.body().string();
            JsonLifeTop bean = new Gson().fromJson(result, JsonLifeTop.class);
            return bean;
        }
    }

    abstract class UpToDateNewsCallBack extends Callback<JsonUpToDateNews> {

        @Override
        public JsonUpToDateNews parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            // The raw list response is logged in full before parsing.
            Log.i("@@@好生活最新",result);
            JsonUpToDateNews bean = new Gson().fromJson(result, JsonUpToDateNews.class);
            // Any code other than 200 is turned into null, which onResponse reports as empty data.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
