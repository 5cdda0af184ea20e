/* Stand-in for baoyz PullRefreshLayout (not served): the support library's SwipeRefreshLayout under this name; a pull
   down on its content calls OnRefreshListener.onRefresh, setRefreshing(false) hides the spinner. */
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
