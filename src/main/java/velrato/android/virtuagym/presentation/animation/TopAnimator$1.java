package velrato.android.virtuagym.presentation.animation;

import android.animation.ValueAnimator;

public final class TopAnimator$1 implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to yield Integer values; a float animator fails with
        // ClassCastException.
        int topPosition = (Integer) animation.getAnimatedValue();
        throw null;
    }
}
