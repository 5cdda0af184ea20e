/*
 * Resolves tab text colours from the application context on each call: the selected one from the
 * configured app colour, the unselected one from a fixed grey resource. The other methods are
 * aliases of these two.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.support.v4.content.ContextCompat;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;

/**
 * Tab text colours: the app colour for the selected tab, grey for the others.
 */
public class ThemeColors {

    public static int getSelectedColor() {
        // setAppColor maps MyConfig.appColor to a colour resource id, read anew on each call so a
        // changed app colour shows the next time.
        return ContextCompat.getColor(AppContext.getContext(), CacheUitls.setAppColor(MyConfig.appColor));
    }

    public static int getUnselectedColor() {
        return ContextCompat.getColor(AppContext.getContext(), R.color.global_black_lv2);
    }

    public static int getSelectColor() {
        return getSelectedColor();
    }

    public static int selectedTextColor() {
        return getSelectedColor();
    }

    public static int getUnselectColor() {
        return getUnselectedColor();
    }

    public static int getUnselectedTextColor() {
        return getUnselectedColor();
    }

    public static int unselectedTextColor() {
        return getUnselectedColor();
    }

    public static int getNormalColor() {
        return getUnselectedColor();
    }
}
