package velrato.android.common.presentation.widget.percentagecircle

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Show the circle animating from fromValue to toValue
 *
 * @param circle    The circle to animate
 * @param fromValue    Level to start the animation from
 * @param toValue        Level to end the animation at
 */

class PercentageCircleAnimation(private val circle: PercentageCircle, private val fromValue: Float, private val toValue: Float) : Animation() {

    /*
     * Apply the animation by scaling the circle fluid size
     *
     * @param interpolatedTime    (0, 1)
     * @param t    The transform objects
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // Linear blend, so from 20 to 80 at time 0.5 gives 50. An overshooting interpolator can
        // pass toValue, and the result is then clamped only to 0..100.
        val newFluidLevel = (toValue - fromValue) * interpolatedTime + fromValue
        circle.setFluidLevel(newFluidLevel)
    }

}
