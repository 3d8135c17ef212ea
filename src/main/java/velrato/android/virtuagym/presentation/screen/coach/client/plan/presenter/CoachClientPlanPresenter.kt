/*
 * Drives the coach's plan tab for one client: it turns activity-browser results and calendar
 * redirects into a loading state, a redirect on the view and a delayed confirmation message, and
 * it reacts to sync bus events. A browser result is awaited in presenterScope, wrapped as calendar
 * data and sent through onRedirect, which picks the confirmation text by diaryViewType and, for
 * events, by eventFlow. The view must be assigned before any method runs, since every path calls
 * it. The sync subscriptions live in one CompositeSubscription; a finished sync hides loading,
 * reloads data and may show the tab tip.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter

import android.content.Intent
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.features.common.R as CommonR
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachClientPlanPresenter
@Inject internal constructor() : Presenter() {

    interface View {
        fun showMessage(message: String)
        fun showEmptyState()
        fun reloadData()

        fun showLoading()
        fun showBlocked()
        fun showRedirect(data: DiaryModifiedActivitiesData, reload: Boolean)
        fun hideLoading()
        fun showTabTip()
        fun hideTabTip()
    }

    @Inject lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var confirmationTextFactory: ConfirmationTextFactory
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor

    lateinit var view: View

    private val subscriptions = CompositeSubscription()

    // Always tags the data with CALENDAR_VIEW so onRedirect takes the added-activities branch,
    // with no animation; for example, three activities added on one day give amountOfActivities 3.
    private fun showActivitiesAdded(result: ActivityBrowserResultSimpleHelper.Result) {
        val data = DiaryModifiedActivitiesData(
                result.day,
                CALENDAR_VIEW,
                result.activities.size
        )
        onRedirect(CalendarWidget.RedirectData(data, false))
    }

    fun onActivityAddedForClient(
            requestCode: Int,
            data: Intent?
    ) {
        // The timestamp is taken before the result is handled and passed in as the current time;
        // await suspends until the Single emits, and a null result skips the redirect entirely.
        presenterScope.launch {
            val now = Timestamp.FACTORY.now()
            activityBrowserResultSimpleHelper.handleBrowserResult(requestCode, data, now)
                .await()
                ?.run {
                    showActivitiesAdded(this)
                }
        }
    }

    fun onRedirect(redirectData: CalendarWidget.RedirectData) {
        val activityData = redirectData.activitiesData
        // Loading is shown before the redirect, and in this class it is hidden only by the sync
        // event handlers, so a redirect relies on a later sync event to clear it.
        view.showLoading()

        view.showRedirect(activityData, redirectData.animate)

        // Any view type other than 5, 6 or 8 still gets the redirect but no confirmation, and an
        // events redirect whose flow is neither booked nor cancelled gets no message either.
        if (activityData.diaryViewType == CALENDAR_VIEW) {
            // Activities added
            val confirmationText = confirmationTextFactory
                .describeAddedActivities(
                        activityData.amountOfActivities,
                        activityData.timestamp
                )
            showConfirmation(confirmationText)
        } else if (activityData.diaryViewType == WORKOUT_VIEW) {
            // Workout saved
            val confirmationText = confirmationTextFactory.resourceRetriever.getString(CommonR.string.confirmation_added_workout)
            showConfirmation(confirmationText)
        } else if (activityData.diaryViewType == EVENTS_WIDGET) {
            if (activityData.eventFlow == Flow.EVENT_BOOKED) {
                // Booked to an activity
                val confirmationText = confirmationTextFactory
                        .describeJoinedEvent(
                                activityData.eventName,
                                activityData.timestamp
                        )
                showConfirmation(confirmationText)
            } else if (activityData.eventFlow == Flow.EVENT_CANCELLED) {
                // Unbooked from an activity
                val confirmationText = confirmationTextFactory
                        .describeCancelledEvent(
                                activityData.eventName,
                                activityData.timestamp
                        )
                showConfirmation(confirmationText)
            }
        }
    }

    // Empty text shows nothing; otherwise the message waits 500 ms so it appears after the
    // redirect has been shown.
    fun showConfirmation(confirmation: String) {
        if (confirmation.length > 0) {
            presenterScope.launch {
                delay(500)
                view.showMessage(confirmation)
            }
        }
    }

    fun showCoachPlanTabTip() {
        // The key defaults to true, so the tip shows for a coach with clients until something
        // stores false under this key.
        val mustShowCoachPlanTabTip = VelratoAppBase.prefs.getBoolean(
                "coach.tab_tip_coach_plan_enabled",
                true
        )

        if (userDetails.hasCoachClient() && mustShowCoachPlanTabTip) {
            view.showTabTip()
        }
    }

    // Each call adds three more subscriptions, so calling it twice without unsubscribing in
    // between runs every handler twice.
    fun subscribeToSyncEvents() {
        subscriptions.add(syncBus.subscribeNoConnectionError {
            view.hideLoading()
        })

        subscriptions.add(syncBus.subscribeHttpError {
            view.hideLoading()
        })

        subscriptions.add(syncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() {
                view.hideLoading()
                view.reloadData()
                showCoachPlanTabTip()
            }

        }))
    }

    /** Ends the sync event subscriptions (the bus is static); the fragment calls this as its view goes. */
    fun unsubscribeFromSyncEvents() {
        // clear unsubscribes all held subscriptions but keeps the composite usable, so
        // subscribeToSyncEvents can be called again later.
        subscriptions.clear()
    }

    // These codes are matched against diaryViewType in onRedirect to choose the confirmation text.
    companion object {
        private const val EVENTS_WIDGET = 5
        private const val WORKOUT_VIEW = 6
        private const val CALENDAR_VIEW = 8
    }
}
