/* Stand-in for SmartRefreshLayout 1.0.x (not served): wraps its content child; a pull down (or autoRefresh) shows the
   header and calls the refresh listener, scrolling the content to its end or pulling it up shows the footer and calls
   the load-more listener; finishRefresh/finishLoadmore put the content back. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mEnableOverScrollBounce;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private boolean mPullDown;
    private boolean mWasAtEnd;
    private float mDownY;
    private float mOffset;   //内容的位移：下拉为正，上拉为负
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkReachEnd();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Child 0 is always taken as the content in this stub, whereas SmartRefreshLayout also
            // recognises a header or footer declared as XML children around the content.
            mContent = getChildAt(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        View header = (View) refreshHeader;
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        applyOffset();
    }

    public void setRefreshFooter(RefreshFooter refreshFooter) {
        View footer = (View) refreshFooter;
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        applyOffset();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    public void setEnableOverScrollBounce(boolean enable) {
        // The flag is stored but never read in this stub, so no over-scroll bounce happens, unlike
        // SmartRefreshLayout, where enabling it makes the content bounce when a fling reaches its
        // top or bottom.
        mEnableOverScrollBounce = enable;
    }

    public void autoRefresh() {
        if (!mRefreshing && !mLoading) {
            startRefresh();
        }
    }

    public void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            animateTo(0);
        }
    }

    public void finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            animateTo(0);
        }
    }

    /** 内容滚到底部时自动加载更多（只在刚到底时触发一次）。 */
    private void checkReachEnd() {
        boolean atEnd = mContent != null && canScroll(mContent, -1) && !canScroll(mContent, 1);
        if (atEnd && !mWasAtEnd && !mDragging && !mRefreshing && !mLoading && canLoadmore()) {
            startLoadmore();
        }
        mWasAtEnd = atEnd;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && mLoadmoreListener != null;
    }

    private boolean contentBlocked() {
        return (mRefreshing && mDisableContentWhenRefresh) || (mLoading && mDisableContentWhenLoading);
    }

    private void startRefresh() {
        mRefreshing = true;
        animateTo(triggerHeight(mHeader));
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mLoading = true;
        animateTo(-triggerHeight(mFooter));
        mLoadmoreListener.onLoadmore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE || ev.getActionMasked() == MotionEvent.ACTION_UP) {
            checkReachEnd();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || !isEnabled()) {
            return false;
        }
        if (contentBlocked()) {
            return true;
        }
        return !mRefreshing && !mLoading && checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || !isEnabled() || mRefreshing || mLoading) {
            return contentBlocked();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging || checkDrag(ev)) {
                    float offset = (ev.getY() - mDownY) * DRAG_RATE;
                    mOffset = mPullDown ? Math.max(0, offset) : Math.min(0, offset);
                    applyOffset();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= triggerHeight(mHeader)) {
                        startRefresh();
                    } else if (mOffset <= -triggerHeight(mFooter)) {
                        startLoadmore();
                    } else {
                        animateTo(0);
                    }
                }
                break;
            default:
                checkDrag(ev);
                break;
        }
        return true;
    }

    /** 记录按下位置；移动超过 touchSlop 且内容已在顶部（或底部）时开始拖动。 */
    private boolean checkDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) {
                mPullDown = true;
            } else if (dy < -mTouchSlop && canLoadmore() && !canScroll(mContent, 1)) {
                mPullDown = false;
            } else {
                return false;
            }
            mDragging = true;
            mDownY = ev.getY();
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }
        return mDragging;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int triggerHeight(View view) {
        int min = (int) (60 * getResources().getDisplayMetrics().density);
        return view != null && view.getHeight() > min ? view.getHeight() : min;
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        if (mContent != null) {
            mContent.setTranslationY(mOffset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(mOffset - mHeader.getHeight());
            mHeader.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(mFooter.getHeight() + mOffset);
            mFooter.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
            if (mFooter instanceof TextView) {
                showText((TextView) mFooter, mLoading ? "正在加载..."
                        : mOffset <= -triggerHeight(mFooter) ? "释放立即加载" : "上拉加载更多");
            }
        }
    }

    private static void showText(TextView view, String text) {
        if (!text.contentEquals(view.getText())) {
            view.setText(text);   //文字不变时不重设，避免每次布局都再请求布局
        }
    }
}
