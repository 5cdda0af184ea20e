/*
 * Issues the two circle-home requests, topic list and message notice, and reports their outcomes
 * to CircleHomePresenter. Each call builds a millisecond timestamp, derives a key string from it,
 * sends the encoded query with that timestamp in the URL, and hands the same key to
 * DeCodeGenericsCallback for the reply. A topic request that is not cancelled ends in exactly one
 * presenter callback, while message failures are only logged.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleMessage;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleHomeModel implements CircleHomeContract.CircleModel {
    /**
     * Receives every result; the model keeps no other state.
     */
    private CircleHomePresenter mPresenter;

    public CircleHomeModel(CircleHomePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public void getTopic() {
        // The pattern yields 17 digits: 4 for the year, 2 each for month, day, hour, minute and
        // second, and 3 for milliseconds. A new formatter is built per call, so calls from the
        // timer thread and the main thread share none.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        // The key string depends on the timestamp, so it changes with every request; the same
        // value encodes the body below, is given to the callback for the reply, and its timestamp
        // also goes into the URL.
        String code = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        // The request is tagged with the application context, and its body is the query text
        // passed through DESedeUtil.encryptMode with the key.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=tagList"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator(), code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are dropped silently; any other failure becomes code 0,
                        // which the presenter shows as a network error.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.topicError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleTopic response, int id) {
                        // A 200 with data goes to topicSuccess; a 200 with null data becomes code
                        // 1 (empty); any other code becomes code 2 with text from
                        // LoginUtils.getCircleMessage; a null response becomes code 2 with a
                        // generic failure text.
                        if (response != null && response.getCode() == 200) {
                            if (response.getData() != null) {
                                mPresenter.topicSuccess(response.getData());
                            } else {//暂无任何话题
                                mPresenter.topicError(1, "暂无任何话题！");
                            }
                        } else {
                            if (response != null) {
                                mPresenter.topicError(2, LoginUtils.getCircleMessage(response.getCode()));
                            } else {
                                mPresenter.topicError(2, "获取失败！");
                            }
                        }
                    }
                });


    }

    @Override
    public void getMessage(String username) {
        // Built the same way as getTopic; the username is concatenated into the query text, so a
        // null username is sent as the text null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String code = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=messageNotice&username=" + username))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleMessage>(new JsonGenericsSerializator(), code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the presenter is not called, so the badge
                        // keeps its last state.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleMessage response, int id) {
                        // Only a 200 with non-null data reaches the presenter; every other case is
                        // just logged.
                        if (response != null && response.getCode() == 200) {
                            if (response.getData() != null) {
                                mPresenter.setMessage(response.getData());
                            } else {
                                Log.i("message", "do not have any new msg");
                            }
                        } else {
                            Log.e("error", "circle msg is empty or error");
                        }
                    }
                });
    }
}
