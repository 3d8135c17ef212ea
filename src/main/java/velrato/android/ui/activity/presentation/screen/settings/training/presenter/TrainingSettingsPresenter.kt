/*
 * Presenter for the training settings screen that holds the injected audio preferences, analytics
 * interactor and display density interactor. It also holds the screen's View, whose only callback
 * reports that settings were saved.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject

class TrainingSettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var audioPreferences: AudioPreferences

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /** Same as firebaseAnalyticsInteractor; screens set and read it under this name. */
    var analyticsInteractor: FirebaseAnalyticsInteractor
        get() = firebaseAnalyticsInteractor
        set(value) {
            // Replaces the injected instance, so any later read through either property name
            // returns this new value.
            firebaseAnalyticsInteractor = value
        }

    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    /**
     * Must be assigned before any code reads it, or the lateinit access throws.
     */
    lateinit var view: View

    interface View {
        fun showSettingsSaved()
    }
}
