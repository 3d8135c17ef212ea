/*
 * Declares the view contract and result callbacks for a coach's client account screen. The
 * presenter holds its injected collaborators, a Rx subscription container and a lateinit view.
 * Each nested handler keeps a back reference to the presenter and forwards a sync or unsubscribe
 * result to presenter.view, so view must be assigned before any handler fires. Sync callbacks
 * re-read the screen's data. Unsubscribe callbacks first hide the progress indicator, then either
 * close the screen or pick an error message based on the HTTP error text.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter

import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import javax.inject.Inject
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class CoachClientAccountPresenter @Inject constructor() : Presenter() {

    interface View {
        fun finish()
        fun showProgress()
        fun hideProgress()
        fun showUnsubscribeConfirmation()
        fun showErrorMessage(message: String)
        fun showSyncError()
        fun updateContent()
        fun refreshData()
        fun showUnsubscribeError()
        fun showFinancialError()
        fun showSyncProgress()
    }

    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var memberPermissionsRepository: MemberPermissionsRepository
    @Inject lateinit var coachClientUnsubscribeInteractor: CoachClientUnsubscribeInteractor
    @Inject lateinit var networkDetector: NetworkDetector

    /**
     * Every nested handler reads this reference, so it must be set before any callback arrives.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Data is refreshed before the content is redrawn, so updateContent works with the reloaded
     * values.
     */
    class SyncFinishedAction(val presenter: CoachClientAccountPresenter) : CoachClientSyncFinishedAction() {
        override fun onSyncFinished() {
            presenter.view.refreshData()
            presenter.view.updateContent()
        }
    }

    /**
     * The Void payload is ignored, so any success signal triggers a refresh.
     */
    class RefreshOnSyncSuccess(val presenter: CoachClientAccountPresenter) : Action1<Void> {
        override fun call(p1: Void?) {
            presenter.view.refreshData()
        }
    }

    /**
     * A sync error also only refreshes the data, exactly like success. showSyncError is not called
     * here.
     */
    class RefreshOnSyncError(val presenter: CoachClientAccountPresenter) : Action1<HttpError> {
        override fun call(p1: HttpError?) {
            presenter.view.refreshData()
        }
    }

    /**
     * Implements the Kotlin function type, so an instance can be passed wherever a (Throwable) ->
     * Unit callback is expected.
     */
    internal class UnsubscribeErrorHandler(val presenter: CoachClientAccountPresenter): (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Progress is hidden for every throwable. A throwable that is not an HttpError gets no
            // message at all.
            presenter.view.hideProgress()

            if (throwable is HttpError) {
                val errorMessage = throwable.errorMessage
                // This is a case-sensitive substring test. A message containing "financial" shows
                // the financial error, but one containing only "Financial" falls through to the
                // generic unsubscribe error.
                if (errorMessage.contains("financial")) {
                    presenter.view.showFinancialError()
                } else {
                    presenter.view.showUnsubscribeError()
                }
            }
        }
    }

    internal class UnsubscribeSuccessHandler(val presenter: CoachClientAccountPresenter) : (Boolean) -> Unit {
        /**
         * The Boolean result is ignored, so any success closes the screen.
         */
        override fun invoke(p1: Boolean) {
            presenter.view.hideProgress()
            presenter.view.finish()
        }
    }
}
