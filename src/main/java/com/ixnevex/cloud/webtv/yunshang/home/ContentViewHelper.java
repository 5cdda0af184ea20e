/* Keeps a screen's content above the soft keyboard: the content's bottom padding follows the part of the window the keyboard covers. */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ContentViewHelper {

    public static void attach(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int covered = Math.max(0, content.getRootView().getHeight() - visible.bottom);
                if (content.getPaddingBottom() != covered) {
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), covered);
                }
            }
        });
    }
}
