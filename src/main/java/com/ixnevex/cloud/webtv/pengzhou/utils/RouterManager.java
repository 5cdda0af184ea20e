package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * 路由器管理类
 */

public class RouterManager {


    /**
     * @param tag    跳转tag
     * @param object 上下文引用
     */
    public static void router(String tag, Context object) {
        // Every route here uses the same open/close animation pair, and skipInterceptors bypasses
        // any registered interceptor, including the "login" one.
        Router.build(tag)
                .anim(R.anim.open_next, R.anim.close_main)
                .skipInterceptors()
                .go(object);
    }

    /**
     * @param tag    跳转tag
     * @param object 上下文引用
     */
    public static void router(String tag, Fragment object) {
        // Same as the Context overload, but the route is started from a Fragment.
        Router.build(tag)
                .anim(R.anim.open_next, R.anim.close_main)
                .skipInterceptors()
                .go(object);
    }

    /**
     * @param tag    跳转tag
     * @param bundle 跳转的参数
     * @param object 上下文引用
     */
    public static void bundleRouter(String tag, Bundle bundle, Context object) {
        // The bundle is attached as the extras of the target route.
        Router.build(tag)
                .anim(R.anim.open_next, R.anim.close_main)
                .skipInterceptors()
                .with(bundle)
                .go(object);
    }

    /**
     * @param tag    跳转tag
     * @param bundle 跳转的参数
     * @param object 上下文引用
     */
    public static void bundleRouter(String tag, Bundle bundle, Fragment object) {
        Router.build(tag)
                .anim(R.anim.open_next, R.anim.close_main)
                .skipInterceptors()
                .with(bundle)
                .go(object);
    }

    /**
     * 透明度动画跳转
     *
     * @param tag
     * @param object 上下文引用
     */
    public static void alphaRouter(String tag, Context object) {
        // Uses the fade animation pair instead of the slide pair.
        Router.build(tag)
                .anim(R.anim.alpha_open, R.anim.alpha_colse)
                .skipInterceptors()
                .go(object);
    }

    /**
     * 透明度动画跳转
     *
     * @param tag
     * @param object 上下文引用
     */
    public static void alphaRouter(String tag, Fragment object) {
        Router.build(tag)
                .anim(R.anim.alpha_open, R.anim.alpha_colse)
                .skipInterceptors()
                .go(object);
    }

    /**
     * 动画跳转，带有拦截器
     *
     * @param tag
     * @param object 上下文引用
     */
    public static void intercepterRouter(String tag, Context object) {
        // Unlike the other methods, this one keeps interceptors and adds the one registered as
        // "login". The route is applied only if that interceptor lets it through.
        Router.build(tag)
                .anim(R.anim.open_next, R.anim.close_main)
                .addInterceptors("login")
                .go(object);
    }

    /**
     * 动画跳转，带有拦截器
     *
     * @param tag
     * @param object 上下文引用
     */
    public static void intercepterRouter(String tag, Fragment object) {
        Router.build(tag)
                .anim(R.anim.open_next, R.anim.close_main)
                .addInterceptors("login")
                .go(object);
    }
}
