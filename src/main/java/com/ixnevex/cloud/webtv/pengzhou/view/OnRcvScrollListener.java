package com.ixnevex.cloud.webtv.pengzhou.view;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for a RecyclerView: onBottom when the list can no longer scroll down,
 * otherwise onScroll whenever it moves.
 */
public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(1)) {
            onBottom();
        } else if (dy != 0) {
            onScroll();
        }
    }

    public void onBottom() {
    }

    public void onScroll() {
    }
}
