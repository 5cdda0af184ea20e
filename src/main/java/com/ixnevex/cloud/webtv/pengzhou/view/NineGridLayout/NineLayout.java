/*
 * Lays out its children as a grid of square cells. setAdapter creates up to nine cell views and
 * wires each one to report its index. onMeasure sizes every cell from the available width and
 * derives the height from the row count, and onLayout places the cells row by row. Column count
 * and cell size are recomputed from the current child count on each pass, so measuring and layout
 * follow the same rules.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of up to nine pictures from a NineAdapter: one picture shows alone at two thirds of the
 * width, four show as 2 x 2, any other count as rows of three. Cells are square and gap pixels
 * apart.
 */
public class NineLayout extends ViewGroup {
    private NineAdapter adapter;
    /**
     * Pixel gap between cells, both across and down; setGap does not request a new layout by
     * itself.
     */
    private int gap = 5;
    private OnItemClickListerner onItemClickListerner;

    public NineLayout(Context context) {
        super(context);
    }

    public NineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setOnItemClickListerner(OnItemClickListerner onItemClickListerner) {
        this.onItemClickListerner = onItemClickListerner;
    }

    /**
     * Rebuilds every cell from the adapter, at most nine.
     */
    public void setAdapter(NineAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Adapter items past the ninth are dropped, and an empty adapter leaves no children.
        int count = Math.min(adapter.getCount(), 9);
        for (int i = 0; i < count; i++) {
            View cell = adapter.getView(i, null);
            // Copied to a final local so that each click listener keeps its own index.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when a cell is tapped, so it may be set after the
                    // adapter.
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onItemClick(v, position);
                    }
                }
            });
            addView(cell);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // One child gives 1 column, four give 2 columns (2 x 2), and five give 3; zero children
        // also give 3.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            return width * 2 / 3;
        }
        // Three cells and two gaps fill the width: a width of 320 with gap 5 gives (320 - 10) / 3
        // = 103. The 2 x 2 case uses the same size and leaves the third column empty.
        return (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int size = cellSize(width);
        // Rows round up: 5 cells in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // Zero children give zero content height, so only the padding remains; 2 rows of 103 with
        // gap 5 give 211.
        int height = rows == 0 ? 0 : size * rows + gap * (rows - 1);
        // The width comes straight from the spec size, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % columns and row is i / columns, so cell 4 of three columns lands at
            // column 1, row 1.
            int left = getPaddingLeft() + (size + gap) * (i % columns);
            int top = getPaddingTop() + (size + gap) * (i / columns);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener extends OnItemClickListerner {
    }
}
