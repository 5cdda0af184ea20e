/*
 * Shows a list of items as square image tiles followed by an add button. Depending on the
 * adapter's show style, the tiles either wrap into a grid or sit in one horizontally scrollable
 * row. refreshChildren keeps the child views in step with the item list: tile i belongs to item i,
 * and the add button stays the last child. Measuring sizes every tile from the available width,
 * and layout places the tiles and asks the adapter to draw each item's image. In scroll mode,
 * touch events drag the row within bounds set during layout, and flings run through a Scroller
 * that computeScroll advances frame by frame.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds items of any type T; only the adapter knows how to turn a T into an image or react to
 * clicks.
 */
public class GridImageView<T> extends ViewGroup {
    public static final int MODE_GRID = 0;
    public static final int MODE_SCROLL = 1;

    /**
     * With setData(list, true) this becomes the caller's own list object rather than a copy.
     */
    private List<T> imgDataList = new ArrayList<>();

    private ImageView addButton;
    private int gap = 5;
    private int columns = 3;
    /**
     * Side length of every square tile in pixels; each measure pass recomputes it and both layout
     * methods read it.
     */
    private int itemSize;

    private int mode = MODE_GRID;

    private Scroller scroller;
    private int touchSlop;//触发移动事件的最短距离
    private int minFlingVelocity;//触发拖动的最小速度
    private int maxFlingVelocity;//触发拖动的最大速度
    private VelocityTracker velocityTracker;//速度追踪器
    private float lastTouchX;//最后一次点击或拖动时x的值

    /**
     * Both bounds are set only in layoutScroll: the first child's left edge and the add button's
     * right edge. Dragging and flinging keep the scroll offset between them.
     */
    private int minScrollX;//左滑动的最大距离
    private int maxScrollX;//右滑动的最大距离

    private GridImageAdapter<T> adapter;

    private GridItemView itemView;

    public GridImageView(Context context) {
        this(context, null);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();

        // The add button is the first child ever added, and refreshChildren inserts tiles in front
        // of it, so it always remains the last child.
        addButton = new ImageView(context);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onAddClick(getContext(), imgDataList);
                }
            }
        });
        addView(addButton, generateDefaultLayoutParams());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mode == MODE_SCROLL) {
            measureScroll(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureGrid(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mode == MODE_SCROLL) {
            layoutScroll(changed, l, t, r, b);
        } else {
            layoutGrid(changed, l, t, r, b);
        }
    }

    private void measureScroll(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int validTotalSize = width - getPaddingLeft() - getPaddingRight();
        // Example: width 320, padding 10 on each side, gap 5, 3 columns gives (300 - 10) / 3 = 96,
        // with integer division dropping the remainder.
        itemSize = (validTotalSize - gap * (columns - 1)) / columns;

        int height = itemSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    private void measureGrid(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int validTotalSize = width - getPaddingLeft() - getPaddingRight();
        // One extra slot for the add button.
        int childCount = imgDataList.size() + 1;
        itemSize = (validTotalSize - gap * (columns - 1)) / columns;

        int height;
        // Example: 4 items plus the add button are 5 slots, so ceil(5 / 3) = 2 rows and height =
        // 96 * 2 + 5 + vertical padding.
        int row = (int) Math.ceil(childCount * 1.0 / columns);
        height = itemSize * row + gap * (row - 1) + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    private void layoutScroll(boolean changed, int l, int t, int r, int b) {
        int count = imgDataList.size();

        // Relies on child i being the tile for item i, which refreshChildren guarantees.
        for (int i = 0; i < count; i++) {
            ImageView child = (ImageView) getChildAt(i);
            if (adapter != null) adapter.onDisplayImage(getContext(), child, imgDataList.get(i));

            int left = (itemSize + gap) * i + getPaddingLeft();
            int top = getPaddingTop();
            int rgt = left + itemSize;
            int bottom = top + itemSize;
            child.layout(left, top, rgt, bottom);
        }

        // The add button takes the slot right after the last item.
        int left = (itemSize + gap) * count + getPaddingLeft();
        int top = getPaddingTop();
        int rgt = left + itemSize;
        int bottom = top + itemSize;
        addButton.layout(left, top, rgt, bottom);

        // With no items, child 0 is the add button itself, so both bounds come from it.
        minScrollX = getChildAt(0).getLeft();
        maxScrollX = getChildAt(count).getRight();

        // When the row is wider than the view it scrolls to show the end. Example: 5 items of 96
        // with gap 5 and left padding 10 put the button's right edge at 611; 611 - 10 > 320, so
        // the view scrolls to 611 - 320 = 291.
        if (maxScrollX - minScrollX > getWidth()) {
            scrollTo(maxScrollX - getWidth(), 0);
        } else {
            scrollTo(minScrollX, 0);
        }
    }

    private void layoutGrid(boolean changed, int l, int t, int r, int b) {
        int count = imgDataList.size();

        for (int i = 0; i < count; i++) {
            ImageView child = (ImageView) getChildAt(i);
            if (adapter != null) adapter.onDisplayImage(getContext(), child, imgDataList.get(i));

            int row = i / columns;
            int col = i % columns;

            int left = (itemSize + gap) * col + getPaddingLeft();
            int top = (itemSize + gap) * row + getPaddingTop();
            int rgt = left + itemSize;
            int bottom = top + itemSize;
            child.layout(left, top, rgt, bottom);
        }

        // Example: 4 items in 3 columns put the add button at row 1, column 1.
        int row = count / columns, col = count % columns;
        int left = (itemSize + gap) * col + getPaddingLeft();
        int top = (itemSize + gap) * row + getPaddingTop();
        int rgt = left + itemSize;
        int bottom = top + itemSize;
        addButton.layout(left, top, rgt, bottom);
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's next position and asks for another frame until the
        // fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 刷新数据
     *
     * @param urlList  新的数据
     * @param isUpdate 是否替换掉之前的数据
     */
    public void setData(List<T> urlList, boolean isUpdate) {
        // A null or empty list changes nothing, so clearData is the way to empty the view.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // The old backing list is emptied before being replaced, unless the caller passed that
        // same list back.
        if (isUpdate && urlList != imgDataList) {
            imgDataList.clear();
        }
        // With isUpdate the caller's list becomes the backing list, so later add and delete calls
        // change that list too. Without it, the new items are added after the previous ones.
        if (isUpdate) imgDataList = urlList; else if (urlList != imgDataList) imgDataList.addAll(urlList);
        refreshChildren();
    }

    public void refreshChildren() {
        int count = getChildCount();
        int imageCount = imgDataList.size() + 1;

        // Example: 3 children [tile0, tile1, add] with 1 item removes one view at index 1, giving
        // [tile0, add]. Trailing tiles are dropped, so each remaining tile keeps its index and its
        // captured position stays correct.
        if (count > imageCount) {
            removeViews(imageCount - 1, count - imageCount);
        } else if (count < imageCount) {
            while (count < imageCount) {
                // Each new tile goes just before the add button. From [add], two items insert at
                // index 0, then index 1, giving [tile0, tile1, add].
                final int position = count - 1;
                addView(createItemView(position), position, generateDefaultLayoutParams());
                count++;
            }
        }
        requestLayout();
    }

    private GridItemView createItemView(final int position) {
        itemView = new GridItemView(getContext());
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position is fixed when the tile is created, and it matches the tile's index because
        // tiles are only ever added or removed at the end.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onItemClick(getContext(), position, imgDataList);
                }
            }
        });
        itemView.setOnDelClickL(new GridItemView.OnDelClickListener() {
            @Override
            public void onDelClick() {
                // Removing item i shifts later items down. The last tile is then dropped, and the
                // next layout redraws every remaining tile from its new item.
                imgDataList.remove(position);
                refreshChildren();
            }
        });
        return itemView;
    }

    public void setAdapter(GridImageAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter must not be null. The new mode takes effect on the next measure and layout
        // pass.
        addButton.setImageResource(adapter.getAddButtonImageResource());
        mode = adapter.getShowStyle();
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public List<T> getImgDataList() {
        return imgDataList;
    }

    public void clearData() {
        imgDataList.clear();
        refreshChildren();
    }

    public void delItem(int i) {
        this.imgDataList.remove(i);
        refreshChildren();
    }

    public void addItem(T item) {
        this.imgDataList.add(item);
        refreshChildren();
    }

    public void addItems(List<T> items) {
        this.imgDataList.addAll(items);
        refreshChildren();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        float x = ev.getX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //finish the scroll when motion down
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taking over the gesture only in scroll mode, and only after a horizontal move
                // beyond the touch slop, lets taps still reach the tiles and the add button.
                intercept = Math.abs((int) (x - lastTouchX)) > touchSlop && mode == MODE_SCROLL;
                break;
        }

        // lastTouchX recorded here on ACTION_DOWN is the starting point that onTouchEvent uses for
        // the first drag step.
        return intercept ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        float x = event.getX();
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if ((scroller != null) && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dX, which raises the scroll offset and
                // moves the content left with the finger.
                int dX = (int) (lastTouchX - x);
                //left slide
                if (getScrollX() + dX < minScrollX) {
                    scrollTo(minScrollX, 0);
                    //right slide
                } else if (getScrollX() + getWidth() + dX > maxScrollX) {
                    if (maxScrollX - minScrollX > getWidth()) {
                        scrollTo(maxScrollX - getWidth(), 0);
                    } else {
                        scrollTo(minScrollX, 0);
                    }
                } else {
                    scrollBy(dX, 0);
                }
                lastTouchX = x;
                ret = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // The velocity is negated when passed to the Scroller, because the scroll offset
                // moves opposite to the finger.
                int initVelocityX = (int) velocityTracker.getXVelocity();

                //fling over the certain velocity
                if (Math.abs(initVelocityX) > minFlingVelocity) {
                    //set the max and the min boundaries
                    scroller.fling(getScrollX(), 0, -initVelocityX,
                            0, minScrollX, maxScrollX - getWidth(), 0, 0);
                    // Triggers a redraw, which calls computeScroll and starts the fling animation.
                    invalidate();
                }
                // The tracker is released at the end of each gesture; trackVelocity obtains a
                // fresh one on the next event.
                recycleVelocityTracker();
                break;
        }
        return ret;
    }

    private void trackVelocity(MotionEvent event) {
        // Called first in onTouchEvent, so the tracker always exists when ACTION_UP reads it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }


    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
