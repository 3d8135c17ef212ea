/*
 * Maps a summary item to its option's technical name, giving each kind of option a stable string
 * id.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem

class ContentIdMapper : (TrainingSummaryItem) -> String {
    override fun invoke(item: TrainingSummaryItem): String = item.option.technicalName
}
