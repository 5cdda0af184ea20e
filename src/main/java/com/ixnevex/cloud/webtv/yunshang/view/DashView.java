/*
 * Draws a straight dashed line, horizontal or vertical, using XML attributes that the constructor
 * reads once into the paint and the length fields. onMeasure stores the content size left after
 * padding and sets the view's thickness to the stroke width. onDraw then picks drawHorizontal or
 * drawVertical, which repeat the same stroke along that axis until the stored content length is
 * passed.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

public class DashView extends View {
    public static final int DEFAULT_DASH_LENGTH = 100;
    public static final int DEFAULT_SEGMENT_LENGTH = 100;
    public static final int DEFAULT_STROKE_WIDTH = 10;
    public static final int DEFAULT_COLOR = 0xff9e9e9e;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int DEFAULT_ORIENTATION = ORIENTATION_HORIZONTAL;

    private static final String TAG = "DashView";

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;
    private float dashLength;
    /**
     * Length of each drawn stroke; dashLength is the gap left after it, so one step along the axis
     * is their sum.
     */
    private float segmentLength;
    private int color;
    private int orientation;
    private int contentWidth;
    private int contentHeight;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashView);
        dashLength = array.getDimension(R.styleable.DashView_dashBarLength, DEFAULT_DASH_LENGTH);
        strokeWidth = array.getDimension(R.styleable.DashView_dashLineWidth, DEFAULT_STROKE_WIDTH);
        segmentLength = array.getDimension(R.styleable.DashView_dashSegmentLength, DEFAULT_SEGMENT_LENGTH);
        color = array.getColor(R.styleable.DashView_dashColor, DEFAULT_COLOR);
        orientation = array.getInteger(R.styleable.DashView_dashAxis, DEFAULT_ORIENTATION);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The height left after padding is floored at zero; at zero the vertical draw loop still
        // runs once, because it tests 0 <= 0.
        contentHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The thickness is the stroke width cast to int, which drops any fraction, e.g. 10.5
            // px gives 10.
            setMeasuredDimension(contentWidth, (int) strokeWidth);
        } else {
            setMeasuredDimension((int) strokeWidth, contentHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == ORIENTATION_VERTICAL) {
            drawVertical(canvas);
        } else {
            drawHorizontal(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas) {
        canvas.save();
        float[] points = new float[]{0.0f, 0.0f, segmentLength, 0.0f};
        // A paint stroke is centered on its path, so shifting by half the width keeps the whole
        // stroke inside a view that is strokeWidth thick.
        canvas.translate(0, strokeWidth / 2);
        float totalLength = 0;
        // Example with contentWidth 500, segment 100 and gap 100: totals 0, 200 and 400 pass the
        // test, so strokes start at 0, 200 and 400; the next total, 600, ends the loop.
        while (totalLength <= contentWidth) {
            canvas.drawLines(points, paint);
            // Translations add up on the canvas, so the same points array lands one step further
            // on each pass; restore below undoes all of them.
            canvas.translate(segmentLength + dashLength, 0);
            totalLength += segmentLength + dashLength;
        }
        canvas.restore();
    }

    public void drawVertical(Canvas canvas) {
        canvas.save();
        float[] points = new float[]{0.0f, 0.0f, 0.0f, segmentLength};
        canvas.translate(strokeWidth / 2, 0);
        float totalLength = 0;
        while (totalLength <= contentHeight) {
            canvas.drawLines(points, paint);
            canvas.translate(0, segmentLength + dashLength);
            totalLength += segmentLength + dashLength;
        }
        canvas.restore();
    }

}
