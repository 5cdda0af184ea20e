package com.ixnevex.cloud.webtv.pengzhou.view.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn as a speech bubble: a rounded white box with a small arrow on its left
 * edge near the top. The left padding leaves room for the arrow.
 */
public class BubbleLinearLayout extends LinearLayout {
    private static final int ARROW = 10;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private RectF rect = new RectF();

    public BubbleLinearLayout(Context context) {
        super(context);
        init();
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        setPadding(getPaddingLeft() + ARROW, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(ARROW, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, 8, 8, paint);
        path.reset();
        path.moveTo(ARROW, 2 * ARROW);
        path.lineTo(0, 3 * ARROW);
        path.lineTo(ARROW, 4 * ARROW);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
