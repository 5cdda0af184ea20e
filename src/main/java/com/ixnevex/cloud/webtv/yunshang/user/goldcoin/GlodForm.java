/*
 * Draws a line chart of integer values against text labels: callers set values and times, then
 * call refresh, and each onDraw recomputes the scale, the layout and the point positions before
 * painting. computeMaxValue picks a rounded value per grid step, computeLayout derives the plot
 * rectangle and slot width from it, and computePoints turns each value into a Point and builds
 * linePath. The draw methods share one Paint, and each sets the color, width or style it needs.
 * drawFill must run after drawPoints because it extends linePath into a closed shape.
 */
package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 金币数量折线图
 */
public class GlodForm extends View {

    private final int colorAccent = 0xffe53935;
    private final int colorText = 0xff1d1d1d;
    private final int colorGrid = 0x427c7c7c;

    private Paint paint = new Paint(), fillPaint = new Paint();
    private int chartLeft;
    private int chartRight;
    private int chartTop;
    private int chartBottom;
    private float textSize;
    private float textBaseline;
    private int[] values;
    private String[] times;
    private Point[] points;
    /**
     * maxValue is the value of one grid step, not the largest value; the Y labels rise by it.
     */
    private int maxValue;
    private int gridCount = 4, gridStep;
    private int pointSpacing;
    private int measuredWidth;
    private int measuredHeight;
    private Path linePath = new Path();

    public GlodForm(Context context) {
        this(context, null);
    }

    public GlodForm(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlodForm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics());
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = measureSize(widthMeasureSpec, 400);
        measuredHeight = measureSize(heightMeasureSpec, 250);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureSize(int measureSpec, int defValue) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the given size; any other mode uses the default (400 or 250 px) or the
        // suggested minimum width, whichever is larger.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            default:
                return Math.max(getSuggestedMinimumWidth(), defValue);
        }
    }

    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Half of top plus bottom is the offset from the baseline to the middle of the text, so
        // drawing at y minus this offset centres a label vertically on y.
        textBaseline = metrics.top / 2 + metrics.bottom / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeMaxValue();
        computeLayout();
        computePoints();
        drawYLabels(canvas);
        drawAxes(canvas);
        drawGridLines(canvas);
        drawXLabels(canvas);
        drawPoints(canvas);
        drawFill(canvas);
    }

    private void computeLayout() {
        // The left margin fits the widest Y label, maxValue times three, plus 20 px; for example,
        // maxValue 10 measures the text "30".
        chartLeft = (int) paint.measureText("" + (maxValue * (gridCount - 1))) + 20;
        chartRight = measuredWidth - 36;
        chartTop = 44;
        chartBottom = measuredHeight - 75;
        // gridStep splits the plot height into four bands, and pointSpacing gives each time label
        // an equal slot with its point in the middle.
        gridStep = (chartBottom - chartTop) / gridCount;
        pointSpacing = (measuredWidth - chartLeft - 15) / times.length;
    }

    private void computeMaxValue() {
        // values needs at least one element; the loop compares the remaining elements against
        // values[0].
        int max = values[0];
        for (int i = values.length - 1; i > 0; i--) {
            max = values[i] > max ? values[i] : max;
        }
        // An all-zero or negative series leaves maxValue at 0, which computePoints and drawYLabels
        // draw as a flat chart on the axis.
        if (max <= 0) {
            maxValue = 0;
        } else {
            // Divides max by gridCount, rounds up, then lifts the result to 5, 10 or the next
            // multiple of ten. Max 23 gives 5 remainder 3, so 6, then 10; max 50 gives 13, then
            // 20; max 8 gives 2, then 5.
            maxValue = max / gridCount + (max % gridCount == 0 ? 0 : 1);
            if (maxValue < 6) {
                maxValue = 5;
            } else if (maxValue < 11) {
                maxValue = 10;
            } else {
                maxValue = (maxValue / 10 + 1) * 10;
            }
        }
    }

    private void computePoints() {
        int baseY;
        int gridCount;
        int over;
        for (int i = 0; i < values.length; i++) {
            if (maxValue == 0) {
                points[i] = new Point(chartLeft + pointSpacing * i + pointSpacing / 2, chartBottom);
            } else {
                // The local gridCount counts whole steps and shadows the field. Each whole step of
                // maxValue lifts the point one gridStep, and the remainder lifts it a fraction of
                // one. With maxValue 10, gridStep 30 and value 23: two steps, remainder 3, baseY
                // 9, so y is chartBottom minus 69.
                gridCount = values[i] / maxValue;
                over = values[i] % maxValue;
                baseY = over == 0 ? 0 : (int) ((float) over / maxValue * gridStep);
                points[i] = new Point(chartLeft + pointSpacing * i + pointSpacing / 2, chartBottom - (baseY + gridCount * gridStep));
            }
        }
        // linePath is rebuilt on each draw, so the closing segments that drawFill adds do not pile
        // up.
        linePath.reset();
        linePath.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            linePath.lineTo(points[i].x, points[i].y);
        }
    }

    private void drawYLabels(Canvas canvas) {
        paint.setColor(colorText);
        paint.setTextAlign(Paint.Align.RIGHT);
        // With maxValue 0 only one "0" label is drawn. Otherwise the labels 0, maxValue, and 2 and
        // 3 times maxValue sit on the axis and the three lowest grid lines.
        if (maxValue == 0) {
            canvas.drawText("" + 0, chartLeft - 3, chartBottom - textBaseline, paint);
        } else {
            for (int i = 0; i < gridCount; i++) {
                canvas.drawText("" + (maxValue * i), chartLeft - 5, chartBottom - gridStep * i - textBaseline, paint);
            }
        }
    }

    private void drawXLabels(Canvas canvas) {
        paint.setColor(colorText);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < times.length; i++) {
            // Time labels are centred under their points, 30 px below the X axis.
            canvas.drawText(times[i], chartLeft + pointSpacing * i + pointSpacing / 2, chartBottom - textBaseline +30, paint);
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setColor(colorAccent);
        paint.setStrokeWidth(3);
        canvas.drawLine(chartLeft, chartTop - 5, chartLeft, chartBottom, paint);
        canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, paint);
    }

    private void drawGridLines(Canvas canvas) {
        paint.setColor(colorGrid);
        paint.setStrokeWidth(2);
        for (int i = 0; i < gridCount; i++) {
            // Lines run from one gridStep above the axis up to four steps. Integer division can
            // leave a remainder, so the top line sits at or just below chartTop.
            canvas.drawLine(chartLeft, chartBottom - gridStep * (i + 1), chartRight, chartBottom - gridStep * (i + 1), paint);
        }

    }

    private void drawPoints(Canvas canvas) {
        paint.setColor(colorAccent);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points.length; i++) {
            canvas.drawCircle(points[i].x, points[i].y, 6, paint);
        }
        // The style switches to STROKE after the dots, so the path is drawn as a line rather than
        // a filled shape.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawPath(linePath, paint);
    }

    private void drawFill(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // Closes the path down to the axis under the last and first points so the gradient fills
        // the area beneath the line.
        linePath.lineTo(points[points.length - 1].x, chartBottom);
        linePath.lineTo(points[0].x, chartBottom);
        // The gradient runs from the accent color at the top of the view to transparent at
        // measuredHeight.
        fillPaint.setShader(new LinearGradient(0, 0, 0, measuredHeight,
                new int[]{colorAccent, 0x00ffffff}, null, Shader.TileMode.CLAMP));
        canvas.drawPath(linePath, fillPaint);
    }

    public void setValues(int[] values) {
        this.values = values;
        // points is sized to match the new values; both arrays are read only on the next draw.
        this.points = new Point[values.length];
    }

    public void setTimes(String[] times) {
        this.times = times;
    }

    public void refresh() {
        // invalidate schedules onDraw, which recomputes the scale, layout and points from the
        // current arrays.
        invalidate();
    }
}
