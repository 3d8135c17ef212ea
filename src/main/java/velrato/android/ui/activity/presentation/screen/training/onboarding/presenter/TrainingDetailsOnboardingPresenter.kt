/*
 * Presenter for the training details onboarding screen that holds the injected display density and
 * analytics interactors. Its View contract lets code notify the screen that swipe actions changed,
 * ask the screen for its current display density, show an example activity item and hide the
 * loading state.
 */
package velrato.android.ui.activity.presentation.screen.training.onboarding.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject

class TrainingDetailsOnboardingPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Callers must assign this before use; UpdateSwipeActionsActivityItem takes the View as a
     * separate argument instead of reading it here.
     */
    lateinit var view: View

    interface View {
        fun onSwipeActionsUpdated()
        fun getDisplayDensity(): DisplayDensity
        fun showExampleActivityItem(item: ActivityDiaryDayItem)
        fun hideLoading()
    }
}
