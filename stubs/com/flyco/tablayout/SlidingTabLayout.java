/* Stand-in for FlycoTabLayout's SlidingTabLayout (served only as an AndroidX build): one title per page of the
   ViewPager's adapter; a tap selects its page and the selected title takes the selected colour. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs are plain text views with fixed padding, and no indicator, underline or divider is drawn.
 * The styling attributes in the AttributeSet are not read either. FlycoTabLayout draws an
 * indicator under the selected tab and reads its colours and sizes from XML attributes.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private com.flyco.tablayout.listener.OnTabSelectListener mListener;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = Color.parseColor("#AAFFFFFF");

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabsContainer.removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(30, 0, 30, 0);
            title.setText(viewPager.getAdapter().getPageTitle(i));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselect = mViewPager.getCurrentItem() == position;
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        if (reselect) {
                            mListener.onTabReselect(position);
                        } else {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            mTabsContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }
        });
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    public void setOnTabSelectListener(com.flyco.tablayout.listener.OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    private void updateTabStyles() {
        int current = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == current ? mTextSelectColor : mTextUnselectColor);
        }
    }
}
