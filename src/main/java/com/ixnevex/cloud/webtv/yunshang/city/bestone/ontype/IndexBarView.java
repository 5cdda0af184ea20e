/*
 * Vertical letter bar holding A to Z and '#', drawn as 27 equal rows, with the selected row shown
 * as a red circle with white text. A touch picks a row from its y coordinate and reports the index
 * and letter to the listener. setSelectedLetter moves the highlight without a callback. onMeasure
 * fixes viewWidth and viewHeight and then shrinks the text until one letter fits a row. onDraw and
 * onTouchEvent use the same row height derived from those sizes.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class IndexBarView extends View {

    private String[] letters;
    private Paint paint;
    private int selectedIndex = 0;
    private int viewWidth;
    private int viewHeight;
    private float baseline;
    private OnIndexSelectedListener listener;
    private Context context;

    public IndexBarView(Context context) {
        this(context, null);
    }

    public IndexBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The order here sets both the index reported to the listener and the row each letter
        // occupies.
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the given size, and AT_MOST fits one 14sp letter plus horizontal padding,
        // capped by the limit. Any other mode keeps the previous viewWidth.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            Rect rect = new Rect();
            paint.getTextBounds(letters[0], 0, 1, rect);
            viewWidth = Math.min(rect.width() + getPaddingStart() + getPaddingEnd(), widthSpecSize);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            Rect rect = new Rect();
            paint.getTextBounds(letters[0], 0, 1, rect);
            // The wrap height is one 14sp letter height for each of the 27 rows, plus vertical
            // padding, capped by the limit.
            viewHeight = Math.min(rect.height() * letters.length + getPaddingTop() + getPaddingBottom(), heightSpecSize);
        }

        fitTextSize();

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Starts at 14sp and lowers the size one pixel at a time until a letter's bounds fit both the
     * row height and the width minus padding, or until the size falls below zero. The bounds
     * tested in each loop come from the size set one step earlier.
     */
    private void fitTextSize() {

        Rect rect = new Rect();
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        float textSize = defaultTextSize - 1;
        paint.setTextSize(defaultTextSize);
        paint.getTextBounds(letters[0], 0, 1, rect);
        int itemHeight = (viewHeight - getPaddingTop() - getPaddingBottom()) / letters.length;
        // 逐步缩小字号，直到字母能放进每一格
        while ((rect.height() > itemHeight || rect.width() + getPaddingStart() + getPaddingEnd() > viewWidth) && textSize >= 0) {
            paint.setTextSize(textSize);
            paint.getTextBounds(letters[0], 0, 1, rect);
            textSize--;
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Drawing at rowMiddle - baseline centres the glyph vertically in its row.
        baseline = fontMetrics.bottom / 2 + fontMetrics.top / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        paint.setColor(Color.parseColor("#1D1D1D"));
        int itemHeight = (viewHeight - getPaddingTop() - getPaddingBottom()) / letters.length;
        for (int i = 0; i < letters.length; i++) {
            if (selectedIndex == i) {
                paint.setColor(Color.parseColor("#E53935"));
                // The radius is half the smaller of row height and width, so the circle stays
                // inside both the row and the bar.
                canvas.drawCircle(
                        viewWidth / 2,
                        getPaddingTop() + i * itemHeight + itemHeight / 2,
                        viewWidth < itemHeight ? viewWidth / 2 : itemHeight / 2, paint);
                paint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawText(letters[i], viewWidth / 2, getPaddingTop() + i * itemHeight + itemHeight / 2 - baseline, paint);
                paint.setColor(Color.parseColor("#1D1D1D"));
            } else {
                canvas.drawText(letters[i], viewWidth / 2, getPaddingTop() + i * itemHeight + itemHeight / 2 - baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int clickY = (int) event.getY();
            int itemHeight = (viewHeight - getPaddingTop() - getPaddingBottom()) / letters.length;

            // For example, with top padding 10 and rows of 20, y = 55 gives (55 - 20 - 10) / 20 +
            // 1 = 2, which is letter C. Taps below the last row clamp to '#'.
            if (clickY < getPaddingTop() + itemHeight) {
                selectedIndex = 0;
            } else {
                int index = (clickY - itemHeight - getPaddingTop()) / itemHeight + 1;
                selectedIndex = Math.min(index, letters.length - 1);
            }
        }


        // Only ACTION_DOWN changes the selection, yet every touch event, including moves and up,
        // reports the current index to the listener and redraws.
        listener.onIndexSelected(selectedIndex, letters[selectedIndex]);
        invalidate();
        return true;
    }

    /**
     * An unknown letter leaves the selection unchanged. No listener is called, so updates coming
     * from list scrolling do not scroll the list again.
     */
    public void setSelectedLetter(String currentLetter) {
        for (int i = 0; i < letters.length; i++) {
            if (currentLetter.equals(letters[i])) {
                selectedIndex = i;
                invalidate();
                break;
            }
        }
    }

    public void setIndexOnClickListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnIndexSelectedListener {
        /**
         * 点击某个位置的回调
         * @param position 点击的位置
         * @param letter   对应的字母
         */
        void onIndexSelected(int position, String letter);
    }
}
