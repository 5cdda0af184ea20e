/*
 * Fetches the activity list with one GET request and parses the body as a JSON array of
 * ActivityListBean using Gson. It reports back to the presenter in one of two ways. The presenter
 * gets setData for a non-empty list, or setError with code 0 for a null or empty result and code 1
 * for a failed request. The presenter then maps those codes to the view's empty and error states.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityListModel implements ActivityListContract.ActivityListModel {
    private ActivityListPresenter mPresenter;

    public ActivityListModel(ActivityListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDataList() {
        // The request sends the method name and a fixed SiteID of 164 as query parameters to
        // MyConfig.HttpCodeUrl.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(164))
                .build()
                .execute(new ActivityListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String error = e.getMessage();
                        Log.e("error_activitylist", String.valueOf(error));
                        // Code 1 means a request failure. The presenter turns it into showError.
                        mPresenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(List<ActivityListBean> response, int id) {
                        // Both a null parse result and an empty array count as "no activities".
                        // They are sent as code 0, which the presenter shows as the empty state.
                        if (response == null) {
                            mPresenter.setError(0, "暂无任何活动，敬请期待！");
                        } else if (response.size() < 1) {
                            mPresenter.setError(0, "暂无任何活动，敬请期待！");
                        } else {
                            mPresenter.setData(response);
                        }
                    }
                });
    }

    /**
     * The network body is parsed into a typed list here. The TypeToken keeps the
     * ArrayList<ActivityListBean> element type, which Gson needs to build beans instead of plain
     * maps.
     */
    private abstract class ActivityListCallBack extends Callback<List<ActivityListBean>> {
        @Override
        public List<ActivityListBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Type type = new TypeToken<ArrayList<ActivityListBean>>() {
            }.getType();
            List<ActivityListBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }
}
