/*
 * Sends three GET requests with OkHttpUtils and reports each outcome only to the presenter.
 * getDetail maps its answer through JsonScoopDetail into a ScoopListBean, while addAttention and
 * cancelAttention look only at the answer's code. Each method returns as soon as its request is
 * queued, and the presenter hears back later in the callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads one scoop (same bean as a row of the scoop list) and follows or unfollows it with the
 * attention calls of the list items.
 */
public class ScoopDetailModel implements ScoopDetailContract.ScoopDetailModel {
    /**
     * Receives every outcome; this model holds no view, only this presenter.
     */
    private ScoopDetailPresenter mPresenter;

    public ScoopDetailModel(ScoopDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Answer of broke/detail: data is the single report.
     */
    public static class JsonScoopDetail extends BaseBean<ScoopListBean> {
    }

    @Override
    public void getDetail(String brokeId) {
        // Fetches the detail with the current MyConfig.userName, the report id and a fixed siteId.
        // The request is tagged with the application context, so OkHttpUtils.cancelTag on that
        // context can abort it; the other two requests carry no tag.
        OkHttpUtils
                .get()
                .url("http://scoop-api.example/broke/detail")
                .addParams("userName", MyConfig.userName)
                .addParams("brokeId", brokeId)
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonScoopDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call also lands in onError. Returning here keeps a
                        // cancellation from being shown as a network failure.
                        if (call.isCanceled()) {
                            return;
                        }
                        // Appending an empty string turns a null message into the text "null", so
                        // Log.e always gets a value.
                        Log.e("error_http", e.getMessage() + "");
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonScoopDetail response, int id) {
                        // Success needs both checks. Code 200 with null data, or any other code
                        // such as 500, goes to setError with type 1.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void addAttention(String brokeId) {
        // The id goes out as borkeId here, while getDetail sends brokeId; the unsubscribe call
        // below uses borkeId as well.
        OkHttpUtils.get().url("http://api.example/attention/add")
                .addParams("userName", MyConfig.userName)
                .addParams("borkeId", brokeId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // There is no cancellation check here, so a cancelled request also reports
                        // addError.
                        mPresenter.addError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Only the code is read; the rest of the JsonString body is ignored.
                        if (response.getCode() == 200) {
                            mPresenter.addSuccess();
                        } else {
                            mPresenter.addError("解析异常，关注失败！");
                        }
                    }
                });
    }

    @Override
    public void cancelAttention(String brokeId) {
        OkHttpUtils.get().url("http://api.example/attention/unSubscribe")
                .addParams("userName", MyConfig.userName)
                .addParams("borkeId", brokeId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures and cancellations alike reach cancelError.
                        mPresenter.cancelError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Any code other than 200 is reported as a parse failure, the same rule as
                        // in addAttention.
                        if (response.getCode() == 200) {
                            mPresenter.cancelSuccess();
                        } else {
                            mPresenter.cancelError("解析异常，取消失败！");
                        }
                    }
                });
    }
}
