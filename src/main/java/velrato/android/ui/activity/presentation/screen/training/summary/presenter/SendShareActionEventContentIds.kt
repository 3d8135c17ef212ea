/*
 * Turns a training summary item into its option's technical name, usable as a
 * (TrainingSummaryItem) -> String function.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem

object SendShareActionEventContentIds : (TrainingSummaryItem) -> String {
    override fun invoke(option: TrainingSummaryItem): String = option.option.technicalName
}
