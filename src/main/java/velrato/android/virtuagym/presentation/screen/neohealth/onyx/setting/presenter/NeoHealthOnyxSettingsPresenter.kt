/*
 * Loads the Onyx scale's body data from the model and passes it to the view, and stores an
 * activity level the user picks. The activity sets `view` and then calls `loadSettings`; a pick
 * writes the level to the model and loads again, so the screen shows the stored value. Every load
 * adds its subscription to `subscriptions`, which the activity clears in `onDestroy`.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter

import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettings
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Shows the body data the Onyx scale uses and stores the activity level the user picks.
 */
class NeoHealthOnyxSettingsPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var model: NeoHealthOnyxSettingsModel

    /**
     * Must be set before `loadSettings` delivers a result, or reading it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    interface View {
        fun showSettings(settings: NeoHealthOnyxSettings)
    }

    /**
     * Each call adds one more subscription to `subscriptions`; these stay until the activity
     * clears the whole set.
     */
    fun loadSettings() {
        subscriptions.add(model.loadSettings().subscribeSafely { view.showSettings(it) })
    }

    fun onActivityLevelPicked(level: NeoHealthOnyxActivityLevel) {
        // The level goes on the model's device object before the reload, so the reloaded settings
        // include it.
        model.neoHealthOnyx.activityLevel = level
        loadSettings()
    }
}
