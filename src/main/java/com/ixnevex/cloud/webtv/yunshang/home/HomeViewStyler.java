/* Gives a screen the home screen's look: its content sits on the app's page background colour. */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

public class HomeViewStyler {

    public static void apply(View content) {
        content.setBackgroundColor(ContextCompat.getColor(content.getContext(), R.color.global_background));
    }
}
