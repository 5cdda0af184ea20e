/*
 * Draws alphabetic group headers for a list ordered by first pinyin letter. Each group gets a grey
 * band with its letter above its first item, and thin dividers separate items of the same group. A
 * sticky header stays pinned to the top and is pushed up as the next group arrives. getItemOffsets
 * reserves the space that onDraw paints into, and onDrawOver paints the sticky header last, over
 * the rows. It reads the same item list the adapter displays, so that list must stay in step with
 * the adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.ArrayList;

public class BestoneItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private float textBaseline;
    private int headerHeight;
    private ArrayList<BestoneItemTypeBean> items;

    public BestoneItemDecoration(ArrayList<BestoneItemTypeBean> items, Context context) {
        this.items = items;
        // Header band height is 32dp converted to pixels for the screen density.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // This is the offset from the baseline to the vertical text centre, since top is negative
        // and bottom positive. For example, top -20 and bottom 6 give -7, and drawing at centreY -
        // (-7) puts the glyphs' middle on centreY.
        textBaseline = fontMetrics.bottom / 2 + fontMetrics.top / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Negative positions are skipped and get no offsets.
        if (position > -1) {
            if (position == 0) {
                setOffsets(outRect, headerHeight, position);
            } else {
                // A header is reserved whenever the letter differs from the previous item's, so a
                // group gets a single header only if items with equal letters are adjacent.
                if (items.get(position).getFirstPinYin() != items.get(position - 1).getFirstPinYin()) {
                    setOffsets(outRect, headerHeight, position);
                } else {
                    setOffsets(outRect, 0, position);
                }
            }
        }
    }

    /**
     * The top offset is the header height passed in, which is 0 for rows inside a group. The
     * bottom offset is 1px when the next item shares the letter; that is the gap drawDivider
     * paints. It is 0 before a new group or after the last item.
     */
    private void setOffsets(Rect outRect, int headerHeight, int position) {
        if (items.size() > position + 1) {
            if (items.get(position).getFirstPinYin() != items.get(position + 1).getFirstPinYin()) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                outRect.set(0, headerHeight, 0, 1);
            }
        } else {
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();

            if (position > -1) {
                if (position == 0) {
                    drawHeader(c, left, right, view, params, position);
                    drawDivider(c, view, position);
                } else {
                    if (items.get(position).getFirstPinYin() != items.get(position - 1).getFirstPinYin()) {
                        drawHeader(c, left, right, view, params, position);
                    }
                    drawDivider(c, view, position);
                }
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        paint.setColor(Color.parseColor("#F5F5F5"));
        // The band fills the gap reserved above the child and ends at the child's top minus its
        // top margin.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(Color.parseColor("#1D1D1D"));
        c.drawText(String.valueOf(items.get(position).getFirstPinYin()), child.getPaddingLeft(), child.getTop() - params.topMargin - headerHeight / 2 - textBaseline, paint);
    }

    private void drawDivider(Canvas c, View child, int position) {
        paint.setColor(Color.parseColor("#E8E8E8"));
        // Dividers are drawn only between two items of the same group, so the last item of each
        // group and of the list gets none.
        if (items.size() > position + 1) {
            if (items.get(position).getFirstPinYin() == items.get(position + 1).getFirstPinYin()) {
                // The line runs along the child's bottom edge into the 1px bottom offset, from its
                // left padding to 88 pixels short of its right edge.
                c.drawLine(child.getLeft() + child.getPaddingLeft(), child.getBottom(), child.getRight() - 88, child.getBottom(), paint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // This requires a LinearLayoutManager, and the first visible item decides which letter the
        // sticky header shows.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = position == RecyclerView.NO_POSITION ? null : parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        View topView = holder.itemView;
        boolean flag = false;

        // 下一组的标题顶上来时，把当前悬浮标题往上推
        if (items.size() > position + 1) {
            // In the push-up case, the first visible item is the last of its group and its bottom
            // edge (top plus height) is above the header's bottom. For example, with a 96px header
            // and a bottom at 40px, the canvas moves by 40 - 96 = -56px.
            if (items.get(position).getFirstPinYin() != items.get(position + 1).getFirstPinYin() && topView.getHeight() + topView.getTop() < headerHeight) {
                c.save();
                flag = true;
                c.translate(0, topView.getHeight() + topView.getTop() - headerHeight);
            }
        }

        paint.setColor(Color.parseColor("#F5F5F5"));
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(Color.parseColor("#1D1D1D"));
        c.drawText(String.valueOf(items.get(position).getFirstPinYin()), topView.getPaddingLeft(), headerHeight / 2 - textBaseline, paint);

        // Restore runs only when save was called, which keeps the two balanced.
        if (flag) {
            c.restore();
        }
    }
}
