/* Stand-in for the qinanyu bottomlayout library (not served): a strip under a photo showing its title, page number
   ("3/5") and caption. */
package com.qinanyu.bottomlayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TestBottomLayout extends LinearLayout {

    private final TextView mTitle;
    private final TextView mPage;
    private final TextView mContent;

    public TestBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0x88000000);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        LinearLayout top = new LinearLayout(context);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xffffffff);
        mTitle.setTextSize(16);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        top.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPage = new TextView(context);
        mPage.setTextColor(0xffffffff);
        mPage.setTextSize(14);
        top.addView(mPage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContent = new TextView(context);
        mContent.setTextColor(0xffdddddd);
        mContent.setTextSize(14);
        mContent.setPadding(0, padding / 2, 0, 0);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTtitle(String title) {
        mTitle.setText(title);
    }

    public void setPage(String page) {
        mPage.setText(page);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }
}
