/*
 * Loads one coach's profile for the active club and drives a screen View through its loading,
 * content and error states. loadData fetches the profile on presenterScope, maps it and hands it
 * to showDetailPageContent. showProfile can also pass a ready profile to that method. Content
 * appears after a 200 ms delay, when the profile and the last known connected-coach IDs are
 * republished on CoachDetailsBus. Those IDs come from the same bus, so
 * subscribeToCoachDetailsEvents has to receive a value before content is shown.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter

import android.content.Intent
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafelyIgnoringValue
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import kotlinx.coroutines.launch
import rx.Observable
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CoachDetailPresenter @Inject constructor() : ScreenPresenter() {
    @Inject lateinit var coachProfileRequester: CoachProfileRequester
    @Inject lateinit var coachProfileMapper: CoachProfileMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var coachDetailsBus: CoachDetailsBus
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Collects the bus subscription and every delay timer started by showDetailPageContent.
     */
    val subscriptions = CompositeSubscription()
    lateinit var view: View
    /**
     * Holds the last profile passed to showDetailPageContent and stays null until that method
     * runs.
     */
    var coachProfile: CoachProfile? = null
    /**
     * Set only by the bus callback in subscribeToCoachDetailsEvents, so reading it before any
     * event arrives throws UninitializedPropertyAccessException.
     */
    lateinit var myConnectedCoachIds: ArrayList<Long>

    fun loadData() {
        view.showLoader()
        // Without a network the request is skipped and the error state is shown at once.
        if (networkDetector.isNetworkAvailable()) {
            presenterScope.launch {
                try {
                    val response = coachProfileRequester.getProfileDetails(userDetails.activeClubId, view.coachId, true)
                    // A missing body, or a body whose result is null, is handled the same way as a
                    // failed request.
                    if (response.body()?.result == null) {
                        hideLoaderAndShowError()
                        return@launch
                    }
                    val coachProfile = coachProfileMapper.mapJsonModel(response.body()?.result!!)
                    showDetailPageContent(coachProfile)
                } catch (throwable: Throwable) {
                    hideLoaderAndShowError()
                }
            }
        } else {
            hideLoaderAndShowError()
        }
    }

    fun subscribeToCoachDetailsEvents() {
        // Each event replaces the stored list. This presenter's own publishConnectedCoaches call
        // also arrives here, because it goes to the same shared subject.
        subscriptions.add(coachDetailsBus.subscribeToConnectedCoachesChanged(Action1 {
            myConnectedCoachIds = it
        }))
    }

    private fun hideLoaderAndShowError() {
        view.hideLoader()
        view.showError()
    }

    fun showDetailPageContent(coachProfile: CoachProfile) {
        this.coachProfile = coachProfile
        // The timer emits once after 200 ms, and take(1) caps it at that one emission, so the
        // block runs once per call.
        val subscription = Observable.timer(200, TimeUnit.MILLISECONDS)
                .take(1)
                .applySchedulers()
                .subscribeSafelyIgnoringValue {
                    // Reads the field rather than the parameter, so if a later call replaces
                    // coachProfile before this timer fires, the newer profile is the one
                    // published.
                    coachDetailsBus.publishCoachProfileLoaded(this.coachProfile!!)
                    coachDetailsBus.publishConnectedCoaches(myConnectedCoachIds)
                    view.showDetailPage()
                    view.hideLoader()
                    view.showCoachHeader()
                    if (userDetails.hasCoachingFeatures()) {
                        view.showConnectionOptions()
                    }
                }
        subscriptions.add(subscription)

        // Analytics is sent at once, before the delayed view updates. Users without coaching
        // features get the coach's name and ID attached, and the others get a plain screen event.
        if (!userDetails.hasCoachingFeatures()) {
            val parameterBuilder = AnalyticsParameterBuilder()
            parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, this.coachProfile!!.fullName)
            parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, this.coachProfile!!.userId.toString())
            analyticsInteractor.trackScreenWithParameters(AnalyticsScreen.COACH_DETAIL, parameterBuilder)
        } else {
            analyticsInteractor.trackScreen(AnalyticsScreen.COACH_DETAIL)
        }
    }

    fun showProfile(coachProfile: CoachProfile) {
        // If the view reports a profile already loaded, a fresh network load runs and the passed
        // profile is ignored. Otherwise the given profile is shown directly, with no request.
        if (view.hasLoadedProfile()) {
            loadData()
        } else {
            showDetailPageContent(coachProfile)
        }
    }

    /**
     * This is the screen contract the presenter drives, and coachId selects which profile loadData
     * requests.
     */
    interface View {
        val coachId: Long
        fun showLoader()
        fun hideLoader()
        fun showDetailPage()
        fun showError()
        fun showMessage(message: String)
        fun getCoachProfile(): CoachProfile?
        fun showCoachHeader()
        fun showConnectionOptions()
        fun showCoachProfile(coachProfile : CoachProfile?)
        fun getConnectedCoachIds() : ArrayList<Long>
        fun showCoachProfileWithConnections(coachProfile: CoachProfile, connectedCoachIds : ArrayList<Long>)
        fun hasLoadedProfile(): Boolean
        fun startActivity(intent: Intent)
        fun setResultIntent(intent: Intent)
    }
}
