package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the tabbed home pages.
 */
public class HomeMainViewPager extends ViewPager {
    public HomeMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
