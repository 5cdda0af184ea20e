/*
 * Runs search requests for SearchContract's view. start only calls the view's init, and
 * searchHttpInvoke sends an HTTP GET and reports the outcome to the view. SearchCallBack turns the
 * response body into a JsonNews with Gson and hands back null unless the code is 200.
 */
package com.ixnevex.cloud.webtv.pengzhou.search;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNews;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;


import okhttp3.Call;
import okhttp3.Response;

public class SearchPresenter implements SearchContract.SearchPresenter {
    private SearchContract.SearchView searchView;
    public SearchPresenter(SearchContract.SearchView searchView){
        this.searchView=searchView;
    }
    @Override
    public void start() {
        searchView.init();
    }

    @Override
    public void searchHttpInvoke(String title,String newsId) {
        // title is the search text and newsId is the paging cursor, sent as ID; "0" asks for the
        // first page.
        OkHttpUtils.get()
                .url("http://conf.appconfig.example/App_Config/news/search")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("title",title)
                .addParams("ID",newsId)
                .build()
                .execute(new SearchCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Exceptions without a message are logged with a placeholder so the log
                        // call always gets text.
                        Log.i("@@@@@搜索信息出错！", e.getMessage()==null?"空":e.getMessage());
                        searchView.showMessage("搜索出错，网络错误或找不到相应信息！");
                        searchView.showError();
                    }

                    @Override
                    public void onResponse(JsonNews response, int id) {
                        // A null bean (code other than 200) and a bean without data get the same
                        // handling: a message, then showError so the view stops its indicators.
                        if (response==null){
                            searchView.showMessage("搜索不到相应的信息！");
                            searchView.showError();
                        }else if (response.getData()==null){
                            searchView.showMessage("搜索不到相应的信息！");
                            searchView.showError();
                        }else{
                            searchView.showSuccess(response.getData());
                        }
                    }
                });
    }
    public abstract class SearchCallBack extends Callback<JsonNews> {

        @Override
        public JsonNews parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read into a string once, so the same text can be logged and parsed.
            String result=response.body().string();
            Log.i("@@@@@搜索信息：",result);
            JsonNews bean=new Gson().fromJson(result,JsonNews.class);
            // a non-200 code is reported to onResponse as null
            if (bean.getCode() != 200) bean=null;
            return bean;
        }
    }
}
