/*
 * A bottom-sheet style dialog built around a caller-supplied layout. The Builder creates the
 * dialog as soon as it is constructed, so every setter acts on that one dialog right away.
 * setContentView inflates the layout and makes the window full width with no frame of its own.
 * setOnClickListener looks views up in that inflated layout, so it only works after
 * setContentView. show() displays the dialog and returns it.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog showing the caller's layout at the given gravity (e.g. Gravity.BOTTOM) across the width
 * of the screen. A view given to setOnClickListener runs its listener and closes the dialog.
 */
public class OtherDialog extends Dialog {

    public OtherDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        /**
         * Created in the Builder constructor and handed back by show(), so each Builder owns
         * exactly one dialog.
         */
        private OtherDialog mDialog;
        /**
         * Null until setContentView runs; setOnClickListener reads it to find views.
         */
        private View contentView;

        public Builder(Context context) {
            this.context = context;
            mDialog = new OtherDialog(context);
            // The no-title feature must be requested before any content is set, which is why it is
            // done here rather than in setContentView.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        public Builder setContentView(int layoutRes) {
            // The layout is inflated with no parent, so the window size set below decides its
            // width rather than the root's layout params.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            mDialog.setContentView(contentView);
            Window window = mDialog.getWindow();
            if (window != null) {
                // A transparent window background means only the layout's own background shows, so
                // the layout fills the full width with no platform frame or inset around it.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return this;
        }

        /**
         * Setting the gravity only changes the window, so it can be called before or after
         * setContentView.
         */
        public Builder setGravity(int gravity) {
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setGravity(gravity);
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * Call this after setContentView, with an id that exists in that layout, because the
         * lookup goes through contentView.
         */
        public Builder setOnClickListener(int viewId, final View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the caller's listener runs, so the listener
                    // sees a dialog that is already closing.
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        public OtherDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
