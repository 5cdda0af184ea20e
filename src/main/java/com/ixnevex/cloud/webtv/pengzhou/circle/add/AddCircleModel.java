/*
 * Sends requests from the add-post screen to one API endpoint and reports each outcome to the
 * presenter. Every method follows the same steps: format the current time, build a per-request key
 * from it, encrypt a query-string body with that key, and POST the bytes through OkHttpUtils. The
 * same key is handed to the response callback. Results return only through presenter callbacks, on
 * a response or on an error. Tagging each request with the application context groups the calls
 * under one tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.add;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleAdd;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleCheckType;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class AddCircleModel implements AddCircleContract.AddCircleModel {

    /**
     * Receives every result; this is the same presenter that created this model, so the two refer
     * to each other.
     */
    private final AddCircleContract.AddCirclePresenter presenter;

    AddCircleModel(AddCircleContract.AddCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTagList() {
        // Gives a 17-digit, millisecond-precision time string. It is used both inside the key and
        // as the URL's timestamp parameter, so both must come from this one format call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        //密钥(前缀+时间戳+后缀)
        String code = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        //接口地址
        String url = "http://societyapi.example/api?timestamp=" + time;

        // The body is the plain query string encrypted with the time-based key, and the same key
        // is passed to the callback for its use on the response.
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=tagList"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator(),code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is not reported, so cancelling by tag raises no tag
                        // error on the screen.
                        if (!call.isCanceled()) {
                            presenter.getTagError();
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleTopic response, int id) {
                        // Only code 200 counts as success; any other code is reported the same way
                        // as a network failure.
                        if (response.getCode() == 200) {
                            presenter.getTagSuccess(response.getData());
                        } else {
                            presenter.getTagError();
                        }
                    }
                });
    }

    @Override
    public void postData(HashMap<String, String> params) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        //密钥(前缀+时间戳+后缀)
        String code = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        //接口地址
        String url = "http://societyapi.example/api?timestamp=" + time;
        // Builds key=value pairs joined by '&', in HashMap iteration order rather than insertion
        // order. For example, {content: "a b", type: "1"} could become "content=a+b&type=1".
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        StringBuilder result = new StringBuilder();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            // Adds a separator before every pair except the first, so there is no leading or
            // trailing '&'.
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(encodeParam(entry.getKey())).append("=").append(encodeParam(entry.getValue()));
        }
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, result.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleAdd>(new JsonGenericsSerializator(),code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("addcircle","提交失败1");
                            presenter.postError("提交失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleAdd response, int id) {
                        // Maps 200 to the new topic id and 155 to a specific "speech restricted"
                        // message. Every other code, like a non-cancelled network error, gives the
                        // generic failure text.
                        if (response.getCode() == 200) {
                            Log.e("addcircle","提交成功");
                            presenter.postSuccess(response.getData().getTopicId());
                        } else if (response.getCode() == 155) {
                            presenter.postError("提交失败，您已被管理员限制言论！");
                        } else {
                            Log.e("addcircle","提交失败2"+response.getCode());
                            presenter.postError("提交失败！");
                        }
                    }
                });
    }

    /**
     * URL-encodes a key or value as UTF-8. Because of String.valueOf, a null value is sent as the
     * text "null" instead of throwing.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The Java platform requires UTF-8 support, so this branch is not expected to run; the
            // checked exception is wrapped rather than declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 获取上传需要的token
     * @param isUp
     */
    @Override
    public void getUpToken(final boolean isUp) {
        //获取后台需要的参数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        //密钥(前缀+时间戳+后缀)
        String code = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        //接口地址
        String url = "http://societyapi.example/api?timestamp=" + time;
        // isUp plays no part in the request; it is only carried through to getTokenSuccess so the
        // presenter can tell which caller asked.
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=getUpToken"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(),code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.getTokenError();
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            presenter.getTokenSuccess(response.getData(), isUp);
                        } else {
                            presenter.getTokenError();
                        }
                    }
                });
    }

    /**
     * Unlike the other requests, this one always ends in setCheckType, with mode 0 as the fallback
     * on any failure.
     */
    @Override
    public void getCheckType(final boolean isUp) {
        //获取后台需要的参数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        //密钥(前缀+时间戳+后缀)
        String code = "YOUR_KEY_PREFIX" + time + "YOUR_KEY_SUFFIX";
        //接口地址
        String url = "http://societyapi.example/api?timestamp=" + time;

        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=siteInfo"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleCheckType>(new JsonGenericsSerializator(),code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No cancellation check is made here, so a cancelled call also reports
                        // mode 0.
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        presenter.setCheckType(0, isUp);
                    }

                    @Override
                    public void onResponse(JsonCircleCheckType response, int id) {
                        // On code 200, the mode from the response data is passed on; any other
                        // code falls back to 0, the same value used for network errors.
                        if (response.getCode() == 200) {
                            presenter.setCheckType(response.getData().getMode(), isUp);
                        } else {
                            presenter.setCheckType(0, isUp);
                        }
                    }
                });
    }



}
