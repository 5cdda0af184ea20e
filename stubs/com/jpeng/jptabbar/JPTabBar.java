/* Stand-in for the JPTabBar library (not served): a row of tabs (icon over title) built by generate(); a tab click
   switches the ViewPager given to setContainer, a page change selects its tab, and the listener hears each selection.
   The selected tab shows its selected icon and color; with setUseFilter the icons are tinted with the colors. */
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.animate.AnimationType;

public class JPTabBar extends LinearLayout {

    private ViewPager mContainer;
    private String[] mTitles;
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    private OnTabSelectListener mTabListener;
    private BadgeDismissListener mDismissListener;
    private int mNormalColor = 0xff999999;
    private int mSelectedColor = 0xff1296db;
    private int mIconSize = 24;      //dp
    private int mTabTextSize = 10;   //sp
    private int mTabMargin = 3;      //dp，图标与文字的间距
    private AnimationType mAnimation;
    private boolean mUseScrollAnimate;
    private boolean mUseFilter;
    private int mSelected;

    /**
     * Styling XML attributes are not read here. Colours, sizes and animation start from the field
     * defaults and change only through the setters, whereas JPTabBar also takes them from layout
     * attributes.
     */
    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setContainer(ViewPager pager) {
        mContainer = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public JPTabBar setTitles(String... titles) {
        mTitles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        mNormalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        mSelectedIcons = icons;
        return this;
    }

    public void generate() {
        removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            tab.addView(new TextView(getContext()));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContainer != null && mContainer.getCurrentItem() != index) {
                        mContainer.setCurrentItem(index, mUseScrollAnimate);
                    } else {
                        select(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mSelected = mContainer != null ? mContainer.getCurrentItem() : 0;
        update();
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabListener = listener;
    }

    /**
     * The listener is stored but never called, because this stub draws no badges. JPTabBar shows
     * badges on its tabs that can be dragged away, and that is when it calls this listener.
     */
    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        update();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        update();
    }

    public void setIconSize(int dp) {
        mIconSize = dp;
        update();
    }

    public void setTabTextSize(int sp) {
        mTabTextSize = sp;
        update();
    }

    public void setTabMargin(int dp) {
        mTabMargin = dp;
        update();
    }

    public void setAnimation(AnimationType animation) {
        mAnimation = animation;
    }

    /** 点击切换页面时 ViewPager 是否平滑滚动。 */
    public void setUseScrollAnimate(boolean use) {
        mUseScrollAnimate = use;
    }

    public void setUseFilter(boolean use) {
        mUseFilter = use;
        update();
    }

    private void select(int index) {
        mSelected = index;
        update();
        // Only SCALE2 gets an effect here, a shrink from 1.2 to 1.0 over 200 ms. Every other
        // AnimationType leaves the icon still, while JPTabBar animates its other types as well.
        if (mAnimation == AnimationType.SCALE2 && index < getChildCount()) {
            View icon = ((LinearLayout) getChildAt(index)).getChildAt(0);
            icon.setScaleX(1.2f);
            icon.setScaleY(1.2f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        if (mTabListener != null) {
            mTabListener.onTabSelect(index);
        }
    }

    private void update() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mSelected;
            int color = selected ? mSelectedColor : mNormalColor;
            ImageView icon = (ImageView) tab.getChildAt(0);
            icon.setImageResource(selected ? mSelectedIcons[i] : mNormalIcons[i]);
            if (mUseFilter) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                icon.clearColorFilter();
            }
            int size = (int) (mIconSize * density);
            icon.setLayoutParams(new LayoutParams(size, size));
            TextView title = (TextView) tab.getChildAt(1);
            title.setText(mTitles[i]);
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = (int) (mTabMargin * density);
            title.setLayoutParams(titleParams);
        }
    }
}
