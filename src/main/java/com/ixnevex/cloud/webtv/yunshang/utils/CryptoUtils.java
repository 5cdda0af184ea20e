package com.ixnevex.cloud.webtv.yunshang.utils;

import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Encrypted requests in the program's scheme: a timestamp on the URL, the DESede key made from it.
 */
public class CryptoUtils {

    /** The request's "url" (with its timestamp) and the "codeKey" that encrypts the body and decrypts the answer. */
    public static Map<String, String> buildRequestParams(String url) {
        String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        Map<String, String> params = new HashMap<>();
        params.put("url", url + "?timestamp=" + dTime);
        params.put("codeKey", "Z5" + dTime + "I2863");
        return params;
    }

    public static Map<String, String> getRequestParams(String url) {
        return buildRequestParams(url);
    }

    public static Map<String, String> getRequestConfig(String url) {
        return buildRequestParams(url);
    }

    public static Map<String, String> buildEncryptMap(String url) {
        return buildRequestParams(url);
    }

    public static Map<String, String> buildRequestMap(String url) {
        return buildRequestParams(url);
    }

    public static byte[] encrypt(String key, String text) {
        return DESedeUtil.encryptMode(key, text);
    }

    public static byte[] encode(String key, String text) {
        return encrypt(key, text);
    }
}
