/*
 * Builds a SpannableStringBuilder by appending pieces of text, images or fixed-width blanks. The
 * styling setters apply their span only to the range of the piece appended last, as held in mStart
 * and mEnd. create hands out the builder itself. Calls must therefore go in the order append, then
 * style, then the next append.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: setSpans and setClickSpan apply to the piece appended last.
 */
public class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;

    /**
     * Used only to load drawables in appendImage.
     */
    private Context mContext;
    private SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * [mStart, mEnd) is the range of the last appended piece. For example, append("ab") then
     * append("cd") leaves mStart 2 and mEnd 4.
     */
    private int mStart;
    private int mEnd;

    public SpanUtils(Context context) {
        mContext = context;
    }

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        // Null is appended as nothing, which leaves an empty range.
        mBuilder.append(text == null ? "" : text);
        mEnd = mBuilder.length();
        return this;
    }

    public SpanUtils setSpans(Object... spans) {
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps a span from growing over text appended after it.
            mBuilder.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpans(clickSpan);
    }

    public SpanUtils setBold() {
        return setSpans(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return setSpans(new UnderlineSpan());
    }

    public SpanUtils appendImage(int resId) {
        return appendImage(resId, ALIGN_BOTTOM);
    }

    /**
     * @param align ALIGN_BOTTOM, ALIGN_BASELINE or ALIGN_CENTER (centred on the line)
     */
    public SpanUtils appendImage(int resId, int align) {
        // Bounds are set to the intrinsic size because ImageSpan measures and draws from the
        // drawable's bounds.
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span;
        if (align == ALIGN_CENTER) {
            span = new VerticalImageSpan(drawable);
        } else {
            span = new ImageSpan(drawable, align == ALIGN_BASELINE ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM);
        }
        // A non-breaking space stands in for the image, and the image span replaces it when drawn.
        append("\u00A0");
        return setSpans(span);
    }

    /**
     * A blank of the given width in pixels.
     */
    public SpanUtils appendSpace(final int size) {
        // A single space is measured as size pixels by the ReplacementSpan below, and its draw
        // method leaves it blank.
        append(" ");
        return setSpans(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            }
        });
    }

    public SpannableStringBuilder create() {
        // Returns the live builder, so later appends on this SpanUtils also change text already
        // handed out.
        return mBuilder;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        // isDp true reads size as dp, false as pixels.
        return setSpans(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setTypeface(Typeface typeface) {
        return setSpans(new TypefaceSpan(typeface));
    }
}
