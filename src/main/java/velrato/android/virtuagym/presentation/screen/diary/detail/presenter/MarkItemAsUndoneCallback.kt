/*
 * Once an item is marked undone, flags the presenter's data as changed, then reloads item
 * defaults; the done callback runs the same steps.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

class MarkItemAsUndoneCallback(
    private val presenter: TrainingDetailsPresenter
) : (ActivityDiaryDayItem) -> Unit {

    override fun invoke(it: ActivityDiaryDayItem) {
        presenter.isDataChanged = true
        presenter.loadItemsDefaults()
    }
}
