/*
 * Counts the view's calorie display up to finalCalories in durationSteps equal increments, pausing
 * stepDuration between updates.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import kotlinx.coroutines.delay

internal class CalorieCounter (
        private val presenter: TrainingSummaryPresenter,
        private val finalCalories: Float,
        private val durationSteps: Long,
        private val stepDuration: Long
) {
    suspend fun run() {
        val stepCalories = finalCalories / durationSteps
        var countingStep = 1L
        while (countingStep <= durationSteps) {
            // For example, 300 calories over 3 steps shows 100, 200 and 300, with each value
            // truncated.
            presenter.view.updateCalorieCount((countingStep * stepCalories).toInt())
            delay(stepDuration)
            countingStep++
        }
    }
}
