/*
 * Gives screen size and short toasts using the context of whichever activity or fragment it was
 * built with; the static helper works on any view.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

/**
 * Screen size and toasts for an activity or a fragment.
 */
public class ActivityUtils {

    private Activity activity;
    private Fragment fragment;

    public ActivityUtils(Activity activity) {
        this.activity = activity;
    }

    public ActivityUtils(Fragment fragment) {
        this.fragment = fragment;
    }

    private Context getContext() {
        // A fragment gives its activity only while attached, so this can be null; showToast checks
        // for that and then does nothing.
        return activity != null ? activity : fragment.getActivity();
    }

    public void showToast(String msg) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Screen y of the bottom edge of the view.
     */
    public static int getScreenViewBottomHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // location[1] is the view's top on screen, so a view whose top is at 300 and which is 120
        // high gives 420.
        return location[1] + view.getHeight();
    }
}
