package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.base.navigation.WebItemDelegate;

/**
 * A native ad of the ad SDK: the home feed's ad row, which reports taps to the ad.
 */
public class QuadAdItemDelegate extends WebItemDelegate {

    public QuadAdItemDelegate(Activity activity) {
        super(activity);
    }
}
