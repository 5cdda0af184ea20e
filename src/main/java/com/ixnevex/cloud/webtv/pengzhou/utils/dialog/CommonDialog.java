/*
 * Builds in code a dialog with a white rounded panel that has an optional title and message above
 * a row of buttons. Builder creates the dialog and all its views in its constructor, and the
 * setters fill them in. show then displays the dialog. Title and message stay hidden until they
 * are set. Each added button takes an equal share of the row's width, runs its listener and then
 * dismisses the dialog.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框: title, message and up to two buttons, each with its own colour (a colour resource).
 * A button runs its listener, if any, and closes the dialog. The views are built in code.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /**
         * context is used for colours and dp sizes; mDialog is built in the constructor and
         * returned by show.
         */
        protected Context context;
        protected CommonDialog mDialog;
        /**
         * Holds the icon (UpdateDialog), title and message.
         */
        protected LinearLayout body;
        /**
         * Built once per Builder, so calling a setter again replaces the earlier text.
         */
        private TextView title;
        private TextView message;
        /**
         * Buttons appear left to right in the order they are added.
         */
        private LinearLayout buttons;

        public Builder(Context context) {
            this.context = context;
            mDialog = new CommonDialog(context);
            // Must happen before setContentView, which is called at the end of the constructor.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // At least 270 dp wide, so a short message still gets a panel of that width.
            layout.setMinimumWidth(dp(270));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            // The rounded white background is drawn by the panel, not by the window.
            layout.setBackground(background);

            body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setGravity(Gravity.CENTER_HORIZONTAL);
            body.setPadding(dp(20), dp(20), dp(20), dp(20));
            layout.addView(body);

            title = new TextView(context);
            title.setTextSize(17);
            title.setGravity(Gravity.CENTER);
            // GONE takes no space, so a dialog without a title has no blank gap at the top.
            title.setVisibility(View.GONE);
            body.addView(title);

            message = new TextView(context);
            message.setTextSize(15);
            message.setGravity(Gravity.CENTER);
            // 10 dp top padding separates the message from the title.
            message.setPadding(0, dp(10), 0, 0);
            message.setVisibility(View.GONE);
            body.addView(message);

            buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(buttons);

            mDialog.setContentView(layout);
            if (mDialog.getWindow() != null) {
                // A transparent window background lets the panel's rounded corners show instead of
                // the default window frame.
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        protected int dp(int value) {
            // Truncates rather than rounds. For example, density 2.75 gives 270 dp as 742.5, which
            // becomes 742 px.
            return (int) (context.getResources().getDisplayMetrics().density * value);
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setTitle(String text, int colorRes) {
            title.setText(text);
            // colorRes must be a colour resource id, not a colour value.
            title.setTextColor(ContextCompat.getColor(context, colorRes));
            title.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(String text) {
            message.setText(text);
            message.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(String text, int colorRes) {
            // Only the colour is applied here; the text and visibility are set by
            // setMessage(String).
            message.setTextColor(ContextCompat.getColor(context, colorRes));
            return setMessage(text);
        }

        /**
         * Positive and negative buttons are built the same way, so only the order of the calls
         * decides their position.
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener, int colorRes) {
            addButton(text, listener, colorRes);
            return this;
        }

        /**
         * Calling this more than once adds more buttons; it does not replace the earlier one.
         */
        public Builder setNegativeButton(String text, View.OnClickListener listener, int colorRes) {
            addButton(text, listener, colorRes);
            return this;
        }

        private void addButton(String text, final View.OnClickListener listener, int colorRes) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(ContextCompat.getColor(context, colorRes));
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the button only close the dialog.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // The dialog is dismissed after the listener has run.
                    mDialog.dismiss();
                }
            });
            // Width 0 with weight 1 gives every button an equal share of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        public CommonDialog show() {
            // show returns the dialog so the caller can dismiss it later.
            mDialog.show();
            return mDialog;
        }
    }
}
