/*
 * Sends the three programme requests through OkHttpUtils and turns each reply into one call on the
 * presenter given at construction. The detail request ends in setDetail, setEmpty, setError or
 * setNetError, and the replay request ends in getPathSuccess, getPathError or cancel; the
 * view-count request only logs. All requests are asynchronous and tagged with the application
 * context, and the model keeps no state besides the presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.commom;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 节目数据: the programme detail with its schedule, the view count and the replay address of a
 * schedule entry. Results go back to the presenter.
 */
public class LiveNormalModel implements LiveNormalContract.LiveNormalModel {

    /**
     * Receives every outcome; it is set once in the constructor, which the presenter calls with
     * itself.
     */
    private LiveNormalContract.LiveNormalPresenter mPresenter;

    public LiveNormalModel(LiveNormalContract.LiveNormalPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String programId) {
        // The tag is the application context, so every request of this model shares one tag and
        // can be cancelled together through OkHttpUtils' cancel by tag.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/program/detail")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("programId", programId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<ProgramDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled detail request reaches onError with isCanceled true and is
                        // dropped without telling the presenter, so cancellation produces no error
                        // state.
                        if (call.isCanceled()) return;
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setNetError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<ProgramDetailBean> response, int id) {
                        // 200 carries the detail, 202 means there is nothing to show.
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else if (response != null && response.getCode() == 202) {
                            mPresenter.setEmpty("暂无任何数据！");
                        } else {
                            // Any other reply lands here, including a null body, code 200 with
                            // null data, or any code other than 200 and 202.
                            mPresenter.setError("加载失败！");
                        }
                    }
                });
    }

    @Override
    public void click(String programId) {
        // The view count is fire and forget: both callbacks only log, so failures never reach the
        // presenter or the view.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/program/click")
                .addParams("programId", programId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_click", e.getMessage() == null ? "null" : e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int id) {
                        Log.i("success_click", "点击数统计：" + (response == null ? "null" : response.getCode()));
                    }
                });
    }

    @Override
    public void getPlayPath(String streamName, String startTime, String endTime) {
        OkHttpUtils.get()
                .url("http://config.example/App_Config/program/playBack")
                .addParams("streamName", streamName)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled switch only closes the switching dialog.
                        if (call.isCanceled()) {
                            mPresenter.cancel();
                        } else {
                            mPresenter.getPathError("网络异常，切换失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int id) {
                        // Success needs code 200 and a non-empty address. For example, code 200
                        // with empty data falls to the else branch and reports the server message,
                        // or the default text when that message is empty or the body is null.
                        if (response != null && response.getCode() == 200 && StringUtils.isNotEmpty(response.getData())) {
                            mPresenter.getPathSuccess(response.getData());
                        } else {
                            mPresenter.getPathError(response == null || StringUtils.isEmpty(response.getMessage()) ? "暂无回看内容！" : response.getMessage());
                        }
                    }
                });
    }
}
