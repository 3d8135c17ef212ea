/*
 * Reloads the body composition screen in the presenter's coroutine scope each time it is called,
 * whether from the bus or from updateData with null. The interactor data is refreshed before
 * updateUI redraws the view.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter

import velrato.android.logging.Logger
import kotlinx.coroutines.launch
import rx.functions.Action1

class NewBodyMetricAddedAction(private val presenter: BodyCompositionPresenter) : Action1<Void?> {
    override fun call(t: Void?) {
        presenter.coroutineScope.launch {
            try {
                presenter.bodyCompositionInteractor.updateData()
            } catch (e: Throwable) {
                Logger.logException(e)
                // Skips the redraw when the refresh fails, leaving the view as it was.
                return@launch
            }

            try {
                presenter.updateUI()
            } catch (e: Throwable) {
                Logger.logException(e)
            }
        }
    }
}
