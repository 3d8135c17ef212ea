/*
 * Drives one activity player page from its injected model: callbacks such as the pause listener
 * and the cardio subscription call refreshView, which redraws from the model's cached activity
 * info.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ActivityPlayerPagePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var model: ActivityPlayerPageModel

    private val subscriptions = CompositeSubscription()

    internal fun showActivityInfo(activityInfo: ActivityInfo) {
        // No view is ever attached to this presenter
        throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
    }

    internal fun refreshView(forceRedraw: Boolean) {
        // forceRedraw is not read, and nothing is drawn while no info has been loaded.
        model.activityInfo?.let {
            showActivityInfo(it)
        }
    }

}
