/* Stand-in for the Umeng share SDK (not served): the share board's look; the stand-in board has no UI, so it only keeps
   the values. */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int mPosition;
    private boolean mIndicatorVisible = true;
    private int mMenuItemShape;
    private boolean mCancelButtonVisible = true;

    public void setShareboardPostion(int position) {
        mPosition = position;
    }

    public void setIndicatorVisibility(boolean visible) {
        mIndicatorVisible = visible;
    }

    public void setMenuItemBackgroundShape(int shape) {
        mMenuItemShape = shape;
    }

    public void setCancelButtonVisibility(boolean visible) {
        mCancelButtonVisible = visible;
    }
}
