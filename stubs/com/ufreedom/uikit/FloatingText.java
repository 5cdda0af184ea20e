/* Stand-in for the FloatingText library (not served): attach2Window lays a see-through layer over the activity's window;
   startFloating(view) shows the text above that view and lets it float up and fade out. */
package com.ufreedom.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ufreedom.uikit.effect.CurveFloatingPathEffect;
import com.ufreedom.uikit.effect.CurvePathFloatingAnimator;

public class FloatingText {

    private final Activity mActivity;
    private final int mTextColor;
    private final int mTextSize;
    private final String mTextContent;
    private final boolean mCurvePath;
    private final boolean mGrow;
    private FrameLayout mLayer;

    private FloatingText(FloatingTextBuilder builder) {
        mActivity = builder.mActivity;
        mTextColor = builder.mTextColor;
        mTextSize = builder.mTextSize;
        mTextContent = builder.mTextContent;
        // Only whether an effect object was given is kept here, and the fixed sine sideways swing
        // and growth below stand in for it. In the FloatingText library the given path and
        // animator objects themselves compute how the text moves.
        mCurvePath = builder.mPathEffect != null;
        mGrow = builder.mAnimatorEffect != null;
    }

    public void attach2Window() {
        if (mLayer == null) {
            mLayer = new FrameLayout(mActivity);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mLayer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void startFloating(View view) {
        attach2Window();
        final TextView text = new TextView(mActivity);
        text.setText(mTextContent);
        text.setTextColor(mTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchor = new int[2];
        int[] layer = new int[2];
        view.getLocationInWindow(anchor);
        mLayer.getLocationInWindow(layer);
        final float x = anchor[0] - layer[0] + (view.getWidth() - text.getMeasuredWidth()) / 2f;
        final float y = anchor[1] - layer[1] - text.getMeasuredHeight() / 2f;
        final float rise = 3 * text.getMeasuredHeight();
        final float swing = text.getMeasuredWidth() / 2f;
        text.setTranslationX(x);
        text.setTranslationY(y);
        mLayer.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The one-second run and the rise of three text heights are fixed in this stub, whatever
        // effects were set.
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                text.setTranslationY(y - rise * f);
                if (mCurvePath) {
                    text.setTranslationX(x + swing * (float) Math.sin(f * Math.PI));
                }
                if (mGrow) {
                    text.setScaleX(1 + f / 2);
                    text.setScaleY(1 + f / 2);
                }
                text.setAlpha(1 - f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLayer.removeView(text);
            }
        });
        animator.start();
    }

    public static class FloatingTextBuilder {

        private final Activity mActivity;
        private int mTextColor = 0xffff0000;
        private int mTextSize = 40;
        private String mTextContent = "";
        private CurveFloatingPathEffect mPathEffect;
        private CurvePathFloatingAnimator mAnimatorEffect;

        public FloatingTextBuilder(Activity activity) {
            mActivity = activity;
        }

        public FloatingTextBuilder textColor(int color) {
            mTextColor = color;
            return this;
        }

        /** 文字大小，单位 px。 */
        public FloatingTextBuilder textSize(int size) {
            mTextSize = size;
            return this;
        }

        public FloatingTextBuilder textContent(String content) {
            mTextContent = content;
            return this;
        }

        public FloatingTextBuilder floatingAnimatorEffect(CurvePathFloatingAnimator animator) {
            mAnimatorEffect = animator;
            return this;
        }

        public FloatingTextBuilder floatingPathEffect(CurveFloatingPathEffect effect) {
            mPathEffect = effect;
            return this;
        }

        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
