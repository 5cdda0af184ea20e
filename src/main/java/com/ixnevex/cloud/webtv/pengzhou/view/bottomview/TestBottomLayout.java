/*
 * Floating caption panel built in code: a translucent block with a title row and page number, body
 * text that scrolls within six lines, and a row of date, source, author and view count, each
 * hidden when given null or empty text. setContent fills the body and then, on the next layout
 * pass, records the panel's bounds. It shifts them down by however much the body exceeds 200 px,
 * and 800 ms later moves the panel to that lower position. Until then touches are swallowed;
 * afterwards a vertical drag moves the panel between its unshifted bottom and the shifted one.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.bottomview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TestBottomLayout extends LinearLayout {

    private final String logTag = "BottomLayout";
    /**
     * Body height in px above which the panel's recorded bounds are shifted down by the excess.
     */
    private final int contentOffsetPx = 200;
    // 记录触摸点坐标
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView contentText;
    private TextView pageNumText;
    private DisplayMetrics displayMetrics;
    /**
     * True until the first touch event, which reads the screen metrics once and caches the width.
     */
    private boolean metricsPending = true;
    /**
     * Bounds the panel is laid out at when the restore runnable runs; originalBottom is also the
     * lowest bottom a drag may reach.
     */
    private int originalTop = 0;
    private int originalBottom = 0;
    private View rootView;
    private boolean contentPending = false;
    /**
     * Unshifted bottom, the highest bottom a drag may reach, so a drag moves within originalBottom
     * minus baseBottom px, e.g. 150 px for a 350 px body.
     */
    private int baseBottom;
    private Runnable restoreRunnable;
    private int scrollState = 0;
    /**
     * False from setContent until the restore runnable runs; while false, dispatchTouchEvent
     * consumes every event without passing it on.
     */
    private boolean interactive = true;
    private int dragLeft;
    private int dragTop;
    private int dragRight;
    private int dragBottom;
    private Context context;
    private TextView scanText;
    private TextView sourceText;
    private TextView dateText;
    private TextView authorText;
    private LinearLayout baoLayout;
    /**
     * Bounds of baoLayout during the 800 ms before the restore, shifted by the same amount as the
     * panel's.
     */
    private int baoLayoutTop;
    private int baoLayoutBottom;

    public TestBottomLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public TestBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TestBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The panel is built in code: a title row with the page number, the scrolling body text
        // and a row with date, source, author and view count, all inside baoLayout.
        setOrientation(VERTICAL);
        rootView = this;
        baoLayout = new LinearLayout(context);
        baoLayout.setOrientation(VERTICAL);
        baoLayout.setBackgroundColor(Color.parseColor("#99000000"));
        addView(baoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleLayout = new LinearLayout(context);
        baoLayout.addView(titleLayout);
        titleText = addText(context, titleLayout, 16);
        titleText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pageNumText = addText(context, titleLayout, 14);
        contentText = addText(context, baoLayout, 14);
        contentText.setMaxLines(6);
        LinearLayout infoLayout = new LinearLayout(context);
        baoLayout.addView(infoLayout);
        dateText = addText(context, infoLayout, 12);
        sourceText = addText(context, infoLayout, 12);
        authorText = addText(context, infoLayout, 12);
        scanText = addText(context, infoLayout, 12);

        // The body is capped at six lines, so this movement method lets longer text scroll inside
        // the TextView.
        contentText.setMovementMethod(new ScrollingMovementMethod());
        this.context = context;
    }

    private TextView addText(Context context, LinearLayout parent, int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sp);
        textView.setPadding(10, 5, 10, 5);
        parent.addView(textView);
        return textView;
    }

    /**
     * Null or empty text hides the date view so the info row closes up; setSource, setAuthor and
     * setScan follow the same rule.
     */
    public void setData(String date) {
        if (date == null || date.length() == 0) {
            dateText.setVisibility(GONE);
        } else {
            dateText.setVisibility(VISIBLE);
            dateText.setText(date);
        }
    }

    public void setSource(String source) {
        if (source == null || source.length() == 0) {
            sourceText.setVisibility(GONE);
        } else {
            sourceText.setVisibility(VISIBLE);
            sourceText.setText(source);
        }
    }

    public void setAuthor(String author) {
        if (author == null || author.length() == 0) {
            authorText.setVisibility(GONE);
        } else {
            authorText.setVisibility(VISIBLE);
            authorText.setText(author);
        }
    }

    public void setScan(String scan) {
        if (scan == null || scan.length() == 0) {
            scanText.setVisibility(GONE);
        } else {
            scanText.setVisibility(VISIBLE);
            scanText.setText(scan);
        }
    }

    public void setTtitle(String titleStr) {
        titleText.setText(titleStr);
    }

    public void setPage(String str) {
        pageNumText.setText(str);
    }

    public void setContent(String str) {
        contentPending = true;
        contentText.setText(str);
        // Cancels a restore still pending from an earlier setContent, so only the newest content's
        // bounds get applied.
        titleText.removeCallbacks(restoreRunnable);
        interactive = false;
        // Only the first layout pass after a call does any work, because contentPending is cleared
        // inside the callback. The listener removes itself on that pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (contentPending) {
                    contentPending = false;
                    int contentTextHeight = contentText.getHeight();
                    originalTop = getTop();
                    baoLayoutTop = baoLayout.getTop();
                    originalBottom = getBottom();
                    baoLayoutBottom = baoLayout.getBottom();
                    // Kept apart from originalBottom so the drag limit still knows the unshifted
                    // bottom after originalBottom moves down.
                    baseBottom = getBottom();
                    // The threshold is contentOffsetPx (200 px). Taller content shifts every bound
                    // down by (height − 200) px; for example, a height of 350 moves them 150 px.
                    if (contentTextHeight > contentOffsetPx) {
                        originalTop = getTop() + (contentText.getHeight() - contentOffsetPx);
                        originalBottom = getBottom() + (contentText.getHeight() - contentOffsetPx);
                        baoLayoutTop = baoLayout.getTop() + (contentText.getHeight() - contentOffsetPx);
                        baoLayoutBottom = baoLayout.getBottom() + (contentText.getHeight() - contentOffsetPx);
                    }
                    // The inner block moves to its shifted position at once, while the panel
                    // itself moves only when the runnable runs.
                    baoLayout.layout(getLeft(), baoLayoutTop, getRight(),baoLayoutBottom);
                    restoreRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Places the panel at the recorded bounds, puts baoLayout back at the
                            // panel's top and re-enables touch handling.
                            layout(getLeft(), originalTop, getRight(), originalBottom);
                            baoLayout.layout(getLeft(), 0, getRight(),baoLayout.getHeight());
                            interactive = true;
                        }
                    };
                    // Posted on titleText so that removeCallbacks on the same view in a later
                    // setContent can cancel it.
                    titleText.postDelayed(restoreRunnable, 800);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (metricsPending) {
            displayMetrics = getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            Rect rect = new Rect();
            // Casting context to Activity throws ClassCastException if the panel was created with
            // any other context.
            Window window = ((Activity) context).getWindow();
            int statusBarHeight = rect.top;
            int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
            screenHeight = displayMetrics.heightPixels - (statusBarHeight + (contentViewTop - statusBarHeight));
            metricsPending = false;
        }
        // Returning true claims the event without handing it to the children, so the body cannot
        // be scrolled during the transition.
        if (!interactive) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates are used because the panel moves under the finger, which
                // would skew coordinates relative to the view.
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dX = event.getRawX() - lastTouchX;
                float dY = event.getRawY() - lastTouchY;
                dragLeft = (int) (getLeft() + dX);
                dragTop = (int) (getTop() + dY);
                dragRight = (int) (getRight() + dX);
                dragBottom = (int) (getBottom() + dY);
                if (dragLeft < 0) {
                    dragLeft = 0;
                    dragRight = getWidth();
                }
                if (dragRight > screenWidth) {
                    dragRight = screenWidth;
                    dragLeft = screenWidth - getWidth();
                }
                if (dragTop < 0) {
                    dragTop = 0;
                    dragBottom = getHeight();
                }
                // The bottom limits are checked last, so they win over the top-of-screen clamp:
                // with baseBottom 1000 and originalBottom 1150, a drag to a bottom of 1200 is held
                // at 1150, and the top is set to 1150 minus the height.
                if (dragBottom > originalBottom) {
                    dragBottom = originalBottom;
                    dragTop = originalBottom - getHeight();
                }
                if (dragBottom < baseBottom) {
                    dragBottom = baseBottom;
                    dragTop = baseBottom - getHeight();
                }
                // layout() sets the panel's bounds directly; the last touch point is then updated
                // so the next move applies only the new delta.
                this.layout(getLeft(), dragTop, getRight(), dragBottom);
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                break;
            }
            default:
                break;
        }
        // Events still reach the children after the drag handling, so the body text keeps
        // receiving touches while the panel moves.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Truncates rather than rounds: 3 dp at density 2.75 is 8.25, giving 8 px.
     */
    public int dpToPx(Context c, int dp) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Also truncates: 10 px at density 2.75 is about 3.64, giving 3 dp.
     */
    public int pxToDp(Context c, int px) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (px / scale);
    }
}
