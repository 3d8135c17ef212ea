package velrato.android.common.presentation.widget.dialog.rate

import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.logging.Logger
import velrato.android.common.presentation.base.Presenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class ReviewDialogPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showReviewDialog()
    }

    @Inject
    lateinit var interactor: ReviewDialogInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var context: Context

    fun onViewResumed(view: View) {
        // Waits briefly before asking the view to show the review dialog
        GlobalScope.launch(Dispatchers.Main) {
            // 400 ms pause on the main thread before showing, without blocking it.
            delay(400)
            view.showReviewDialog()
        }
    }

    /** Called when the Play in-app review flow has ended; Play does not tell whether a review was left. */
    fun onReviewFlowCompleted() {
        Logger.d("ReviewDialogPresenter: review flow completed")
    }
}
