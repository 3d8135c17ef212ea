/*
 * A base activity that checks the login session each time it resumes and sends the user to login
 * when the session is not valid. In onCreate its fields are filled by hand from the activity
 * component, so subclasses may use them only after super.onCreate. When the check passes, resume
 * notifies the review presenter and subscribes to HTTP errors on the sync bus, which re-run the
 * check. onPause drops that subscription and schedules the workout reminder. Logouts run in a
 * main-thread coroutine scope that onDestroy cancels.
 */
package velrato.android.virtuagym.presentation.base

import android.os.Bundle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import dagger.internal.Preconditions
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogPresenter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

abstract class FitnessBaseActivity : BaseActivity(), ReviewDialogPresenter.View {
    @Inject
    lateinit var sessionHandler: SessionHandler
    @Inject
    lateinit var fitnessNavigator: Navigator
    @Inject
    lateinit var reviewDialogPresenter: ReviewDialogPresenter

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Holds the HTTP-error subscription added in onResume. It is cleared in onPause, so each
     * resume adds exactly one fresh subscription.
     */
    private val compositeSubscription = CompositeSubscription()

    /** Runs the logout; cancelled when the activity is destroyed, like a lifecycle scope. */
    private val activityScope = MainScope()

    /**
     * Subclasses set this to false to skip the check on resume; HTTP errors still trigger it.
     */
    var checkLoginOnResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        sessionHandler = Preconditions.checkNotNull(injector.applicationComponent.sessionHandler(), "Cannot return null from a non-@Nullable component method")
        fitnessNavigator = injector.getNavigator()
        reviewDialogPresenter = injector.createReviewDialogPresenter()
        reminderNotificationController = injector.createReminderNotificationController()
        // A new SyncBus instance is created here, not taken from the component.
        syncBus = SyncBus()
        userDetails = injector.createUserDetails()
    }

    /**
     * Returns true when a redirect has started. The cases are checked in order: a Facebook auth
     * type, then no auth type, then the account error flag, then coach clubs. For example, a
     * Facebook auth type logs the user out even when the error flag is false.
     */
    private fun redirectIfSessionInvalid(): Boolean {
        // get session status from shared prefs. if no session, redirect to login
        var invalidSession = VelratoAppBase.prefs.getBooleanWithDefault("acount_error", false)
        val loggedOut = !VelratoAppBase.prefs.hasNonDefaultAuthType()
        if ("authtype.facebook" == VelratoAppBase.prefs.authType) {
            invalidSession = true
            logoutWithMessage(getString(R.string.facebook_logged_out_message))
        } else {
            if (loggedOut) {
                invalidSession = true
                // When logged out, this goes straight to login with an empty message, without
                // calling logout.
                fitnessNavigator.navigateToLogin(message = "", isManualLogout = true)
                finish()
            } else if (invalidSession) {
                logoutWithMessage(getString(R.string.logged_out_account_error_message))
            } else {
                // Verify coach status
                if (userDetails.hasCoachingFeatures()) {
                    if (!userDetails.hasCoachClubs()) {
                        logoutWithMessage(getString(R.string.no_coach_error))
                        invalidSession = true
                    }
                }
            }
        }

        return invalidSession
    }

    private fun logoutWithMessage(message: String) {
        // Runs in activityScope, so onDestroy can cancel a pending logout before the navigation
        // and finish happen.
        activityScope.launch {
            sessionHandler.logout()
            fitnessNavigator.navigateToLogin(message, true)
            finish()
        }
    }

    override fun onDestroy() {
        activityScope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        compositeSubscription.clear()

        // Runs on every pause, so the reminder is rescheduled each time the activity leaves the
        // foreground.
        reminderNotificationController.scheduleWorkoutReminder()
    }

    override fun onResume() {
        super.onResume()

        // On an invalid session this returns early, so the presenter is not notified and no
        // HTTP-error subscription is added.
        if (checkLoginOnResume && redirectIfSessionInvalid()) {
            return
        }

        reviewDialogPresenter.onViewResumed(this)

        // Each HTTP error re-runs the session check and ignores its result; it may start a logout.
        compositeSubscription.add(syncBus.subscribeHttpError { httpError ->
            redirectIfSessionInvalid()
        })
    }

    /**
     * Asks Play for review info and, only if that succeeds, launches the review flow. The
     * presenter is told when the flow completes, and a failed request does nothing.
     */
    override fun showReviewDialog() {
        // Create manager instance
        val manager = ReviewManagerFactory.create(this)
        // Create flow
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(OnCompleteListener { completedRequest: Task<ReviewInfo> ->
            if (completedRequest.isSuccessful) {
                val reviewInfo = completedRequest.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener(OnCompleteListener<Void> {
                    reviewDialogPresenter.onReviewFlowCompleted()
                })
            }
        })
    }
}
