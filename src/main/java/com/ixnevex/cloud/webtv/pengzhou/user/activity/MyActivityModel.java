/*
 * Fetches the user's activity list with an HTTP GET and hands the result to MyActivityPresenter as
 * data or as an error code. The codes are 0 for a failed request, 1 for a body that could not be
 * parsed, and 2 for an empty list. MyCampaignCallBack.parseNetworkResponse turns the JSON body
 * into a list, or null. onResponse then picks the case from that result.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListBean;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyActivityModel implements MyActivityContract.MyActivityModel {

    private MyActivityPresenter mPresenter;

    public MyActivityModel(MyActivityPresenter presenter) {

        mPresenter = presenter;
    }

    @Override
    public void getData() {

        // The request is tagged with the application context so it can be cancelled by tag.
        // Connect, write and read each time out after 10000 ms.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(164))
                .addParams("userName", MyConfig.userName)
                .tag(AppContext.getContext())
                .build()
                .connTimeOut(10000)
                .writeTimeOut(10000)
                .readTimeOut(10000)
                .execute(new MyCampaignCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Cancelled calls are ignored, so cancelling the request does not put the
                        // screen into the error state.
                        if (!call.isCanceled()) {

                            Log.i("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setError(0, "网络异常，加载失败！");

                        }

                    }

                    @Override
                    public void onResponse(List<ActivityListBean> response, int id) {

                        // Null means the body could not be turned into a list, because parsing
                        // catches its own exceptions and returns null; an empty body also yields
                        // null from Gson.
                        if (response == null) {

                            mPresenter.setError(1, "解析异常，加载失败！");

                        } else {
                            if (response.size() > 0) {

                                mPresenter.setData(response);

                            } else {

                                mPresenter.setError(2, "您未参加过任何活动！");
                            }
                        }

                    }


                });
    }

    private abstract class MyCampaignCallBack extends Callback<List<ActivityListBean>> {

        @Override
        public List<ActivityListBean> parseNetworkResponse(Response response, int id) throws Exception {
            // 获取数据
            String result = response.body().string();
            // Stays null when Gson throws, so a parse failure reaches onResponse as null instead
            // of going to onError.
            List<ActivityListBean> data = null;
            try {
                // The TypeToken keeps the generic element type, so Gson builds ActivityListBean
                // objects and not plain maps.
                Type listType = new TypeToken<ArrayList<ActivityListBean>>() {
                }.getType();
                data = new Gson().fromJson(result, listType);

            } catch (Exception e) {
                Log.e("error", e.getMessage() == null ? "" : e.getMessage());
            }

            return data;
        }

    }
}
