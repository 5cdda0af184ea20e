/*
 * Loads a menu's section list and the latest news for those sections over HTTP, and reports each
 * outcome to the view. start() hands control to the view's init(). programHttpInvoke then ends in
 * loadContent, showEmpty or showError. The view reacts to loadContent by calling
 * uptodateNewsHttpInvoke, which ends in newsSuccess or newsError. The two callback classes parse
 * each body with Gson and replace any reply whose code is not 200 with null, and the response
 * handlers treat that null as a failure.
 */
package com.ixnevex.cloud.webtv.pengzhou.program;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonProgram;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToDateNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ProgramPresenter implements ProgramContract.ProgramPresenter {

    /**
     * The only shared state; every callback reports back to this view.
     */
    private ProgramContract.ProgramView programView;

    public ProgramPresenter(ProgramContract.ProgramView programView) {
        this.programView = programView;
    }

    @Override
    public void start() {
        // Only sets up the view; the first data request is started separately by the caller.
        programView.init();
    }

    @Override
    public void programHttpInvoke(String menuid) {
        // Sends the site name, a fixed site id, the given menu id and menuType "1" as query
        // parameters.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .addParams("menuId", menuid)
                .addParams("menuType", "1")
                .build()
                .execute(new ProgramCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Logs a placeholder when the exception has no message, so the log call
                        // always gets a non-null text.
                        Log.i("Program", e.getMessage() == null ? "空" : e.getMessage());
                        programView.showError();
                    }

                    @Override
                    public void onResponse(JsonProgram jsonProgram, int i) {
                        // a non-200 code is parsed to null
                        if (jsonProgram == null) {
                            programView.showError();
                            return;
                        }
                        List<ProgramBean> beanList = jsonProgram.getData();
                        // A null or empty data list counts as empty rather than as an error, so
                        // the view shows its empty state instead of the retry prompt.
                        if (beanList != null && beanList.size() > 0) {
                            programView.loadContent(beanList);
                        } else {
                            programView.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void uptodateNewsHttpInvoke(String catalogIds) {
        OkHttpUtils
                .get()
                .url("http://config.example/App_Config/news/showNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .addParams("catalogID", catalogIds)
                .build()
                .execute(new UpToDateNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i("最新新闻解析出错：", e.getMessage() == null ? "空" : e.getMessage());
                        programView.newsError();
                    }

                    @Override
                    public void onResponse(JsonUpToDateNews response, int i) {
                        // Unlike the section request, a null reply, a transport error and an empty
                        // list all end in newsError, so the view cannot tell them apart.
                        if (response == null) {
                            programView.newsError();
                        } else {
                            List<UpToDateNewsBean> beanList = response.getData();
                            if (beanList != null && beanList.size() > 0) {
                                programView.newsSuccess(beanList);
                            } else {
                                programView.newsError();
                            }
                        }
                    }
                });
    }

    /**
     * Inner, not static, so each instance holds a reference to the presenter; callers supply
     * onError and onResponse anonymously.
     */
    public abstract class ProgramCallBack extends Callback<JsonProgram> {

        @Override
        public JsonProgram parseNetworkResponse(Response response, int i) throws Exception {
            String result = response.body().string();
            // Logs the whole raw body before parsing.
            Log.i("节目栏目@@@@@@@@@", result);
            Gson gson = new Gson();
            JsonProgram bean = gson.fromJson(result, JsonProgram.class);
            // Any code other than 200 becomes null here, and onResponse reads that null as a
            // failure.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }

    }

    public abstract class UpToDateNewsCallBack extends Callback<JsonUpToDateNews> {

        @Override
        public JsonUpToDateNews parseNetworkResponse(Response response, int i) throws Exception {
            String result = response.body().string();
            Gson gson = new Gson();
            // Same parsing rule as ProgramCallBack, but without logging the raw body.
            JsonUpToDateNews bean = gson.fromJson(result, JsonUpToDateNews.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
