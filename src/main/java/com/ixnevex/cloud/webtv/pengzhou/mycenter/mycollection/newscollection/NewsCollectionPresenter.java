/*
 * Fetches the collected news for a given id over HTTP and hands the outcome to the view. start
 * only asks the view to initialise. collectHttpInvoke sends a GET with the site name, a fixed site
 * id, the id and the user name from MyConfig, with every timeout set to 10 seconds. The nested
 * callback type turns the JSON body into a list of NewsCollectionBean.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsCollectionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCollection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewsCollectionPresenter implements NewsCollectionContract.NewsCollectionPresenter {


    private NewsCollectionContract.NewsCollectionView newsCollectionView;

    public NewsCollectionPresenter(NewsCollectionContract.NewsCollectionView newsCollectionView) {
        this.newsCollectionView = newsCollectionView;
    }

    @Override
    public void start() {
        newsCollectionView.init();
    }

    @Override
    public void collectHttpInvoke(String ID) {
        OkHttpUtils.get().url("http://conf.example/App_Config/app/CollectNews").
                addParams("tagName", MyConfig.SITE_NAME).
                addParams("siteId", String.valueOf(164)).
                addParams("ID", ID).
                addParams("userName", MyConfig.userName).build().
                connTimeOut(10000).writeTimeOut(10000).readTimeOut(10000).
                execute(new NewsCollectionCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs the failure message, or a placeholder when the message is null,
                        // before telling the view.
                        Log.i("@@@@@@@@收藏信息出错！", e.getMessage() == null ? "空":e.getMessage());
                        newsCollectionView.showError();
                    }

                    @Override
                    public void onResponse(List<NewsCollectionBean> response, int id) {
                        // A null result, which parseNetworkResponse returns for any code other
                        // than 200, leads to showEmpty, not showError, and so does an empty list.
                        if(response!=null && response.size()>=1){
                            newsCollectionView.showSuccess(response);
                        }else{
                            newsCollectionView.showEmpty();
                        }
                    }
                });
    }

    /**
     * Declared abstract so that each request supplies its own onError and onResponse, while the
     * parsing is shared. Example: a body whose code is 200 yields its data list, and a code of 500
     * yields null.
     */
    public abstract class NewsCollectionCallBack extends Callback<List<NewsCollectionBean>>{
        @Override
        public List<NewsCollectionBean> parseNetworkResponse(Response response, int id) throws Exception {
            Gson gson = new Gson();
            final String result = response.body().string();
            Log.i("@@@@@@@@@@@@@收藏", result);
            JsonCollection bean = gson.fromJson(result, JsonCollection.class);
            if(bean.getCode() == 200){
                return bean.getData();
            }
            return null;
        }
    }
}
