package com.ixnevex.cloud.webtv.pengzhou.base;

/**
 * Common answer of the server: a code (200 for success), a message and the payload in data.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
