/*
 * Adds one step to the common dialog builder: setIcon creates an ImageView and inserts it into the
 * builder's body ahead of the views already there.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.dialog;

import android.content.Context;
import android.widget.ImageView;

/**
 * 更新提示框: a CommonDialog with an icon above the title.
 */
public class UpdateDialog extends CommonDialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public static class Builder extends CommonDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setIcon(int resId) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(resId);
            // Index 0 puts the icon first among body's children, whenever setIcon is called.
            body.addView(icon, 0);
            return this;
        }
    }
}
