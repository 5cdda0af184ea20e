package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;

/**
 * The other version's name for the program's callback of encrypted answers (decrypted with the request's key).
 */
public abstract class JsonResponseCallback<T> extends DeCodeGenericsCallback<T> {

    public JsonResponseCallback(JsonGenericsSerializator serializator, String key) {
        super(serializator, key);
    }
}
