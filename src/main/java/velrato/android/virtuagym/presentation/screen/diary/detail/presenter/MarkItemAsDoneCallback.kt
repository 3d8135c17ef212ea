/*
 * Once an item is marked done, flags the presenter's data as changed, then reloads item defaults;
 * the undone callback runs the same steps.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

class MarkItemAsDoneCallback(
    private val presenter: TrainingDetailsPresenter
) : (ActivityDiaryDayItem) -> Unit {

    override fun invoke(it: ActivityDiaryDayItem) {
        presenter.isDataChanged = true
        presenter.loadItemsDefaults()
    }
}
