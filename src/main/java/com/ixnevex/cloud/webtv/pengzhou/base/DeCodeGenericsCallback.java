package com.ixnevex.cloud.webtv.pengzhou.base;

import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Callback for encrypted answers: the body is DESede cipher bytes, decrypted with the key of the
 * request (MyConfig.codeKey when none is given), then parsed into T as JSON.
 */
public abstract class DeCodeGenericsCallback<T> extends Callback<T> {

    protected JsonGenericsSerializator mGenericsSerializator;
    private String mKey;

    public DeCodeGenericsCallback(JsonGenericsSerializator serializator, String key) {
        mGenericsSerializator = serializator;
        mKey = key;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        byte[] bytes = response.body().bytes();
        String json = DESedeUtil.decryptMode(mKey == null ? MyConfig.codeKey : mKey, bytes);
        return mGenericsSerializator.transform(json, GenericsCallback.typeOf(getClass()));
    }
}
