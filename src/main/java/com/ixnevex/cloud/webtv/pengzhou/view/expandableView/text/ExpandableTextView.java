package com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows at most MAX_LINES lines with a "全文" label below it; tapping the label shows
 * the whole text and turns it into "收起". The open state is kept per list position, so a
 * recycled row shows the state of the position it is bound to.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_LINES = 6;
    private TextView textView;
    private TextView toggleView;
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    private int position;

    public ExpandableTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView);
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#4a90e2"));
        toggleView.setVisibility(GONE);
        addView(toggleView);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedStates.put(position, !expandedStates.get(position));
                applyState();
            }
        });
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text, int position) {
        this.position = position;
        textView.setText(text);
        applyState();
    }

    private void applyState() {
        final boolean expanded = expandedStates.get(position);
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        toggleView.setText(expanded ? "收起" : "全文");
        // Whether the closed text was cut is known only after layout, so the label is shown or
        // hidden then.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                boolean cut = layout != null && layout.getLineCount() > 0
                        && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                toggleView.setVisibility(expanded || cut ? VISIBLE : GONE);
            }
        });
    }
}
