package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the gold coin, wallet, cash and task screens, as their screens make them: the JSON body
 * {siteId, version, name, username, ...} encrypted with the key of CryptoUtils' request parameters,
 * whose answer the caller's JsonResponseCallback decrypts with the same key.
 */
public class IntegralModel {

    public static final String API_URL = "http://backend.example/api";

    /**
     * The body of the request "name" for the user; extra holds further keys and values in turn.
     */
    public static JSONObject body(String name, String username, Object... extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 164);
            json.put("version", MyConfig.version);
            json.put("name", name);
            json.put("username", username);
            for (int i = 0; i + 1 < extra.length; i += 2) {
                json.put((String) extra[i], extra[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String userName() {
        return (String) AppContext.getInstance().getConfigValue("userName");
    }

    public static void post(Map<String, String> params, JSONObject body, Object tag, Callback<?> callback) {
        OkHttpUtils.postByte()
                .url(params.get("url"))
                .content(CryptoUtils.encrypt(params.get("codeKey"), body.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .tag(tag)
                .build()
                .execute(callback);
    }
}
