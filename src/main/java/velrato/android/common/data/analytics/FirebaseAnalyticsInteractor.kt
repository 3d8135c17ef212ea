/*
 * Turns app events into Firebase Analytics calls and sets user properties describing the current
 * user and club. Action and screen tracking both flatten a parameter map into a Bundle of strings
 * and end in sendEvent, which logs to Firebase and to the app log. Screen views reuse one
 * SCREEN_EVENT name and carry the screen as a parameter. setUserProperties reads the
 * field-injected dependencies and stored preferences, so it must run only after injection.
 */
package velrato.android.common.data.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.injection.qualifier.Application
import velrato.android.logging.Logger

import javax.inject.Inject

/**
 *
 *  Firebase analytics interactor. Allows sending custom user events to Firebase (Google Analytics).
 *
 *  @param context The application context
 */
class FirebaseAnalyticsInteractor @Inject constructor(@param:Application private val context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * These are field-injected after construction, so the constructor and property initializers
     * must not touch them; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    /**
     * A null map sends the event with an empty Bundle. Otherwise each entry becomes a string extra
     * keyed by its parameterName, so two keys with the same parameterName keep only the later
     * value, and null values are stored as null strings.
     */
    fun trackEvent(event: AnalyticsEvent, map: Map<AnalyticsParameterEvent, String?>?) {

        if (map == null) {
            sendEvent(event, Bundle())
            return
        }

        val bundle = Bundle()
        for ((key, value) in map) {
            bundle.putString(key.parameterName, value)
        }
        sendEvent(event, bundle)
    }

    /**
     * Every tracking path ends here: the event goes to Firebase under its technicalName, and that
     * name plus the Bundle's text form is written to the log.
     */
    fun sendEvent(event: AnalyticsEvent, bundle: Bundle) {
        firebaseAnalytics.logEvent(event.technicalName, bundle)
        Logger.writeLog(event.technicalName + " : " + bundle, FirebaseAnalyticsInteractor::class.java.simpleName)
    }

    /**
     * Screen views share the single SCREEN_EVENT name; which screen it was travels only as the
     * SCREEN_NAME parameter inside the map.
     */
    fun sendScreenEvent(map: Map<AnalyticsParameterEvent, String?>) {
        val bundle = Bundle()
        for ((key, value) in map) {
            bundle.putString(key.parameterName, value)
        }
        sendEvent(AnalyticsEvent.SCREEN_EVENT, bundle)
    }

    /** Same as trackScreenWithParameters. */
    fun sendScreenEvent(screen: AnalyticsScreen, parameters: AnalyticsParameterBuilder) =
        trackScreenWithParameters(screen, parameters)

    fun trackAction(actionEvent: AnalyticsEvent) {
        trackEvent(actionEvent, null)
    }

    fun trackActionWithParameters(actionEvent: AnalyticsEvent, parameters: AnalyticsParameterBuilder) {
        trackEvent(actionEvent, parameters.parameters)
    }

    fun trackScreen(screen: AnalyticsScreen) {
        val builder = AnalyticsParameterBuilder()
        builder.addParameter(AnalyticsParameterEvent.SCREEN_NAME, screen.screenName)
        sendScreenEvent(builder.parameters)
    }

    /**
     * Adds SCREEN_NAME to the caller's own builder, so the builder that was passed in is changed
     * and still holds that entry afterwards.
     */
    fun trackScreenWithParameters(screen: AnalyticsScreen, extraParameters: AnalyticsParameterBuilder) {
        extraParameters.addParameter(AnalyticsParameterEvent.SCREEN_NAME, screen.screenName)
        sendScreenEvent(extraParameters.parameters)
    }

    /** Same as trackActionWithParameters. */
    fun logEvent(event: AnalyticsEvent, parameters: AnalyticsParameterBuilder) = trackActionWithParameters(event, parameters)

    fun syncStarted(method: String) = trackSyncStarted(method)

    fun trackSyncStarted(method: String) {
        val event = AnalyticsEvent.ACTION_SYNC_STARTED
        val builder = AnalyticsParameterBuilder()
        builder.addParameter(AnalyticsParameterEvent.METHOD, method)
        trackActionWithParameters(event, builder)
    }

    /**
     * The URL is carried as the SOURCE parameter of a WEB_PAGE screen event.
     */
    fun trackWebPage(url: String) {
        val parameterBuilder = AnalyticsParameterBuilder()
        parameterBuilder.addParameter(AnalyticsParameterEvent.SOURCE, url)
        trackScreenWithParameters(AnalyticsScreen.WEB_PAGE, parameterBuilder)
    }

    fun setUserProperties() {
        firebaseAnalytics.setUserId(userDetails.loggedInUserId.toString())
        firebaseAnalytics.setUserProperty("vg_app_id", context.packageName)

        firebaseAnalytics.setUserProperty("user_gender", userDetails.gender.initial)
        firebaseAnalytics.setUserProperty("user_age", userDetails.age.toString())

        val isLoggedIn = userDetails.isLoggedIn
        val userHasClub = if (isLoggedIn) "1" else "0"
        firebaseAnalytics.setUserProperty("user_has_club", userHasClub)
        firebaseAnalytics.setUserProperty("user_is_pro", if (userDetails.isProUser) "1" else "0")

        val difficulty = userDetails.intakeDifficulty
        if (difficulty != null) {
            firebaseAnalytics.setUserProperty("user_level", difficulty.technicalName)
        }

        // user_vg_goal is written only when no club enables custom goals and a goal is selected;
        // otherwise it is not set here.
        if (!clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.CUSTOM_GOALS)) {
            val goal = goalRetrieveInteractor.getSelectedGoal()
            if (goal != null) {
                firebaseAnalytics.setUserProperty("user_vg_goal", goal.technicalValue)
            }
        }

        val activeClubId = userDetails.activeClubId
        // The user counts as staff only if the active club id is in coachClubIds, and this one
        // flag drives both member_is_coach and member_type.
        val memberIsCoach = userDetails.coachClubIds.contains(activeClubId)
        val isClubManager = VelratoAppBase.prefs.containsClubId(activeClubId, "profile.admin_clubs")
        val clubMemberId = VelratoAppBase.prefs.preferences.getString("member.club_member_id", "")
        val externalMemberId = VelratoAppBase.prefs.preferences.getString("member.external_member_id", "")
        firebaseAnalytics.setUserProperty("member_is_coach", if (memberIsCoach) "1" else "0")
        firebaseAnalytics.setUserProperty("member_type", if (memberIsCoach) "staff" else "client")
        firebaseAnalytics.setUserProperty("member_is_club_manager", if (isClubManager) "1" else "0")
        // An empty stored id, which is also the default when the key is absent, is skipped, so
        // these properties are sent only when a value exists.
        if (clubMemberId.length > 0) {
            firebaseAnalytics.setUserProperty("member_club_member_id", clubMemberId)
        }
        if (externalMemberId.length > 0) {
            firebaseAnalytics.setUserProperty("member_external_id", externalMemberId)
        }

        firebaseAnalytics.setUserProperty("club_id", if (isLoggedIn) activeClubId.toString() else "1")
        firebaseAnalytics.setUserProperty("club_name", if (isLoggedIn) VelratoAppBase.prefs.preferences.getString("primary_club.name", "") else "Virtuagym")

        val isFreemiumClub = clubFeatures.isFreemiumCoaching()
        firebaseAnalytics.setUserProperty("club_is_freemium", if (isFreemiumClub) "1" else "0")
        // The tier is sent only for freemium clubs where the user has coaching features, and it
        // falls back to the FREE type's simpleName when no tier is stored.
        if (userDetails.hasCoachingFeatures && isFreemiumClub) {
            val tier = VelratoAppBase.prefs.preferences.getString("primary_club.coach_app_membership_tier", CoachMembership.Type.FREE.simpleName)
            firebaseAnalytics.setUserProperty("club_freemium_tier", tier)
        }
    }
}
