/*
 * Turns an incoming URI into one navigation action. Web links go through openWebLink, which routes
 * by host. App links are matched by path prefix in handleDeepLink and passed to the injected
 * Navigator, FoodAppNavigator or ExternalActionHandler, or signalled on DeeplinkBus. All
 * collaborators are field-injected and must be set before any method runs. openDeeplink is the
 * text entry point and picks between the two routes itself so that a caller's title is kept.
 */
package velrato.android.virtuagym.presentation.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.logging.Logger
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity
import velrato.android.virtuagym.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.virtuagym.client.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

open class DeeplinkHandler @Inject constructor() {

    /**
     * These fields are filled by field injection, so handleDeepLink and openWebLink may only run
     * after injection; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var foodAppNavigator: FoodAppNavigator

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var deeplinkBus: DeeplinkBus

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Works only by side effect: the first matching branch below makes at most one navigation
     * call, and a path that matches no branch, or a null path, does nothing beyond the log line.
     */
    open fun handleDeepLink(uri: Uri) {

        Logger.writeLog("handleDeepLink: $uri", null)
        val path = uri.path
        val uriString = uri.toString()
        if (uriString.startsWith("http://") || uriString.startsWith("https://")) {
            openWebLink(uri.toString())
        } else if (!userDetails.isCoachAccount) {
            // While isCoachAccount is false, every non-web link leads to the login-required screen
            // and its path is never looked at.
            navigator.openLoginRequired(context.getString(velrato.virtuagym.client.android.R.string.login_required_message), true)
        } else if (path != null) {

            // Branches are tested with startsWith in this order, so each longer path must stay
            // above its shorter prefix: /fitness/app/food above /fitness/app,
            // /fitness/calendar/month above /fitness/calendar, and every /fitness/club/... branch
            // above /fitness/club.
            if (path.startsWith("/fitness")) {
                if (path.startsWith("/fitness/progresstracker")) {
                    val lastPathSegment = uri.lastPathSegment
                    // For /fitness/progresstracker/weight the detail screen opens with "weight";
                    // the bare path ends in "progresstracker" and opens the overview.
                    if ("progresstracker" != lastPathSegment) {
                        navigator.openProgressTrackerDetail(lastPathSegment)
                    } else {
                        navigator.openProgressTracker()
                    }
                } else if (path.startsWith("/fitness/workout")) {
                    val lastPathSegment = uri.lastPathSegment
                    try {
                        // The repository is built by hand, and its dependencies must be injected
                        // through the application component before findByServerId is called on it.
                        val planDefinitionRepository = PlanDefinitionRepository()
                        (Injector.getFitnessApplicationComponent(context) as DaggerFitnessApplicationComponent).injectPlanDefinitionRepository(
                            planDefinitionRepository
                        )
                        // The lookup is asynchronous: openPlanDefinition receives the result
                        // later, and errors go to OnErrorLogException instead of reaching this
                        // catch.
                        planDefinitionRepository
                            .findByServerId(java.lang.Long.parseLong(lastPathSegment))
                            .subscribe(this::openPlanDefinition, OnErrorLogException())
                    } catch (e: NumberFormatException) {
                        // Reached when the last segment is not a number, e.g. the bare
                        // /fitness/workout whose last segment is "workout", or a missing segment,
                        // since parseLong(null) also throws NumberFormatException.
                        navigator.openWorkoutOverview(Timestamp.FACTORY.now(), null)
                    }
                } else if (path.startsWith("/fitness/writepost")) {
                    navigator.openWritePost()
                } else if (path.startsWith("/fitness/group")) {
                    val lastPathSegment = uri.lastPathSegment
                    try {
                        // /fitness/group/15 opens group 15; any non-numeric or missing last
                        // segment opens the group overview instead.
                        val groupId = Integer.parseInt(lastPathSegment)
                        navigator.openGroup(groupId)
                    } catch (e: NumberFormatException) {
                        navigator.openGroupOverview()
                    }

                } else if (path.startsWith("/fitness/challenge")) {
                    var lastPathSegment = uri.lastPathSegment
                    try {
                        // The id is parsed as an Int and then widened, so an id above the Int
                        // range also throws and falls back to the challenge overview.
                        val challengeId = Integer.parseInt(lastPathSegment)
                        navigator.openChallenge(challengeId.toLong())
                    } catch (e: NumberFormatException) {
                        navigator.openChallengeOverview(null)
                    }

                } else if (path.startsWith("/fitness/user")) {
                    // Profiles are not opened for non-fitness clubs.
                    if (!clubFeatures.isNonFitness()) {
                        try {
                            // /fitness/user/42 opens profile 42, while the bare /fitness/user ends
                            // in "user" and opens the user's own profile.
                            val userId = Integer.parseInt(uri.lastPathSegment)
                            navigator.openUserProfile(userId)
                        } catch (e: NumberFormatException) {
                            // If the path does not contain a userId, we need to open
                            // our own profile screen.
                            navigator.openOwnProfile()
                        }

                    }
                } else if (path.startsWith("/fitness/becomepro")) {
                    navigator.openBecomePro(null)
                } else if (path.startsWith("/fitness/activity/today")) {
                    navigator.openCalendar(Timestamp.FACTORY.now(), false)
                } else if (path.startsWith("/fitness/activity/search")) {
                    // Without a q parameter the search term is null and the browser opens with no
                    // term.
                    var searchTerm = uri.getQueryParameter("q")
                    navigator.openActivityBrowser(ActivityFlowConfig.Builder()
                            .withPlannedFor(Timestamp.FACTORY.now())
                            .withDistanceEnabled(true).build(), searchTerm)
                } else if (path.startsWith("/fitness/activity/date")) {
                    val lastPathSegment = uri.lastPathSegment
                    val date = lastPathSegment  //e.g. 2012-07-23
                    // The pattern must match the whole date format; parse reads it as midnight in
                    // the device's default time zone.
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    var dateObject = Date()
                    try {
                        // On a ParseException dateObject keeps its initial value, so the calendar
                        // opens at the current moment instead.
                        dateObject = formatter.parse(date)
                    } catch (e: ParseException) {
                        Logger.recordException(e)
                    }

                    val timestamp = Timestamp.FACTORY.fromMillis(dateObject.time)
                    navigator.openCalendar(timestamp, false)
                } else if (path.startsWith("/fitness/club/finder")) {
                    // The club finder opens only when the stored feature flag is true; without a
                    // stored value the resource default decides, and when false this link does
                    // nothing.
                    if (VelratoAppBase.prefs.getBoolean("feature.enable_club_picker", context.resources.getBoolean(velrato.android.coaching.R.bool.feature_enable_club_finder_default))) {
                        // Contains service filter?
                        if (path.contains("service")) {
                            // The last segment holds comma-separated service ids with optional
                            // spaces around commas, e.g. "1, 2,3" becomes ["1","2","3"].
                            val serviceIds = Pattern.compile("\\s*,\\s*").split(uri.lastPathSegment!!)
                            navigator.openClubFinder(ArrayList(listOf(*serviceIds)))
                        } else {
                            navigator.openClubFinder(ArrayList())
                        }
                    }
                } else if (path.startsWith("/fitness/club/openinghours")) {
                    navigator.openClub()
                } else if (path.startsWith("/fitness/club/portalgroup")) {
                    // Uses the portal group of the primary club's stored info, or 0 when the
                    // database has no such club or it has no portal group id.
                    val activeClubId = Virtuagym.database!!.getClubInfo(VelratoAppBase.prefs.getPrimaryClub())?.portalGroupId ?: 0

                    // A 0 from the database falls back to the stored primary-club preference,
                    // which itself defaults to 0, and that value is still passed to openGroup.
                    val portalGroupId =
                            if (activeClubId == 0)
                                VelratoAppBase.prefs.getInt("primary_club.portal_group_id", 0)
                            else activeClubId

                    navigator.openGroup(portalGroupId)
                } else if (path.startsWith("/fitness/club/schedule")) {
                    val lastPathSegment = uri.lastPathSegment

                    // /fitness/club/schedule/7 filters on event type 7; a non-numeric segment is
                    // logged and the schedule opens with an empty filter.
                    if ("schedule" != lastPathSegment) {
                        val scheduleFilterModel = ScheduleFilterModel()

                        // Parse schedule id
                        try {
                            scheduleFilterModel.eventTypeIds = listOf<Long>(lastPathSegment!!.toLong())
                        } catch (error: Throwable) {
                            Logger.logMessage("Can't parse deeplink in club : " + VelratoAppBase.prefs.getPrimaryClub() + " : " + uri)
                        }

                        navigator.openSchedule(scheduleFilterModel, Timestamp.FACTORY.now())
                    } else {
                        // Parse query params
                        val scheduleFilterModel = ScheduleFilterModel(uri.query)
                        navigator.openSchedule(scheduleFilterModel, Timestamp.FACTORY.now())
                    }

                } else if (path.startsWith("/fitness/club/appointment_schedule")) {
                    val activeClubId = navigator.userDetails.activeClubId
                    val activity = navigator.activity
                    // The active club id goes into the web page path as pref_club, and
                    // getAutologinUrl builds the full URL from that path.
                    val url = VelratoAppBase.getAutologinUrl(activity, "/web-view/schedule?pref_club=$activeClubId")
                    val title = activity.getString(R.string.appointment_schedule)
                    navigator.startActivityWithTransition(WebPageActivity.createIntent(activity, url, title,
                            willBeShownModal = false,
                            willBeShownFullscreen = true), ActivityTransition.PUSH_IN_FROM_RIGHT)
                } else if (path.startsWith("/fitness/club/barcode")) {
                    val activity = navigator.activity
                    val barcodesIntent = Intent(activity, CheckInBarcodesActivity::class.java)
                    navigator.startActivityWithTransition(barcodesIntent, ActivityTransition.PUSH_IN_FROM_RIGHT)

                } else if (path.startsWith("/fitness/club/qrcheckin")) {
                    // virtuagym:///fitness/club/qrcheckin/club_member_id?size=123
                    // virtuagym:///fitness/club/qrcheckin?size=123
                    val useClubMemberId = path.contains("club_member_id")
                    // Size defaults to 100 when the size parameter is absent, empty or
                    // non-numeric, e.g. size=abc leaves 100.
                    var qrCodeSize = 100
                    if (!uri.getQueryParameter("size").isNullOrEmpty()) {
                        try {
                            qrCodeSize = Integer.parseInt(uri.getQueryParameter("size"))
                        } catch (e: NumberFormatException) {

                        }

                    }
                    val barcodesIntent = Intent(navigator.activity, QrCodeGeneratorActivity::class.java)
                    barcodesIntent.putExtra("use_club_member_id", useClubMemberId)
                    barcodesIntent.putExtra("qr_code_size", qrCodeSize)
                    navigator.startActivity(barcodesIntent)
                } else if (path.startsWith("/fitness/club")) {
                    val lastPathSegment = uri.lastPathSegment

                    // Only reached by paths that did not match a more specific /fitness/club
                    // branch above; a path ending in "club" opens the club screen.
                    if (lastPathSegment == "club") {
                        navigator.openClub()
                    } else if (path.contains("schedule")) {

                        // Starts from the active club and is replaced by the segment after "club"
                        // when that parses as a Long, e.g. /fitness/club/42/schedule/abc gives
                        // club 42 and schedule "abc".
                        var clubId: Long = userDetails.activeClubId
                        val segments = uri.pathSegments
                        var prevPathSegment: String? = null
                        for (segment in segments) {
                            // The segment after "club" holds the club id
                            if (prevPathSegment == "club") {
                                try {
                                    clubId = segment.toLong()
                                } catch (nfe: NumberFormatException) {
                                }

                            }
                            prevPathSegment = segment
                        }
                        navigator.openClubSchedule(lastPathSegment, clubId)
                    }
                } else if (path.startsWith("/fitness/app/food")) {
                    foodAppNavigator.promptFoodApp()
                } else if (path.startsWith("/fitness/app/appaudio/virtual_cycling")) {
                    // Sends a signal with no payload to whatever subscribes to this subject;
                    // nothing here waits for a subscriber.
                    DeeplinkBus.virtualCyclingSubject.onNext(null)
                } else if (path.startsWith("/fitness/app/appaudio")) {
                    // This path opens a fixed package id, unlike the general /fitness/app branch
                    // below.
                    externalActionHandler.openApp("com.myeentertainment.appaudio")
                } else if (path.startsWith("/fitness/app")) {
                    val lastPathSegment = uri.lastPathSegment
                    // The last segment is taken as the id of the app to open, e.g.
                    // /fitness/app/some.package opens "some.package".
                    externalActionHandler.openApp(lastPathSegment)
                } else if (path.startsWith("/fitness/calendar/month")) {
                    // The month path passes true and the plain calendar path passes false; all
                    // other arguments are the same.
                    navigator.openCalendar(Timestamp.FACTORY.now(), true)
                } else if (path.startsWith("/fitness/calendar")) {
                    navigator.openCalendar(Timestamp.FACTORY.now(), false)
                } else if (path.startsWith("/fitness/myservices")) {
                    val lastPathSegment = uri.lastPathSegment
                    // /fitness/myservices/abc passes "abc", while the bare path passes null.
                    if ("myservices" != lastPathSegment) {
                        navigator.openMyServices(lastPathSegment)
                    } else {
                        navigator.openMyServices(null)
                    }
                } else if (path.startsWith("/fitness/mydevices")) {
                    navigator.openMyDevices()
                } else if (path.startsWith("/fitness/qrscanner")) {
                    navigator.openQrScanner(Timestamp.FACTORY.now())
                } else if (path.startsWith("/fitness/message")) {
                    val lastPathSegment = uri.lastPathSegment
                    try {
                        // On a non-numeric id the exception is only recorded and no screen opens.
                        val messageId = Integer.parseInt(lastPathSegment)
                        navigator.openMessage(messageId)
                    } catch (e: NumberFormatException) {
                        // id is a String which is supposed to be an int. If parsing fails, id is probably wrong
                        Logger.recordException(e)
                    }

                } else if (path.startsWith("/fitness/achievement")) {
                    val lastPathSegment = uri.lastPathSegment
                    try {
                        val achievementId = Integer.parseInt(lastPathSegment).toLong()
                        navigator.openAchievement(achievementId)
                    } catch (e: NumberFormatException) {
                        // id is a String which is supposed to be an int. If parsing fails, id is probably wrong
                        Logger.recordException(e)
                        // Unlike the message branch, a bad id still opens the achievement screen,
                        // with id 0.
                        navigator.openAchievement(0)
                    }

                } else if (path.startsWith("/fitness/meraki/wifi")) {
                    // Like virtual cycling, this only signals on DeeplinkBus and navigates nowhere
                    // itself.
                    DeeplinkBus.merakiWifiSubject.onNext(null)
                } else if (path.startsWith("/fitness/settings")) {
                    navigator.openSettings()
                } else if (path.startsWith("/fitness/fitness-on-demand")) {
                    navigator.openFitnessOnDemand(null)
                } else if (path.startsWith("/fitness/coachfinder")) {
                    val activity = navigator.activity
                    navigator.startActivityWithTransition(Intent(activity, CoachOverviewActivity::class.java), ActivityTransition.PUSH_IN_FROM_RIGHT)
                }
            }
        }
    }

    /** Opens a link given as text: web links under [title], other URIs through handleDeepLink. */
    open fun openDeeplink(link: String?, title: String? = null) {
        // The scheme is checked here rather than left to handleDeepLink because handleDeepLink
        // calls openWebLink without a title, which would drop the caller's one.
        if (link != null && (link.startsWith("http://") || link.startsWith("https://"))) openWebLink(link, title) else handleDeepLink(Uri.parse(link))
    }

    /**
     * Routes a web link by host: the app's own domain goes through the in-app screens behind the
     * login check, the second known domain opens its own page, and any other host opens in the
     * external browser, a custom tab or the in-app web page.
     */
    open fun openWebLink(uriString: String, externalTitle: String? = null) {
        val uri = Uri.parse(uriString)
        var title = externalTitle
        // A null or empty title falls back to the generic website string.
        if (title == null || title.isEmpty()) {
            title = context.getString(R.string.website)
        }
        val host = uri.host
        // The URI is expected to have a host; a hostless string makes host!! throw.
        if (isHostOrSubdomainOf(host!!, "virtuagym.com")) {
            if (!userDetails.isCoachAccount) {
                navigator.openLoginRequired(context.getString(R.string.login_required_message), true)
            } else {
                val path = uri.path
                // Group URLs open the group screen directly
                if (path!!.contains("/groupid/")) {
                    // For /community/groupid/15/feed the text after the marker is "15/feed", whose
                    // first segment "15" opens group 15; nothing after the marker gives "" and the
                    // group overview.
                    val groupPath = path.split("/groupid/")[1]
                    val groupUri = Uri.parse(groupPath)
                    try {
                        val groupId = groupUri.pathSegments.firstOrNull().orEmpty().toInt()
                        navigator.openGroup(groupId)
                    } catch (e: NumberFormatException) {
                        navigator.openGroupOverview()
                    }

                } else {
                    // Only the path is passed, and the title is always the generic website string,
                    // so a caller's externalTitle is not used here.
                    navigator.openVirtuagymWebPage(path, context.getString(R.string.website))

                }
            }
        } else if (isHostOrSubdomainOf(host, "mindvibe.net")) {
            navigator.openMindvibeWebPage(uriString, "Mindvibe")
        } else {
            val externalAppRequest = uri.getQueryParameter("open_outside_app")
            // Only the exact values "1" or "true" count; any other value, or none, leaves the flag
            // false.
            val openInExternalApp = externalAppRequest != null && (externalAppRequest == "1" || externalAppRequest == "true")
            // Plain http links on unknown hosts always leave the app, whatever the other
            // parameters say.
            if (openInExternalApp || uriString.startsWith("http://")) {
                externalActionHandler.openWebUrl(uriString)
            } else {
                val customTabRequest = uri.getQueryParameter("open_chrome_tab")
                // Uses the same exact "1" or "true" rule as open_outside_app.
                val openInCustomTabs = customTabRequest != null && (customTabRequest == "1" || customTabRequest == "true")

                if (openInCustomTabs) {
                    externalActionHandler.openCustomTab(uriString)
                } else {
                    // title was filled in above, so the non-null assertion holds at this point.
                    navigator.openWebPage(uriString, title!!)
                }
            }
        }
    }

    private fun isHostOrSubdomainOf(host: String, domain: String): Boolean {
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * Called when the workout lookup finishes; a null result, meaning no plan for that server id,
     * opens the workout overview for now instead.
     */
    open fun openPlanDefinition(planDefinition: PlanDefinition?) {
        if (planDefinition != null) {
            // The plan's localId is expected to be set once it has been loaded; a null localId
            // throws here.
            navigator.openPlanDefinitionDetail(planDefinition.localId!!, Timestamp.FACTORY.now())
        } else {
            navigator.openWorkoutOverview(Timestamp.FACTORY.now(), null)
        }
    }

    companion object {

        /**
         * Prefixes for isKnownDeeplinkPath; order does not matter here, unlike the branch order in
         * handleDeepLink.
         */
        @JvmField
        val deeplinkPaths = arrayListOf(
            "/fitness/achievement",
            "/fitness/activity/date",
            "/fitness/activity/today",
            "/fitness/activity/search",
            "/fitness/app",
            "/fitness/app/food",
            "/fitness/app/appaudio",
            "/fitness/app/appaudio/virtual_cycling",
            "/fitness/becomepro",
            "/fitness/calendar",
            "/fitness/calendar/month",
            "/fitness/challenge",
            "/fitness/club",
            "/fitness/club/finder",
            "/fitness/club/schedule",
            "/fitness/club/appointment_schedule",
            "/fitness/club/openinghours",
            "/fitness/club/portalgroup",
            "/fitness/club/barcode",
            "/fitness/fitness-on-demand",
            "/fitness/group",
            "/fitness/message",
            "/fitness/myservices",
            "/fitness/mydevices",
            "/fitness/progresstracker",
            "/fitness/qrscanner",
            "/fitness/settings",
            "/fitness/user",
            "/fitness/workout",
            "/fitness/writepost",
            "/fitness/coachfinder",
            "/fitness/club/qrcheckin",
            "/fitness/club/qrcheckin/club_member_id")

        @JvmStatic
        fun isKnownDeeplinkPath(uri: Uri): Boolean {
            // The URI must have a path; a null path makes this throw.
            val path = uri.path!!

            // We should start with any of these virtuagym paths
            for (prefix in deeplinkPaths) {
                // A plain prefix test, so "/fitness/app" alone accepts every path that begins with
                // it, including "/fitness/app/anything".
                if (path.startsWith(prefix)) {
                    return true
                }
            }

            return false
        }
    }
}
