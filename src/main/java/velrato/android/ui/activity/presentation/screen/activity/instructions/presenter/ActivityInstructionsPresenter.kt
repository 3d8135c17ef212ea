/*
 * Presenter for the activity instructions screen. It holds only the injected analytics interactor
 * and the View contract. Under that contract the screen supplies the activity definition and
 * receives its info and instruction list to display.
 */
package velrato.android.ui.activity.presentation.screen.activity.instructions.presenter

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.Presenter

import javax.inject.Inject

class ActivityInstructionsPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /** Same as firebaseAnalyticsInteractor; screens set and read it under this name. */
    var analyticsInteractor: FirebaseAnalyticsInteractor
        get() = firebaseAnalyticsInteractor
        set(value) {
            firebaseAnalyticsInteractor = value
        }

    interface View {
        fun getActivityDefinition(): ActivityDefinition
        fun showActivityInfo(info: ActivityInfo)
        fun showInstructions(instructions: List<ActivityInstruction>)
    }
}
