/*
 * Drives the coach's client performance screen by listening for sync outcomes. When a sync
 * finishes, it hides loading, asks the view to refresh and may show a tab tip. The view must be
 * assigned before subscribeToSyncBus is called, because every callback uses it. Every sync
 * subscription goes into one CompositeSubscription, so unsubscribing it removes all listeners at
 * once.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class CoachClientPerformancePresenter @Inject constructor() : Presenter() {
    lateinit var view: View
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    val subscriptions: CompositeSubscription = CompositeSubscription()

    interface View {
        fun showLoading()
        fun showEmptyState()
        fun hideLoading()
        fun showError()

        /**
         * Refresh the data.
         */
        fun refreshData()

        fun showTip()
    }

    /**
     * If either condition is false, the method returns without touching the view.
     */
    fun showTabTipIfNeeded() {
        // Requires the injected tab tip interactor.
        tabTipPrefsInteractor

        // This is: "if this preference is enabled (it is by default)"...
        val shouldBeShown = VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_performance_enabled", true)

        // ...and "there is a coach-client relationship"...
        val coachClientRelationExists = userDetails.hasCoachClient

        // ... then the tip will be explicitly shown here.
        if (coachClientRelationExists && shouldBeShown) {
            view.showTip()
        }
    }

    /**
     * Connection and HTTP errors only hide the loading indicator. They show no error and start no
     * refresh.
     */
    fun subscribeToSyncBus() {
        subscriptions.add(
                syncBus.subscribeNoConnectionError() {
                    view.hideLoading()
                })
        subscriptions.add(
                syncBus.subscribeHttpError() {
                    view.hideLoading()
                })
        subscriptions.add(
                syncBus.subscribeSyncFinished(
                        object : CoachClientSyncFinishedAction() {
                            // Loading is hidden before the refresh, and the tip check runs after
                            // every finished sync. Nothing here turns the preference off, so the
                            // tip can appear again on each sync while it stays enabled.
                            override fun onSyncFinished() {
                                view.hideLoading()
                                view.refreshData()
                                showTabTipIfNeeded()
                            }
                        }))
    }
}
