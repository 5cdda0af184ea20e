package com.ixnevex.cloud.webtv.pengzhou.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a JSON answer into the type a callback asks for, with Gson.
 */
public class JsonGenericsSerializator {

    private Gson mGson = new Gson();

    public <T> T transform(String response, Type type) {
        return mGson.fromJson(response, type);
    }
}
