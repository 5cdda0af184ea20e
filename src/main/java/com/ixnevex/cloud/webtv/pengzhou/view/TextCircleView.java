/*
 * Paints a filled circle behind its text by drawing the circle in onDraw before the TextView draws
 * itself, with the text centred and white.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text drawn centred in a filled circle, used for the time mark of a live text row.
 */
public class TextCircleView extends TextView {
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextCircleView(Context context) {
        super(context);
        init();
    }

    public TextCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        circlePaint.setColor(Color.parseColor("#e84c3d"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so a 40 x 30 view gets a circle of radius 15
        // centred at (20, 15); drawing it first keeps the text on top.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        super.onDraw(canvas);
    }
}
