/*
 * Holds an animator update listener that reads each frame's value as an integer top position.
 */
package velrato.android.virtuagym.presentation.animation;

import android.animation.ValueAnimator;

/**
 * Has no fields, so it holds no state.
 */
public class TopAnimator {

    public static final class TopPositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The cast needs an animator that produces Integer values, such as one from
            // ValueAnimator.ofInt. A float animator would throw a ClassCastException here.
            int topPosition = (Integer) animation.getAnimatedValue();
            throw null;
        }
    }
}
