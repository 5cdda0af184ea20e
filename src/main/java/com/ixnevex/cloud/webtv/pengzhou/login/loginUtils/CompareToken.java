/*
 * Asks the server whether the saved login token is still accepted, blocking the caller until a
 * reply arrives or 50 seconds pass. A one-thread pool runs a synchronous GET carrying the token
 * and stores the reply in the static fields. The calling thread reads those fields after the pool
 * terminates. The method is synchronized so the shared fields serve one check at a time.
 */
package com.ixnevex.cloud.webtv.pengzhou.login.loginUtils;

import android.content.Context;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonRegister;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

public class CompareToken {

    private static Response response = null;
    private static String result = null;

    public static synchronized boolean isTokenValid(final Context context) {
        // Cleared first so an earlier check's reply is not read as this one's.
        response = null;
        result = null;
        ExecutorService threadPool = Executors.newFixedThreadPool(1);
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    response = OkHttpUtils.get()
                            .url("http://api.example/App_Config/user/decodeUserInfo")
                            .tag(context)
                            .addParams("token", MyConfig.loginToken)
                            .build()
                            .execute();
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        threadPool.shutdown();
        try {
            threadPool.awaitTermination(50, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If no body was read in time, result is null, Gson returns null and the check reports
        // false. Any reply code other than 200 also gives false.
        JsonRegister bean = new Gson().fromJson(result, JsonRegister.class);
        if (bean == null || bean.getCode() != 200) {
            return false;
        }
        return true;
    }
}
