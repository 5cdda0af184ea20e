/*
 * Fetches a live item's details over HTTP and reports the result to its view. start() only
 * forwards to the view's init(), which in turn calls liveDetailHttpInvoke. The request's callback
 * then delivers either showSuccess with the parsed item or showError.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.other;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.OtherLiveBean;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OtherLivePresenter implements OtherLiveContract.OtherLivePresenter {

    private OtherLiveContract.OtherLiveView otherLiveView;

    public OtherLivePresenter(OtherLiveContract.OtherLiveView otherLiveView) {
        this.otherLiveView = otherLiveView;
    }

    @Override
    public void start() {
        otherLiveView.init();
    }

    /**
     * 获取直播新闻
     *
     * @param id
     */
    @Override
    public void liveDetailHttpInvoke(String id, String catalogID, String date) {
        // The query carries a fixed site id of 164, the stored user name and a fixed terminal
        // type, plus the id, catalog id and date exactly as the caller gave them.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getArticleById")
                .addParams("siteId", String.valueOf(164))
                .addParams("articleId", id)
                .addParams("catalogId", catalogID)
                .addParams("username", MyConfig.userName)
                .addParams("actDate", date)
                .addParams("TerminalType", "ANDROID")
                .build()
                .execute(new OtherLiveCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The log falls back to a placeholder when the exception has no message;
                        // the view then shows its error state.
                        Log.i("@@@@@@直播新闻获取数据出错：", e.getMessage() == null ? "空" : e.getMessage());
                        otherLiveView.showError();
                    }

                    @Override
                    public void onResponse(OtherLiveBean response, int id) {
                        // A null parsed item is handled like a failed request.
                        if (response == null) {
                            otherLiveView.showError();
                        } else {
                            otherLiveView.showSuccess(response);
                        }
                    }
                });
    }

    /**
     * Logs the raw body, parses it as a JSON array and keeps only its first element, so a body
     * with two items yields the first one. An empty array makes get(0) throw instead of returning
     * an item.
     */
    public abstract class OtherLiveCallBack extends Callback<OtherLiveBean> {

        @Override
        public OtherLiveBean parseNetworkResponse(Response response, int id) throws Exception {
            String body = response.body().string();
            Log.i("@@@@@@直播新闻", body);
            Type type = new TypeToken<ArrayList<OtherLiveBean>>() {
            }.getType();
            List<OtherLiveBean> newsbean = new Gson().fromJson(body, type);
            return newsbean.get(0);
        }
    }
}
