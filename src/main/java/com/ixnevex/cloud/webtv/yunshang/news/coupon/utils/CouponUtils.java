/*
 * Opens the shop pages of coupon goods (the coupon and the goods page) with the system's viewer.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

/**
 * A single shared instance with no fields, reached through getInstance.
 */
public class CouponUtils {
    private static final CouponUtils INSTANCE = new CouponUtils();

    public static CouponUtils getInstance() {
        return INSTANCE;
    }

    public void openUrl(Activity activity, String url) {
        // A url that StringUtils considers empty gets a toast and nothing is opened.
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(activity, "链接无效", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A url starting with // gets https: put in front of it; any other url is parsed as
            // given.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("//") ? "https:" + url : url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }
}
