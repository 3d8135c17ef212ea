/*
 * Only passes a flow configuration on to the injected navigator. initialize takes the view but
 * keeps nothing, and View declares no methods.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator

import javax.inject.Inject

class ActivityLibraryCardPresenter @Inject constructor() : Presenter() {

    interface View

    @Inject
    lateinit var navigator: Navigator

    fun initialize(view: View) {

    }

    fun startFlow(flowConfig: ActivityFlowConfig) {
        navigator.startActivityFlow(flowConfig)
    }
}
