/*
 * Builds a dialog around an inflated layout through a chained Builder that owns the dialog and its
 * content view. setLayout must come first, since every by-id setter looks its views up in that
 * content view; window size and gravity change the dialog's window, and show returns the built
 * dialog. Dismiss-bound views close the dialog before running an optional listener.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dialog showing the caller's layout, like the program's OtherDialog: texts, pictures and click listeners are
 * set on its views by id; dismiss views close it; the width is a share of the screen width.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private CustomDialog mDialog;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
            mDialog = new CustomDialog(context);
            // Called before any content is set, as Android requires window features to be
            // requested before setContentView.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        public Builder setLayout(int layoutRes) {
            // Inflated without a parent, so the root's layout_width and layout_height are not
            // applied; the window sizing below decides the size.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            mDialog.setContentView(contentView);
            Window window = mDialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape and corners show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Resets the size, so setWidthRatio has to come after setLayout to take effect.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return this;
        }

        public Builder setView(int layoutRes) {
            return setLayout(layoutRes);
        }

        public Builder setContentView(int layoutRes) {
            return setLayout(layoutRes);
        }

        public Builder layout(int layoutRes) {
            return setLayout(layoutRes);
        }

        public View getContentView() {
            return contentView;
        }

        public Builder setWidthRatio(float ratio) {
            Window window = mDialog.getWindow();
            if (window != null) {
                // Share of the screen width in pixels, e.g. 1080 * 0.8 = 864, with the height
                // still wrapping content.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return this;
        }

        public Builder setGravity(int gravity) {
            // Gravity places the window on screen, e.g. Gravity.BOTTOM pins it to the bottom edge.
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
         * The id must name a TextView inside the set layout; otherwise the cast or the null lookup
         * throws.
         */
        public Builder setText(int viewId, CharSequence text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setImageResource(int viewId, int resId) {
            ((ImageView) contentView.findViewById(viewId)).setImageResource(resId);
            return this;
        }

        /** No ad server answers here, so the ad's place stays empty and hidden. */
        public Builder setAdvertisement(int viewId, Context adContext, String adId) {
            contentView.findViewById(viewId).setVisibility(View.GONE);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // Replaces any listener already on that view, including a dismiss listener set
            // earlier.
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder setButtonListener(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public Builder addClickListener(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public Builder setButton(int viewId, CharSequence text, View.OnClickListener listener) {
            // Text and listener go to the same view, so viewId must be a TextView such as a
            // Button.
            return setText(viewId, text).setOnClickListener(viewId, listener);
        }

        /** The view closes the dialog, then runs the listener. */
        public Builder setDismissClickListener(int viewId, final View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, so the listener runs with the dialog already closing and
                    // can open another one.
                    mDialog.dismiss();
                    // A null listener, as the dismiss-only variants pass, just closes the dialog.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        public Builder setDismissViewId(int viewId) {
            return setDismissClickListener(viewId, null);
        }

        public Builder setDismissButton(int viewId) {
            return setDismissClickListener(viewId, null);
        }

        public Builder setCancelView(int viewId) {
            return setDismissClickListener(viewId, null);
        }

        public Builder addDismissClick(int viewId) {
            return setDismissClickListener(viewId, null);
        }

        public CustomDialog show() {
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            // The isShowing check makes this a no-op when the dialog was never shown or is already
            // gone.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
