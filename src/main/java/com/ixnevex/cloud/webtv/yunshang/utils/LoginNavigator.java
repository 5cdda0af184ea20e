package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;

/**
 * Routes of the other version's screens, as the program's RouterManager makes them: the login screen,
 * plain routes, and routes with extras behind the "login" interceptor.
 */
public class LoginNavigator {

    /** Opens the program's login screen; the second argument is the other version's login variant, of which the program has one. */
    public static void toLogin(Context context, int variant) {
        RouterManager.router("login_normal", context);
    }

    public static void startLogin(Context context, int variant) {
        toLogin(context, variant);
    }

    public static void openLogin(Context context, int variant) {
        toLogin(context, variant);
    }

    public static void loginForResult(Context context, int variant) {
        toLogin(context, variant);
    }

    public static void open(Context context, int variant) {
        toLogin(context, variant);
    }

    public static void navigate(Context context, int variant) {
        toLogin(context, variant);
    }

    public static void navigate(String tag, Context context) {
        RouterManager.router(tag, context);
    }

    public static void navigate(String tag, Fragment fragment) {
        RouterManager.router(tag, fragment);
    }

    public static void navigateFromFragment(String tag, Fragment fragment) {
        RouterManager.router(tag, fragment);
    }

    public static void open(String tag, Context context) {
        RouterManager.router(tag, context);
    }

    public static void open(String tag, Fragment fragment) {
        RouterManager.router(tag, fragment);
    }

    public static void navigate(String tag, Fragment fragment, int requestCode) {
        Router.build(tag).anim(R.anim.open_next, R.anim.close_main).skipInterceptors().requestCode(requestCode).go(fragment);
    }

    public static void navigateForResult(String tag, Context context, int requestCode) {
        Router.build(tag).anim(R.anim.open_next, R.anim.close_main).skipInterceptors().requestCode(requestCode).go(context);
    }

    /** A route that needs a logged-in user; requestCode -1 starts it without a result. */
    public static void open(String tag, Bundle bundle, int requestCode, Context context) {
        Router.build(tag).anim(R.anim.open_next, R.anim.close_main).addInterceptors("login").with(bundle).requestCode(requestCode).go(context);
    }

    public static void navigate(String tag, Bundle bundle, int requestCode, Context context) {
        open(tag, bundle, requestCode, context);
    }

    public static void route(String tag, Bundle bundle, int requestCode, Context context) {
        open(tag, bundle, requestCode, context);
    }
}
