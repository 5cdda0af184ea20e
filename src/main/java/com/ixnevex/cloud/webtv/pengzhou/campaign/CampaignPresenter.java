/*
 * Fetches the campaign list over HTTP and hands the outcome to its view. start() only calls the
 * view's init(). CampaginHttpInvoke sends a GET with the method and site parameters; its callback
 * parses the JSON array into CampaignBean objects and then calls showSuccess, showEmpty or
 * showError.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CampaignPresenter implements CampaignContract.CampaignPresenter {

    private CampaignContract.CampaignView campaignView;

    public CampaignPresenter(CampaignContract.CampaignView campaignView) {
        this.campaignView = campaignView;
    }

    @Override
    public void start() {
        campaignView.init();
    }

    @Override
    public void CampaginHttpInvoke() {

        // Each call sends a fresh request with both values as query parameters; nothing is cached
        // between calls.
        OkHttpUtils.
                get().
                url(MyConfig.HttpCodeUrl).
                addParams("method", "getActivityList").
                addParams("SiteID", String.valueOf(164)).
                build().
                execute(new CampaignCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null exception message is logged as "空", and the view always switches
                        // to its error state afterwards.
                        campaignView.showLog(e.getMessage() == null ? "空" : e.getMessage());
                        campaignView.showError();
                    }

                    @Override
                    public void onResponse(List<CampaignBean> response, int id) {
                        // Only a null parse result counts as empty; an empty JSON array still goes
                        // to showSuccess with zero items.
                        if (response == null) {
                            campaignView.showEmpty();
                        } else {

                            campaignView.showSuccess(response);
                        }
                    }
                });
    }


    private abstract class CampaignCallBack extends Callback<List<CampaignBean>> {

        @Override
        public List<CampaignBean> parseNetworkResponse(Response response, int id) throws Exception {

            // The body can be read only once, so it is kept as a string and then logged and
            // parsed.
            String result = response.body().string();
            Log.i("@@@@@活动列表", result);

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CampaignBean items rather than maps.
            Type type = new TypeToken<ArrayList<CampaignBean>>() {
            }.getType();
            List<CampaignBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }
}
