package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A tab of a VerticalTabLayout; it shows whether it is the selected one.
 */
public abstract class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
