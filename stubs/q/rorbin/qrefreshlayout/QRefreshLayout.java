/* Stand-in for rorbin QRefreshLayout (not served): wraps its content child; pulling the content down past the header
   calls RefreshHandler.onRefresh, pulling it up past the footer (load-more enabled) calls onLoadMore; refreshComplete and
   loadMoreComplete put it back. The pull follows the finger by (1 - resistance), so resistance 1 stops pulling. */
package q.rorbin.qrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class QRefreshLayout extends FrameLayout {

    private View mContent;
    private View mHeader;
    private View mFooter;
    private RefreshHandler mHandler;
    private boolean mLoadMoreEnable;
    private float mResistance = 0.6f;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private boolean mPullDown;
    private float mDownY;
    private float mOffset;   //内容的位移：下拉为正，上拉为负
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public QRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    public void setHeaderView(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        applyOffset();
    }

    public void setFooterView(View footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        applyOffset();
    }

    public void setRefreshHandler(RefreshHandler handler) {
        mHandler = handler;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void refreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            animateTo(0);
        }
    }

    public void loadMoreComplete() {
        if (mLoading) {
            mLoading = false;
            animateTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mContent != null && isEnabled() && !mRefreshing && !mLoading && checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || !isEnabled() || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging || checkDrag(ev)) {
                    float offset = (ev.getY() - mDownY) * Math.max(0, 1 - mResistance);
                    mOffset = mPullDown ? Math.max(0, offset) : Math.min(0, offset);
                    applyOffset();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= triggerHeight(mHeader)) {
                        mRefreshing = true;
                        animateTo(triggerHeight(mHeader));
                        if (mHandler != null) {
                            mHandler.onRefresh(this);
                        }
                    } else if (mOffset <= -triggerHeight(mFooter)) {
                        mLoading = true;
                        animateTo(-triggerHeight(mFooter));
                        mHandler.onLoadMore(this);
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
            if (dy > mTouchSlop && !canScroll(mContent, -1)) {
                mPullDown = true;
            } else if (dy < -mTouchSlop && mLoadMoreEnable && mHandler != null && !canScroll(mContent, 1)) {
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
            if (mHeader instanceof TextView) {
                showText((TextView) mHeader, mRefreshing ? "正在刷新..."
                        : mOffset >= triggerHeight(mHeader) ? "释放立即刷新" : "下拉刷新");
            }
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
