/*
 * Asks a remote service whether the stored login token is still valid, and maps numeric error
 * codes from the login and community APIs to user-facing messages. isTokenValid runs a synchronous
 * request on a one-thread pool, waits for it, parses the reply with Gson and unbinds the push
 * account on any failure. The two message methods are lookups that fall back to a generic text for
 * unlisted codes.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUser;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * 登录工具类
 */
public class LoginUtils {
    /**
     * These fields are shared between the caller and the pool thread. Only isTokenValid touches
     * them, and it is synchronized, so two checks cannot clear or overwrite each other's values
     * mid-run.
     */
    private static Response response = null;
    private static String result = null;

    /**
     * 验证Token正确并且有效
     */
    public static synchronized boolean isTokenValid(final Context context) {
        // Cleared first so that a failed request leaves null instead of the previous call's reply.
        response = null;
        result = null;
        // Creates a new pool for each call. shutdown lets the single task finish, and
        // awaitTermination then blocks the caller for up to 50 seconds waiting for it.
        ExecutorService threadPool = Executors.newFixedThreadPool(1);
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token is read from MyConfig when the task runs; an IOException leaves
                    // result null.
                    response = OkHttpUtils.get().url("http://conf.appconfig.example/App_Config/user/decodeUserInfo").tag(context).addParams("token", MyConfig.loginToken).build().execute();
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        threadPool.shutdown();
        try {
            // If the wait times out or is interrupted, result can still be null, which falls
            // through to the failure branch below.
            threadPool.awaitTermination(50, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Gson returns null for a null string, so a missing reply becomes a null bean here.
        JsonUser bean = new Gson().fromJson(result, JsonUser.class);

        // Anything other than a parsed reply with code 200, such as no reply or any other code,
        // counts as invalid and also unbinds the push account.
        if (bean == null || bean.getCode() != 200) {
            PushTools.unBindAccount();
            return false;
        }
        return true;
    }

    /**
     * 根据errcode拿到对应的错误信息
     */
    public static String getMessage(int code) {
        // Codes 202, 205 and 209 share the same retry message. Any unlisted code, 200 included,
        // yields the unknown-error text.
        String message;
        switch (code) {
            case 202:
                message = "系统出错,请稍候重试！";
                break;
            case 201:
                message = "参数异常！";
                break;
            case 205:
                message = "系统出错,请稍候重试！";
                break;
            case 206:
                message = "系统发送短信验证码出错！";
                break;
            case 207:
                message = "对不起,今日验证码发送次数已超过系统最大限制！";
                break;
            case 208:
                message = "验证码已经失效,请重新获取验证码！";
                break;
            case 209:
                message = "系统出错,请稍候重试！";
                break;
            case 210:
                message = "该手机号已经被注册！";
                break;
            case 211:
                message = "该用户不存在！";
                break;
            case 212:
                message = "密码错误！";
                break;
            case 213:
                message = "您的登录已失效！";
                break;
            case 214:
                message = "该昵称已被注册！";
                break;
            default:
                message = "未知错误！";
                break;
        }
        return message;
    }

    /**
     * 根据错误码拿到对应错误信息
     */
    public static String getCircleMessage(int code) {
        // Code 200 is the only case that returns the empty string. Codes 1, 11, 13 and every
        // unlisted code share the request-failed text, and 12 alone gives the timeout text.
        String msg = "";
        switch (code) {
            //请求异常
            case 1:
            case 11:
            case 13:
                msg = "请求失败，请稍后再试！";
                break;
            case 12:
                msg = "请求超时，请稍后再试！";
                break;
            case 200:
                break;

            //关注错误码
            case 101:
                msg = "已关注，无法重复关注";
                break;
            case 102:
                msg = "未关注，无法取消关注";
                break;
            case 103:
                msg = "已屏蔽，无法再次屏蔽";
                break;
            case 104:
                msg = "未屏蔽，无法取消屏蔽";
                break;

            //赞错误码
            case 111:
                msg = "已喜欢，无法再次喜欢";
                break;
            case 112:
                msg = "未喜欢，无法取消喜欢";
                break;

            //主题错误码
            case 113:
                msg = "该主题不存在！";
                break;

            //评论错误码
            case 121:
                msg = "该评论不存在！";
                break;

            case 131:
                msg = "无效的主题类型";
                break;
            case 132:
                msg = "标签无效";
                break;
            case 133:
                msg = "站点不存在";
                break;

            //其他错误码
            case 141:
                msg = "内容过少";
                break;
            case 151:
                msg = "对方已拉黑你";
                break;
            case 161:
                msg = "无效的举报";
                break;
            case 155:
                msg = "您被禁言了";
                break;

            //删除错误码
            case 171:
                msg = "无法删除";
                break;
            case 99:
                msg = "文字包含敏感字";
                break;

            default:
                msg = "请求失败，请稍后再试！";
                break;
        }
        return msg;
    }
}
