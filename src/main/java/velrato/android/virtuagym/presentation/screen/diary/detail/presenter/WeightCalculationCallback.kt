/*
 * Copies calculated weights into the sets of matching diary items; if any set changed, it shows an
 * explanation and submits a fresh copy of the items to the view.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.features.common.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import rx.functions.Action1

class WeightCalculationCallback(
    private val presenter: TrainingDetailsPresenter,
    private val items: MutableList<ActivityDiaryDayItem>
) : Action1<List<ActivityInfo>> {
    override fun call(activityInfoList: List<ActivityInfo>) {
        var modified = false
        // Items match when diaryItemId equals the info activity's localId; a null activity makes
        // `!!` throw.
        activityInfoList.forEach { activityInfo ->
            val item = items.firstOrNull { item ->
                item.diaryItemId == activityInfo.activity!!.localId
            }

            // Info with no matching item or no editable sets is skipped.
            val statSets = item?.editableData?.sets ?: return@forEach
            statSets.forEach { set ->
                val largestSet = activityInfo.activity?.sets?.firstOrNull() ?: return@forEach
                val weight = largestSet.weight
                // A null weight or a value of 0 leaves the set unchanged and does not count as a
                // change.
                if (weight != null && weight.value > 0) {
                    set.weight = weight
                    modified = true
                }
            }
        }
        if (modified) {
            presenter.showConfirmation(presenter.confirmationTextFactory.resourceRetriever.getString(R.string.weight_calculated_explanation))
            presenter.visibleItems = items.toMutableList()
            presenter.view.submitItems(presenter.visibleItems)
        }
    }
}
