/*
 * Draws a horizontal track with evenly spaced dots and a round thumb, which the user drags and
 * drops onto the nearest dot. onMeasure works out the dot spacing and the thumb's x from the
 * width, the dot count and the current position. Touch down and move make the thumb follow the
 * finger within the track. Release snaps it to a dot, updates position and notifies the listener.
 * onDraw paints only from these fields.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

public class FontSizeSeekBarView extends View {
    private Paint paint;                 // 画笔
    private int viewWidth;               // 控件的宽
    private int viewHeight;                 // 控件的高
    private int trackColor;                 // 滑动条的颜色
    private int thumbColor;                 // 滑块的颜色
    private OnPositionChangeListener listener;   // 状态改变接口
    /**
     * Both radii are raw pixels; the thumb radius is also the margin at each end of the track, so
     * dot 0 sits at x 23.
     */
    private final int dotRadius = 12;            // 小点半径
    private final int thumbRadius = 23;          // 滑块半径
    private int thumbX = thumbRadius;       // 滑块的相对于该视图的横坐标
    private int tickCount = 5;             // 点的数量
    private int position = 0;                // 第几个小点点，用于回调
    private int tickSpacing = 1;          // 间距
    private Context context;

    public FontSizeSeekBarView(Context context) {
        this(context, null);
    }

    public FontSizeSeekBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeSeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    // 初始化画笔
    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);                            //设置是否抗锯齿
        paint.setStyle(Paint.Style.FILL);           // 填充模式
        trackColor = ContextCompat.getColor(context, R.color.global_gray_lv2);
        thumbColor = ContextCompat.getColor(context, R.color.global_base);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = 400;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = 80;
        }
        // Example with five dots: an exact width of 398 gives (398 - 46) / 4 = 88, and the
        // fallback 400 also gives 88 by integer division. setSmallNum keeps tickCount at 2 or
        // more, so the divisor is never zero.
        tickSpacing = (viewWidth - thumbRadius * 2) / (tickCount - 1);  // 获取小刻度的间距
        thumbX = tickSpacing * position + thumbRadius;   // 获取滑动条的当前横坐标
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the move and up events of the gesture coming to this view; other
        // actions, such as cancel, change nothing but still redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setNowX((int) event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                setNowX((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                snapToNearest((int) event.getX());
                break;
        }
        invalidate();
        return true;
    }

    // 设置滑块位置，限制在两端之间
    private void setNowX(int x) {
        if (x < thumbRadius) {
            thumbX = thumbRadius;
        } else if (x > viewWidth - thumbRadius) {
            thumbX = viewWidth - thumbRadius;
        } else {
            thumbX = x;
        }
    }

    // 解析当前的位置，并吸附定位
    private void snapToNearest(int x) {
        // The left margin is removed from x, and the nearest tick is found by rounding. Example:
        // spacing 88, x 150 gives offset 127, n 1, remainder 39 below 44, so position 1.
        int offset = x - thumbRadius;
        // Integer division truncates toward zero, so a release left of the track gives a negative
        // offset, n of 0 and a negative remainder, which gives position 0.
        int n = offset / tickSpacing;
        if (2 * (offset - n * tickSpacing) >= tickSpacing) {
            // Releasing beyond either end is clamped to the first or last tick below.
            position = n + 1;
        } else {
            position = n;
        }
        // Example: with spacing 88, a release at x 500 gives offset 477, n 5 and remainder 37, so
        // position 5 is clamped to 4, the last dot.
        position = Math.max(0, Math.min(tickCount - 1, position));
        thumbX = tickSpacing * position + thumbRadius;   // 获取滑动条的当前横坐标
        // The listener fires on every release, even when the snapped position equals the previous
        // one.
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    // 绘制图形
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(trackColor);
        // 绘制滑动条
        canvas.drawLine(thumbRadius, viewHeight / 2, viewWidth - thumbRadius, viewHeight / 2, paint);
        // 绘制小点点
        for (int i = 0; i < tickCount; i++) {
            // Dot centers use the same thumbRadius + i * tickSpacing formula as the snapped thumb,
            // so a thumb at position p covers dot p.
            canvas.drawCircle(thumbRadius + i * tickSpacing, viewHeight / 2, dotRadius, paint);
        }
        // 绘制滑块
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, viewHeight / 2, thumbRadius, paint);
    }

    // 设置小点点的数量
    public void setSmallNum(int smallNum) {
        // Only the count is stored here; the spacing and the thumb's x catch up with it at the
        // next measure.
        this.tickCount = Math.max(2, smallNum);
    }

    // 获取当前的位置
    public int getPosition() {
        return position;
    }

    // 设置当前的位置
    public void setPosition(int position) {
        // Before the first measure tickSpacing is still 1, so the x set here is provisional and
        // onMeasure recomputes it from position; the listener is not called.
        this.position = position;
        thumbX = tickSpacing * this.position + thumbRadius;   // 获取滑动条的当前横坐标
        invalidate();
    }

    // 设置监听器
    public void setFontSizeSeekBarChangeListener(OnPositionChangeListener changeListener) {
        this.listener = changeListener;
    }

    // 状态改变的接口
    public interface OnPositionChangeListener {
        public void onPositionChanged(int position);
    }
}
