/*
 * Fetches the section list for one section id with an HTTP GET and reports the outcome to the
 * presenter. The callback parses the body with Gson and turns any response code other than 200
 * into null. onResponse maps null to error code 1 and an empty data list to code 0, which the
 * presenter shows as the empty state. A network failure also gives code 1.
 */
package com.ixnevex.cloud.webtv.pengzhou.town;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTown;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class TownModel implements TownContract.TownModel {
    private TownContract.TownPresenter mPresenter;
    public TownModel(TownContract.TownPresenter presenter){mPresenter=presenter;}

    @Override
    public void getDatas(String setionId) {
        // Only setions changes between calls; the site, tag and type parameters are fixed for each
        // request.
        OkHttpUtils.get()
                .url("http://conf.site.example/App_Config/news/subSection")
                .addParams("siteId","164")
                .addParams("tagName",MyConfig.SITE_NAME)
                .addParams("type","0")
                .addParams("setions",setionId)
                .build()
                .execute(new TownListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage() can be null, so the literal "null" is logged in its place.
                        Log.e("@@@乡镇列表出错信息",e.getMessage()==null ?"null":e.getMessage());
                        mPresenter.setError(1,"服务器或网络异常,点击重试！");
                    }

                    @Override
                    public void onResponse(JsonTown response, int id) {
                        if(response==null){
                            mPresenter.setError(1,"获取信息失败，请点击重试！");
                        }else {
                            // An empty list is sent as code 0, so the view shows its empty state
                            // rather than the error state.
                            if(response.getData().size()==0){
                                mPresenter.setError(0,"暂无任何内容，点击刷新试试看！");
                            }else {
                                mPresenter.setDatas(response.getData());
                            }
                        }
                    }
                });
    }
    abstract class TownListCallBack extends Callback<JsonTown>{
        @Override
        public JsonTown parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be read only once, so it is kept in str for both the log and the
            // parser.
            String str=response.body().string();
            Log.i("@@@乡镇列表",str);
            final Gson gson=new Gson();
            JsonTown bean=gson.fromJson(str,JsonTown.class);
            // A non-200 code is passed on as null, so onResponse treats it like a failed fetch
            // with code 1.
            if(bean.getCode()!=200){
                bean=null;
            }
            return bean;
        }
    }
}
