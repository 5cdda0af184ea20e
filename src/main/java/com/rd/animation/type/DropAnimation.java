/*
 * Drives a drop-shaped indicator animation: the width moves from its start value to its end value
 * over the whole duration, while the height and the radius move towards their targets in the first
 * half and back in the second half. Every animator update writes its value into j and hands j to
 * c_3 when c_3 is set. a(int, int, int, int, int) builds the AnimatorSet into d_3 only when its
 * arguments differ from the last ones. b(float) seeks that set by hand instead of letting it play.
 */
package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;

public class DropAnimation extends a {

    /**
     * Chooses which of j's three setters an update from a child animator calls.
     */
    private enum AnimationType {
        Width, Height, Radius
    }

    /**
     * e to i keep the last arguments of a(int, int, int, int, int), so an identical call can
     * return without rebuilding the set.
     */
    private int e;
    private int f;

    private int g;
    private int h;

    private int i;

    /**
     * Holds the latest width, height and radius together, so each update passes all three even
     * though only one of them changed.
     */
    private com.rd.animation.b.a.b j = new com.rd.animation.b.a.b();

    @Override
    @NonNull
    public Animator a() {
        // Returns a fresh, empty set from d(), not the one held in d_3.
        return d();
    }

    @Override
    public a a(float progress) {
        return b(progress);
    }

    @Override
    public a a(long duration) {
        return b(duration);
    }

    public DropAnimation(@NonNull com.rd.animation.a.b.a listener) {
        super(listener);
    }

    @NonNull
    public AnimatorSet d() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    public DropAnimation b(float progress) {
        if (d_3 != null) {
            // Maps progress onto the full duration b_3; for example, 0.75 of 400 ms gives 300 ms.
            long playTime = (long) (progress * b_3);

            // Once an animator spanning the whole duration has been seen, the following ones are offset by their own duration
            boolean isCompleteStage = false;
            for (Animator animator : ((AnimatorSet) d_3).getChildAnimations()) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;

                long duration = valueAnimator.getDuration();
                long nextPlayTime = isCompleteStage ? playTime - duration : playTime;

                // Children that come after the full-length one are skipped until their half
                // begins; at progress 0.25 of 400 ms, 100 - 200 is negative.
                if (nextPlayTime < 0) {
                    continue;
                } else {
                    // Clamps to the child's end, so at 300 ms a 200 ms first-half child is held at
                    // 200, and a later child sits at 300 - 200 = 100.
                    nextPlayTime = nextPlayTime >= duration ? duration : nextPlayTime;
                }

                // Only animators that have values get a play time set.
                if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(nextPlayTime);
                }

                if (!isCompleteStage && duration >= b_3) {
                    isCompleteStage = true;
                }
            }
        }

        return this;
    }

    /**
     * Returns this typed as DropAnimation so calls can be chained.
     */
    public DropAnimation b(long duration) {
        super.a(duration);
        return this;
    }

    public DropAnimation a(int fromWidth, int toWidth, int fromHeight, int toHeight, int radius) {
        // Field defaults are zero, so a first call with all-zero arguments returns without
        // creating a set.
        if (!b(fromWidth, toWidth, fromHeight, toHeight, radius))
            return this;

        d_3 = d();

        e = fromWidth;
        f = toWidth;
        g = fromHeight;
        h = toHeight;
        i = radius;

        // Low point of the radius dip, truncated to an int; for example, a radius of 12 gives 8
        // and a radius of 10 gives 6.
        int middle = (int) (radius / 1.5);
        // Each half gets half of b_3, truncated; for example, 401 ms gives 200 ms. Child durations
        // are fixed from b_3 when the set is built.
        long animationDuration = b_3 / 2;

        // Height and radius shrink and grow back while the width animates over the whole duration
        ValueAnimator widthAnimation = a(fromWidth, toWidth, b_3, AnimationType.Width);
        ValueAnimator heightAnimation1 = a(fromHeight, toHeight, animationDuration, AnimationType.Height);
        ValueAnimator radiusAnimation1 = a(radius, middle, animationDuration, AnimationType.Radius);
        ValueAnimator heightAnimation2 = a(toHeight, fromHeight, animationDuration, AnimationType.Height);
        ValueAnimator radiusAnimation2 = a(middle, radius, animationDuration, AnimationType.Radius);

        ((AnimatorSet) d_3).play(heightAnimation1).with(radiusAnimation1).with(widthAnimation).before(heightAnimation2).before(radiusAnimation2);
        return this;
    }

    private ValueAnimator a(int fromValue, int toValue, long duration, final AnimationType type) {
        // Each child uses the same interpolator and routes every update through a(ValueAnimator,
        // AnimationType) with its fixed type.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromValue, toValue);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DropAnimation.this.a(animation, type);
            }
        });
        return valueAnimator;
    }

    private void a(@NonNull ValueAnimator valueAnimator, @NonNull AnimationType type) {
        // An ofInt animator yields Integer values, so the cast unboxes directly.
        int value = (int) valueAnimator.getAnimatedValue();

        switch (type) {
            case Width:
                j.a(value);
                break;

            case Height:
                j.b(value);
                break;

            case Radius:
                j.c(value);
                break;
        }

        // c_3 receives j after every single update, with no batching across the three animators.
        if (c_3 != null)
            c_3.a(j);
    }

    /**
     * Returns true as soon as any argument differs from the stored one, and false only when all
     * five match.
     */
    private boolean b(int fromWidth, int toWidth, int fromHeight, int toHeight, int radius) {
        if (e != fromWidth)
            return true;

        if (f != toWidth)
            return true;

        if (g != fromHeight)
            return true;

        if (h != toHeight)
            return true;

        if (i != radius)
            return true;

        return false;
    }
}
