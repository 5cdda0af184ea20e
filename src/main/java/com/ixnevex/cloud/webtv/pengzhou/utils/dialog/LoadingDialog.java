/*
 * Builds in code a dark rounded loading dialog with a spinning wheel, a hidden horizontal progress
 * bar and a hidden white caption. Builder creates all the views in its constructor, and its
 * setters switch which indicator is visible, set the caption or the bar's value, and show or
 * dismiss the dialog. Several setters are aliases for one another.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框: a turning wheel (or, with showProgress, a progress bar) above an optional title. The
 * views are built in code.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private LoadingDialog mDialog;
        /**
         * wheel and bar are both in the layout, and showProgress keeps exactly one of them
         * visible.
         */
        private ProgressBar wheel;
        private ProgressBar bar;
        private TextView title;

        public Builder(Context context) {
            this.context = context;
            mDialog = new LoadingDialog(context);
            // Must precede setContentView at the end of the constructor.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            int padding = dp(20);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.setMinimumWidth(dp(120));
            GradientDrawable background = new GradientDrawable();
            // 80% opaque black panel, so white text reads on it.
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(dp(8));
            layout.setBackground(background);

            wheel = new ProgressBar(context);
            layout.addView(wheel);

            // The horizontal style gives a determinate bar, while the default style is the
            // spinning wheel.
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setVisibility(View.GONE);
            // The bar is a fixed 160 dp wide, with its height taken from the style.
            layout.addView(bar, new LinearLayout.LayoutParams(dp(160), ViewGroup.LayoutParams.WRAP_CONTENT));

            title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setPadding(0, dp(10), 0, 0);
            title.setVisibility(View.GONE);
            layout.addView(title);

            mDialog.setContentView(layout);
            if (mDialog.getWindow() != null) {
                // A transparent window background leaves only the rounded panel visible.
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        /**
         * Same as the one-argument constructor, with cancelability set at once.
         */
        public Builder(Context context, boolean cancelable) {
            this(context);
            setCancelable(cancelable);
        }

        private int dp(int value) {
            // Truncates to whole pixels.
            return (int) (context.getResources().getDisplayMetrics().density * value);
        }

        public Builder setTitle(String text) {
            title.setText(text);
            // Null or empty text hides the caption, so no blank line is left under the indicator.
            title.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(String text) {
            return setTitle(text);
        }

        public Builder setResId(int messageRes) {
            // messageRes is a string resource id.
            return setTitle(context.getString(messageRes));
        }

        public Builder setShowMessage(boolean show) {
            // Changes only visibility, so it can show a caption that is still empty.
            title.setVisibility(show ? View.VISIBLE : View.GONE);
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

        public Builder setCancelOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public Builder setShowProgress(boolean show) {
            return showProgress(show);
        }

        /**
         * true shows the progress bar instead of the wheel.
         */
        public Builder showProgress(boolean show) {
            // Exactly one indicator is visible after this call.
            bar.setVisibility(show ? View.VISIBLE : View.GONE);
            wheel.setVisibility(show ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * @param progress 0 to 100
         */
        public Builder setProgress(int progress) {
            // Values outside 0 to 100 are clamped by ProgressBar to the range set by setMax.
            bar.setProgress(progress);
            return this;
        }

        /**
         * Both getters return the same dialog instance.
         */
        public LoadingDialog getmDialog() {
            return mDialog;
        }

        public LoadingDialog getDialog() {
            return mDialog;
        }

        public void show() {
            // Does nothing while an Activity context is finishing, because showing a window for a
            // closing Activity fails.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            mDialog.show();
        }

        public void dismiss() {
            // Checking isShowing lets dismiss be called when the dialog was never shown or is
            // already closed.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
