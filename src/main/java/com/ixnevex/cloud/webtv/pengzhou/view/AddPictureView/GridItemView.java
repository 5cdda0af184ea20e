/*
 * Draws one picture tile with a round dark delete mark in its top-right corner. The mark's size
 * comes from the view's current size each time. Touch handling reuses the same square to tell a
 * tap on the mark from a tap on the rest of the picture.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One picture of a GridImageView: draws a delete mark in its top right corner; a tap on the mark
 * calls the delete listener, any other tap is an ordinary click.
 */
public class GridItemView extends ImageView {

    public interface OnDelClickListener {
        void onDelClick();
    }

    private OnDelClickListener onDelClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridItemView(Context context) {
        super(context);
    }

    public void setOnDelClickL(OnDelClickListener listener) {
        this.onDelClickListener = listener;
    }

    /**
     * The mark is a square a quarter of the shorter side, e.g. a 200 by 160 view gives 40.
     */
    private float markSize() {
        return Math.min(getWidth(), getHeight()) / 4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = markSize();
        float left = getWidth() - size;
        paint.setColor(Color.argb(160, 0, 0, 0));
        // The circle fills the mark square, and the two white lines from one quarter to three
        // quarters of it form the cross.
        canvas.drawCircle(left + size / 2, size / 2, size / 2, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(size / 10);
        canvas.drawLine(left + size / 4, size / 4, left + size * 3 / 4, size * 3 / 4, paint);
        canvas.drawLine(left + size * 3 / 4, size / 4, left + size / 4, size * 3 / 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only when a delete listener is set is a touch inside the mark square kept from normal
        // click handling.
        if (onDelClickListener != null && event.getX() >= getWidth() - markSize() && event.getY() <= markSize()) {
            // Every action in the mark area is consumed so the gesture stays here, but only the
            // finger lifting fires onDelClick.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onDelClickListener.onDelClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
