/*
 * Blocks routes tagged with the login interceptor when the user is not logged in, shows a notice
 * and opens the normal login route instead.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.content.Context;
import android.widget.Toast;

import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.RouteRequest;
import com.chenenyu.router.annotation.Interceptor;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;

import es.dmoral.toasty.Toasty;

/**
 * 登录拦截器
 */
@Interceptor("login")
public class LoginInterceptor implements RouteInterceptor {
    @Override
    public boolean intercept(Context from, RouteRequest request) {
        boolean flag = false;
        // The token check comes first, so its blocking network request runs on every route, even
        // when the user name is empty; the name is tested only when the token passes.
        if (!LoginUtils.isTokenValid(from) || !StringUtils.isNotEmpty(MyConfig.userName)) {
            Toasty.info(from, "尚未登录或登录已失效！", Toast.LENGTH_SHORT, true).show();
            RouterManager.router("login_normal", from);
            flag = true;
        }
        return flag;
    }
}
