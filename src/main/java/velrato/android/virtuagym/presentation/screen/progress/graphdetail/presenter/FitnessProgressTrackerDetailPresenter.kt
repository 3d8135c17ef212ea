/*
 * Presenter for the tracker detail screen that only holds state: an attached view, an injected
 * navigator and an injected NeoHealthOnyx. Its View contract exposes progress, graph and error
 * states.
 */
package velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

class FitnessProgressTrackerDetailPresenter @Inject constructor() : Presenter() {

    @JvmField
    var view: View? = null

    @JvmField
    @Inject
    var navigator: Navigator? = null

    @JvmField
    @Inject
    var neoHealthOnyx: NeoHealthOnyx? = null

    interface View {

        fun showProgress()

        fun showGraph()

        fun showError()
    }

}
