/*
 * View animation that reports it changes the view's bounds. It handles the final frame, where
 * interpolatedTime is exactly 1, separately from the earlier frames.
 */
package velrato.android.virtuagym.presentation.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // The exact comparison with 1 picks out the frame reached when the animation ends, as
        // happens with the default interpolator.
        if (interpolatedTime == 1) {
            throw null;
        }
        throw null;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
