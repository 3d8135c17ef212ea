/*
 * Presenter for a challenge detail screen. It loads one challenge, pushes its fields into the
 * View, sends join and leave requests, and shows the remaining time. A successful fetchChallenge
 * goes through populateView, which stores the challenge and starts the countdown; a successful
 * join or leave calls fetchChallenge again without animation. The stored challenge is shared by
 * populateView, the join and leave callbacks and every countdown tick. The view must be assigned
 * before any method runs, and join or leave callbacks expect a challenge to have been populated
 * first.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.presenter

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import kotlinx.coroutines.launch
import retrofit2.Response
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import shared.helper.outline.prefs.PreferenceHelper
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil

class ChallengeDetailPresenter @Inject constructor() : Presenter() {

    interface View {
        fun getChallengeId():Long
        fun showLoader()
        fun showError(message: String)
        fun hideLoader()
        fun showDates()
        fun showContent()
        fun hideContent()
        fun showChallengeNotFound()
        fun setTitle(title: String)
        fun setChallengeProgress(progress: Int)
        fun showChallengeInfo()
        fun updateLeaveButton(animate: Boolean)
        fun updateJoinButton(animate: Boolean)
        fun finishScreen()
        fun showJoinError()
        fun invalidateOptionsMenu()
        fun showCompletedState()
        fun setImageUrl(imageUrl: String)
        fun animateProgress()
        fun setDateRange(dateRange: String)
        fun setStatusText(progress: String)
        fun getChallenge():Challenge?
        fun showChallenge(challenge: Challenge)
        fun showTimeUp()
        fun showRemainingTime(text: String)
        fun showDaysRemaining(daysLeft: Int)
        fun showNotJoinedState()
    }

    /**
     * Set only by populateView; its isInitialized state doubles as a "first load done" flag and as
     * a guard in the countdown, and reading it before the first successful load throws.
     */
    private lateinit var challenge: Challenge

    /**
     * Must be assigned before fetchChallenge, join or leave, since each touches it at once.
     */
    lateinit var view: View

    /**
     * Collects each fetch subscription made by fetchChallenge.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()

    @Inject
    lateinit var interactor: ChallengeDetailInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    /**
     * Queries by the view's challenge id plus the active user and club ids; success hands the
     * result and the animate flag to populateView, which also hides the loader.
     */
    fun fetchChallenge(animate: Boolean) {
        view.showLoader()
        var subscription = interactor.challengeRequester.getChallengeById(view.getChallengeId(), interactor.userDetails.getActiveUserId(),
                interactor.userDetails.getActiveClubId()).applySchedulers()
                .subscribe({
                    populateView(it, animate)
                }, {
                    view.hideLoader()

                    if (it != null) {
                        // An HTTP 401 error resets two stored preference entries before the
                        // message is handled.
                        if (it is HttpError && it.response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            PreferenceHelper.putBoolean(VelratoAppBase.prefs.prefsName, "acount_error", false)
                            PreferenceHelper.putString(VelratoAppBase.prefs.prefsName, "latest_api_error", "")
                        }

                        val message = it.message
                        // Only a non-null, non-empty message reaches showError; any other error
                        // just hides the loader.
                        if (message?.isNotEmpty() == true) {
                            view.showError(it.message!!)
                        }
                    }
                })

        subscriptions.add(subscription)
    }

    fun populateView(challenge: Challenge, animate: Boolean) {
        view.hideLoader()

        // Checked before the assignment below, so analytics is tracked once, on the first load,
        // and refreshes after join or leave are not tracked again.
        if (!this::challenge.isInitialized) {
            trackChallengeScreen(challenge)
        }
        // The buttons only animate when an already shown challenge gets refreshed
        val isRefresh = this::challenge.isInitialized

        this.challenge = challenge
        view.invalidateOptionsMenu()
        view.showChallenge(challenge)
        view.setImageUrl(challenge.thumb)
        // Completion at 100 percent or more adds the completed state; the rest of the view is
        // still filled in.
        if (challenge.percentage >= 100) {
            view.showCompletedState()

        }
        view.setTitle(challenge.name)
        view.setChallengeProgress(challenge.percentage)
        view.showDates()
        view.showChallengeInfo()

        if (challenge.joined) {
            view.updateLeaveButton(isRefresh)
        } else {
            view.updateJoinButton(isRefresh)
        }

        // Joined, private, personal or inactive challenges show full content; only a public,
        // active, not joined one gets the not-joined state, and progress animates only in the
        // content branch.
        if (challenge.joined || challenge.isPrivate || challenge.isPersonal || !challenge.isActive) {
            if (animate) {
                view.animateProgress()
            }
            view.showContent()
        } else {
            view.showNotJoinedState()
        }

        // Runs on every population, but the ticker is created only while countdownSubscription is
        // null, so refreshes do not stack tickers.
        startRemainingTimeCountdown(challenge)
        view.setDateRange(challenge.progressLabel)
        view.setStatusText(challenge.percentText)
    }

    fun trackChallengeScreen(challenge: Challenge) {
        analyticsInteractor.trackScreenWithParameters(AnalyticsScreen.CHALLENGE_DETAIL, buildAnalyticsParameters(challenge))
    }

    /**
     * Builds an AnalyticsParameterBuilder object with the challenge's name and ID
     * @param challenge : A challenge object for which the challenge data must be gathered
     */
    fun buildAnalyticsParameters(challenge: Challenge): AnalyticsParameterBuilder {
        // An empty name is sent as "undefined" so the content-name parameter is never blank.
        val contentName = if (challenge.name.isNotEmpty()) challenge.name else "undefined"
        val builder = AnalyticsParameterBuilder()
        builder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, contentName)
        builder.addParameter(AnalyticsParameterEvent.CONTENT_ID, challenge.remoteId.toString())
        return builder
    }

    fun joinChallenge() {
        view.showLoader()
        // The loader stays up after success, because the follow-up fetchChallenge hides it in
        // populateView.
        sendJoinChangeRequest({ interactor.changeJoinState(it, true) }, {
            analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_JOINED_CHALLENGE,
                    buildAnalyticsParameters(challenge))
            fetchChallenge(false)
        })
    }

    fun leaveChallenge() {
        view.showLoader()
        // A left personal challenge closes the screen instead of reloading; other challenges are
        // fetched again.
        sendJoinChangeRequest({ interactor.changeJoinState(it, false) }, {
            if (challenge.isPersonal) {
                view.finishScreen()
            } else {
                fetchChallenge(false)
            }
        })
    }

    /**
     * Sends the join or leave request for the challenge shown by the view and calls [onSuccess] when it succeeds
     */
    private fun sendJoinChangeRequest(request: suspend (Long) -> Response<*>, onSuccess: suspend () -> Unit) {
        // Runs in the base Presenter's scope; a null view challenge makes the !! throw, which the
        // catch turns into showJoinError, as it does for failures inside onSuccess.
        scope.launch {
            try {
                val response = request(view.getChallenge()!!.remoteId)
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    // A non-2xx reply shows the HTTP status message, which is also logged.
                    val message = response.message()
                    Logger.logMessage(message)
                    view.hideLoader()
                    view.showError(message)
                }
            } catch (e: Throwable) {
                Logger.recordException(e)
                view.hideLoader()
                view.showJoinError()
            }
        }
    }

    fun startRemainingTimeCountdown(challenge: Challenge) {
        val secondsLeft = challenge.secondsLeft
        if (secondsLeft < 1) {
            view.showTimeUp()
            return
        }

        // Hours are rounded up: 90000 seconds gives 25 hours, which takes the days branch and
        // shows ceil(25 / 24) = 2 days; 86400 seconds gives exactly 24 and starts the per-second
        // ticker.
        val hoursLeft = ceil(secondsLeft.toFloat() / (60 * 60)).toInt()
        if (hoursLeft <= 24) {
            if (countdownSubscription == null) {
                // Emits at once, then every second. Each tick reads secondsLeft from the stored
                // field rather than the parameter, so it follows the latest populated challenge.
                countdownSubscription = Observable
                        .interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                        .applySchedulers()
                        .subscribeSafely {
                            if (this::challenge.isInitialized) {
                                val seconds = this.challenge.secondsLeft
                                // Zero still formats and shows; only a negative value switches to
                                // time-up, reveals content and stops the ticker.
                                if (seconds >= 0) {
                                    val duration = Duration(seconds, TimeUnit.SECONDS)
                                    val label = durationFormatter.format(duration, DurationFormatter.DurationFormat.TECHNICAL)
                                    view.showRemainingTime(label)
                                } else {
                                    view.showTimeUp()
                                    view.showContent()
                                    stopRemainingTimeCountdown()
                                }
                            } else {
                                // No stored challenge means nothing to count, so the ticker stops
                                // itself.
                                stopRemainingTimeCountdown()
                            }
                        }
            }
        } else {
            val daysLeft = ceil(hoursLeft.toFloat() / 24f).toInt()
            view.showDaysRemaining(daysLeft)
        }
    }

    /**
     * Safe to call repeatedly; clearing the field lets a later startRemainingTimeCountdown create
     * a fresh ticker.
     */
    fun stopRemainingTimeCountdown() {
        countdownSubscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        countdownSubscription = null
    }

    /**
     * Non-null while a per-second ticker exists; it is the only ticker the presenter keeps.
     */
    private var countdownSubscription: Subscription? = null

}
