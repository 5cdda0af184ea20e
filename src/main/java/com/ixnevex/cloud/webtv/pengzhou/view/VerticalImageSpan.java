package com.ixnevex.cloud.webtv.pengzhou.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan centred on the text line instead of sitting on the baseline. The drawable must have
 * its bounds set.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // The line grows to the image height, centred on the middle of the font.
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int centerY = fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2;
            int half = (rect.bottom - rect.top) / 2;
            fm.ascent = centerY - half;
            fm.top = fm.ascent;
            fm.bottom = centerY + half;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
