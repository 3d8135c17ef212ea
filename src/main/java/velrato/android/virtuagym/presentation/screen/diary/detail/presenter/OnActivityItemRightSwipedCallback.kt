/*
 * Reloads item defaults after an item is swiped right; unlike the done and undone callbacks, it
 * leaves isDataChanged untouched.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

class OnActivityItemRightSwipedCallback(
    private val presenter: TrainingDetailsPresenter
) : (ActivityDiaryDayItem) -> Unit {
    override fun invoke(it: ActivityDiaryDayItem) {
        presenter.loadItemsDefaults()
    }
}
