/*
 * Loads the current user's joined campaigns for a MyCampaignView. start only calls the view's
 * init, and init in turn triggers myActivityHttpInvoke. That method sends a GET request whose body
 * MyCampaignCallBack parses into a list. The result is passed to showEmpty, showSuccess or
 * showError, depending on the outcome.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycampaign;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCampaignPresenter implements MyCampaignContract.MyCampaignPresenter {

    private MyCampaignContract.MyCampaignView myCampaignView;

    public MyCampaignPresenter(MyCampaignContract.MyCampaignView myCampaignView) {
        this.myCampaignView = myCampaignView;
    }

    @Override
    public void start() {
        // View setup and the first request both happen in the view's init, not here.
        myCampaignView.init();
    }

    @Override
    public void myActivityHttpInvoke() {
        // Sends a GET to MyConfig.HttpCodeUrl with method, SiteID 164 and the user name as query
        // parameters, using 10000 ms limits for connect, write and read.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(164))
                .addParams("userName", MyConfig.userName)
                .build()
                .connTimeOut(10000)
                .writeTimeOut(10000)
                .readTimeOut(10000)
                .execute(new MyCampaignCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A fixed placeholder is logged when the exception carries no message.
                        Log.i("@@@@我的活动出错信息", e.getMessage() == null ? "空" : e.getMessage());
                        myCampaignView.showError();
                    }

                    @Override
                    public void onResponse(List<CampaignBean> response, int id) {
                        // A null result and an empty list both lead to the empty state, so
                        // showSuccess always receives at least one item.
                        if (response == null || response.size() == 0) {
                            myCampaignView.showEmpty();
                        } else {
                            myCampaignView.showSuccess(response);
                        }
                    }
                });

    }

    /**
     * Reads the body once as a string, logs it, and parses it with Gson. The TypeToken supplies
     * the element type, which a plain class literal cannot carry.
     */
    private abstract class MyCampaignCallBack extends Callback<List<CampaignBean>> {

        @Override
        public List<CampaignBean> parseNetworkResponse(Response response, int i) throws Exception {
            String string = response.body().string();
            android.util.Log.i("@@@@@我的活动列表", string);
            Type type = new TypeToken<ArrayList<CampaignBean>>() {
            }.getType();

            List<CampaignBean> beanList = new Gson().fromJson(string, type);
            return beanList;
        }
    }

}
