package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart

import android.animation.ValueAnimator

/** Redraws the chart on every step of its intro animation. */
class AnimateChartListener(private val chart: BodyCompositionChart) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        chart.invalidate()
    }
}
