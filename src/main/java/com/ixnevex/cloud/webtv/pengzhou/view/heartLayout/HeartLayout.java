/*
 * Each addFavor call adds a heart glyph in one of four random colours at the bottom centre. It
 * then moves the heart up by 80% of the layout's current height and sideways by a random amount,
 * fading it to transparent over 2000 ms. The end action removes the view, so finished hearts do
 * not pile up as children.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.heartLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Layout over a live page where each favor floats a heart up from the bottom centre; the heart
 * drifts sideways, fades out within 2 seconds and is then removed.
 */
public class HeartLayout extends FrameLayout {
    private static final int[] COLORS = {Color.parseColor("#ff4f6b"), Color.parseColor("#ff9f3d"),
            Color.parseColor("#5fc8ff"), Color.parseColor("#b67cff")};
    private Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(28);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The sideways offset is (r - 0.5) * width / 2 for r in [0, 1); on a 400 px wide layout
        // the heart ends between -100 and +100 px from centre.
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .alpha(0)
                .setDuration(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                })
                .start();
    }
}
