/* Stand-in for the qinanyu bannerview library (not served): a ViewPager whose pages are built by the holders the creator
   makes over the data list, with a bottom strip of title and indicator points; it can loop, turn pages on a timer and
   reports page clicks and page changes by data position. */
package com.qinanyu.bannerview.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleBannerView extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        private final int verb;

        PageIndicatorAlign(int verb) {
            this.verb = verb;
        }
    }

    private static final int LOOP_TIMES = 300;

    private final BannerPager mPager;
    private final RelativeLayout mBar;
    private final TextView mTitle;
    private final LinearLayout mPoints;
    private SimpleHolderCreator<?> mCreator;
    private List<?> mDatas = new ArrayList<>();
    private String[] mTitles;
    private int[] mPointIds;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningTime;
    private OnItemClickListener mItemClickListener;
    private ViewGroup mNestParent;
    private float mDownX;
    private float mDownY;

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_TIMES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = realPosition(position);
            SimpleHolder<Object> holder = (SimpleHolder<Object>) mCreator.createHolder();
            View view = holder.createView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            holder.UpdateUI(getContext(), realPosition, mDatas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next < count ? next : 0, true);
            }
            postDelayed(this, mTurningTime);
        }
    };

    public SimpleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPager = new BannerPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBar = new RelativeLayout(context);
        mBar.setBackgroundColor(0x55000000);
        int padding = (int) (8 * density);
        mBar.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, barParams);

        mPoints = new LinearLayout(context);
        mPoints.setId(View.generateViewId());
        LayoutParams pointsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointsParams.addRule(CENTER_IN_PARENT);
        mBar.addView(mPoints, pointsParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(0xffffffff);
        mTitle.setTextSize(14);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_LEFT);
        titleParams.addRule(CENTER_VERTICAL);
        mBar.addView(mTitle, titleParams);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(realPosition(position));
            }
        });
        updateBar();
    }

    public SimpleBannerView setPages(SimpleHolderCreator<?> creator, List<?> datas) {
        mCreator = creator;
        mDatas = new ArrayList<>(datas);
        resetPager(0);
        return this;
    }

    public SimpleBannerView setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (mCreator != null) {
            resetPager(realPosition(mPager.getCurrentItem()));
        }
        return this;
    }

    public SimpleBannerView startTurning(long time) {
        mTurningTime = time;
        mTurning = true;
        removeCallbacks(mTurnTask);
        postDelayed(mTurnTask, time);
        return this;
    }

    public SimpleBannerView setPageIndicator(int[] pointIds, String[] titles) {
        mPointIds = pointIds;
        mTitles = titles;
        mPoints.removeAllViews();
        if (pointIds != null && mDatas.size() > 1) {
            int margin = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < mDatas.size(); i++) {
                ImageView point = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                mPoints.addView(point, params);
            }
        }
        showPosition(realPosition(mPager.getCurrentItem()));
        return this;
    }

    public SimpleBannerView setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams pointsParams = (LayoutParams) mPoints.getLayoutParams();
        pointsParams.removeRule(CENTER_IN_PARENT);
        pointsParams.addRule(CENTER_VERTICAL);
        pointsParams.addRule(align.verb);
        mPoints.setLayoutParams(pointsParams);
        LayoutParams titleParams = (LayoutParams) mTitle.getLayoutParams();
        titleParams.addRule(LEFT_OF, mPoints.getId());
        mTitle.setLayoutParams(titleParams);
        return this;
    }

    public SimpleBannerView setPointViewVisible(boolean visible) {
        mPoints.setVisibility(visible ? VISIBLE : GONE);
        updateBar();
        return this;
    }

    public SimpleBannerView hideBannerTitle(boolean hide) {
        mTitle.setVisibility(hide ? GONE : VISIBLE);
        updateBar();
        return this;
    }

    public SimpleBannerView hideBannerText(boolean hide) {
        return hideBannerTitle(hide);   //标题和 setTextBanner 的文字共用同一行
    }

    public SimpleBannerView setBannerBackground(int resId) {
        mBar.setBackgroundResource(resId);
        return this;
    }

    public SimpleBannerView canTouchScroll(boolean canScroll) {
        mPager.mCanScroll = canScroll;
        return this;
    }

    public SimpleBannerView setPageTransformer(ViewPager.PageTransformer transformer) {
        mPager.setPageTransformer(false, transformer);
        return this;
    }

    /** 横向拖动 banner 时让该父布局（如下拉刷新布局）不再拦截触摸。 */
    public SimpleBannerView setNestParent(ViewGroup parent) {
        mNestParent = parent;
        return this;
    }

    public void setTextBanner(String text) {
        mTitle.setText(text);
        updateBar();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void addOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                removeCallbacks(mTurnTask);   //手指按下时暂停自动翻页
                break;
            case MotionEvent.ACTION_MOVE:
                if (mNestParent != null && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mNestParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTurning) {
                    removeCallbacks(mTurnTask);
                    postDelayed(mTurnTask, mTurningTime);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private int realPosition(int position) {
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void resetPager(int realPosition) {
        mPager.setAdapter(mAdapter);
        int start = isLooping() ? mDatas.size() * (LOOP_TIMES / 2) + realPosition : realPosition;
        mPager.setCurrentItem(Math.min(start, Math.max(0, mAdapter.getCount() - 1)), false);
        showPosition(realPosition(mPager.getCurrentItem()));
    }

    private void showPosition(int realPosition) {
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            ((ImageView) mPoints.getChildAt(i)).setImageResource(mPointIds[i == realPosition ? 1 : 0]);
        }
        if (mTitles != null && realPosition < mTitles.length) {
            mTitle.setText(mTitles[realPosition]);
        }
        updateBar();
    }

    /** 没有标题也没有指示点时隐藏底部条。 */
    private void updateBar() {
        boolean hasTitle = mTitle.getVisibility() == VISIBLE && !TextUtils.isEmpty(mTitle.getText());
        boolean hasPoints = mPoints.getVisibility() == VISIBLE && mPoints.getChildCount() > 0;
        mBar.setVisibility(hasTitle || hasPoints ? VISIBLE : GONE);
    }

    private static class BannerPager extends ViewPager {

        private boolean mCanScroll = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mCanScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mCanScroll && super.onTouchEvent(ev);
        }
    }
}
