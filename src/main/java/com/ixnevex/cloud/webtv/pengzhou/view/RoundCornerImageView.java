/*
 * Clips the image to a rounded rectangle that is rebuilt in every onDraw from the current size, so
 * a resize needs no extra handling.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle with 6dp rounded corners.
 */
public class RoundCornerImageView extends ImageView {
    /**
     * Reused across draws so that onDraw does not allocate.
     */
    private Path clipPath = new Path();
    private RectF rect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is converted to pixels through the density: 6dp at density 2.0 is 12 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip, so it covers only the image drawing and does not stay
        // on the canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
