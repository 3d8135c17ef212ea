// Replacement for MPAndroidChart's ChartAnimator (MPAndroidChart is not served): animates the phase (0..1) the renderers scale values by.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    /**
     * Only a y phase; MPAndroidChart's ChartAnimator also animates an x phase.
     */
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { this.listener = listener; }

    public float getPhaseY() { return mPhaseY; }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> mPhaseY = (float) animation.getAnimatedValue());
        animator.addUpdateListener(listener);
        animator.start();
    }
}
