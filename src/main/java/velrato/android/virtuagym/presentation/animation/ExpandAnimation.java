/*
 * View animation that does its per-frame work in applyTransformation and reports that it changes
 * the animated view's bounds.
 */
package velrato.android.virtuagym.presentation.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        throw null;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
