/*
 * Lets the user swipe a history row to the left to delete it, and fades the row as it slides.
 * ItemTouchHelper calls getMovementFlags to learn the allowed moves and onChildDraw on each frame
 * of the gesture. When the swipe completes it calls onSwiped, which removes the row through the
 * adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search.aboutrecyclerview;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class HistoryCallback extends ItemTouchHelper.Callback {

    //滑动删除
    private HistortyAdapter adapter;

    public HistoryCallback(HistortyAdapter adapter) {
        this.adapter = adapter;
    }

    //数据可以滑动的方法和向那里移动
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In ItemTouchHelper's direction flags, 3 is UP|DOWN for dragging and 4 is LEFT for
        // swiping.
        return makeMovementFlags(3, 4);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        return true;
    }

    //移除数据要用到的
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    //对触摸状态的修改
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with distance: a row 1080 pixels wide that has moved 540
            // pixels left gets alpha 1 - 540/1080 = 0.5.
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Turns off drag on long press.
        return false;
    }
}
