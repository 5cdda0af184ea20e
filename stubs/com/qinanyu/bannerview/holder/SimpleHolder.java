/* Stand-in for the qinanyu bannerview library (not served): builds one banner page and fills it with its item. */
package com.qinanyu.bannerview.holder;

import android.content.Context;
import android.view.View;

public interface SimpleHolder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
