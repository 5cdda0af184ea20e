package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;

/**
 * The other version's name for the program's callback of JSON answers.
 */
public abstract class BaseCallback<T> extends GenericsCallback<T> {

    public BaseCallback(JsonGenericsSerializator serializator) {
        super(serializator);
    }
}
