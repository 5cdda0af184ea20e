/*
 * Builds a bottom-anchored choice list entirely in code: an optional title, a container for item
 * rows and a fixed cancel row, stacked in a white vertical layout. The Builder constructor creates
 * the views and window settings up front. addList appends clickable rows, and each row reads the
 * current listener field when it is tapped. Styling setters act only on views that already exist,
 * so the order of calls matters for setItemColor.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单选框 at the bottom of the screen: a title, one row per choice and a cancel row. Choosing a
 * row closes the dialog and tells the listener. The views are built in code.
 */
public class SingleChoiceDialog extends Dialog {

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's text and its index within the array passed to that addList
         * call.
         */
        void OnItemClick(String title, int position);
    }

    public SingleChoiceDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private SingleChoiceDialog mDialog;
        /**
         * Holds only the rows that addList creates, in the order they were added.
         */
        private LinearLayout list;
        private TextView title;
        private TextView cancel;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
            mDialog = new SingleChoiceDialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);

            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(12), 0, dp(12));
            // The title stays hidden and takes no space until setTitle makes it visible.
            title.setVisibility(View.GONE);
            layout.addView(title);

            list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            layout.addView(list);

            // The cancel row only dismisses the dialog and never calls the item listener.
            cancel = row("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            layout.addView(cancel);

            mDialog.setContentView(layout);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Together with MATCH_PARENT width and a transparent background, bottom gravity
                // makes the sheet span the screen along the lower edge.
                window.setGravity(Gravity.BOTTOM);
            }
        }

        /**
         * Converts dp to whole pixels by truncation, e.g. density 2.75 and 12 dp give 33 px.
         */
        private int dp(int value) {
            return (int) (context.getResources().getDisplayMetrics().density * value);
        }

        private TextView row(String text) {
            TextView row = new TextView(context);
            row.setText(text);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, dp(14), 0, dp(14));
            return row;
        }

        /**
         * colorRes is a color resource id resolved through ContextCompat, not a color value.
         */
        public Builder setTitle(String text, int colorRes) {
            title.setText(text);
            title.setTextColor(ContextCompat.getColor(context, colorRes));
            title.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Each call appends rows after any that already exist, but positions restart at 0 for
         * every array. Two calls with two items each therefore report positions 0, 1, 0, 1.
         */
        public Builder addList(final String[] items) {
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                TextView row = row(items[i]);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // The listener is read at tap time, so setOnItemClickListener may be
                        // called before or after addList.
                        if (listener != null) {
                            listener.OnItemClick(items[position], position);
                        }
                    }
                });
                list.addView(row);
            }
            return this;
        }

        /**
         * Recolours only rows added so far; rows from a later addList keep the default text
         * colour.
         */
        public Builder setItemColor(int colorRes) {
            for (int i = 0; i < list.getChildCount(); i++) {
                ((TextView) list.getChildAt(i)).setTextColor(ContextCompat.getColor(context, colorRes));
            }
            return this;
        }

        public Builder setCancelTextColor(int colorRes) {
            cancel.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SingleChoiceDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
