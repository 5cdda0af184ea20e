/*
 * A scroll view whose single child is a vertical LinearLayout strip of QTabViews. setTabAdapter
 * rebuilds the strip from the adapter and checks the first tab without telling listeners. A click
 * on a tab calls setTabSelected, which moves the checked state and tells each listener whether the
 * tab was newly selected or selected again. mSelected holds the checked index, and is -1 when
 * there are no tabs.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs made by a VerticalTabAdapter; a tap selects a tab and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout mTabStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
        mTabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            QTabView tab = new QTabView(getContext());
            tab.setTab(adapter.getTab(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The initial selection is not reported; listeners hear only of later setTabSelected
        // calls.
        mSelected = -1;
        if (adapter.getCount() > 0) {
            mSelected = 0;
            getTabAt(0).setChecked(true);
        }
    }

    public TabView getTabAt(int position) {
        // Returns null for a position outside the strip, as getChildAt does, and setTabSelected
        // then does nothing.
        return (TabView) mTabStrip.getChildAt(position);
    }

    /**
     * Listeners are kept in a list without a duplicate check, so a listener added twice is called
     * twice.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        // Tapping the selected tab keeps it checked and reports onTabReselected. For example, with
        // tab 2 selected, tapping 2 again reports a reselect, while tapping 0 unchecks 2, checks 0
        // and reports onTabSelected.
        boolean reselected = position == mSelected;
        if (!reselected && mSelected >= 0) {
            getTabAt(mSelected).setChecked(false);
        }
        mSelected = position;
        tab.setChecked(true);
        for (OnTabSelectedListener listener : mListeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
