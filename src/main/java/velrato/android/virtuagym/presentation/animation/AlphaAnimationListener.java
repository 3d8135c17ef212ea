/*
 * Animator update listener that reads the animator's current value as a Float on each frame.
 */
package velrato.android.virtuagym.presentation.animation;

import android.animation.ValueAnimator;

public class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values, such as one from
        // ValueAnimator.ofFloat. An ofInt animator would fail here with a ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        throw null;
    }

}
