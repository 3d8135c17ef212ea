/*
 * Shows a club's class schedule in a web view, either as a bottom-navigation tab or inside a host
 * activity. onCreateView sets the relative classes path: it restores it from the saved bundle, or
 * builds it from the club id, falling back to the primary club. getUrl then splices in the week
 * path, appends the event type and turns the result into an autologin URL. Picking a date in the
 * toolbar menu rewrites the week path and reloads the page. Tab selection toggles isShown, which
 * gates analytics, and a back-stack bus event removes the fragment, with that subscription cleared
 * in onDestroy.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.logging.Logger
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarBottomSheetFragment
import velrato.virtuagym.client.android.R
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class ClubWebSchedule : WebViewFragment(), BottomNavigationItem.BottomNavItemView {

    /**
     * Relative schedule path. It is empty when the club has no stored info, and getUrl then logs
     * and returns an empty URL.
     */
    var classesUrl: String? = null
    /**
     * Segment of the form "/week/yyyy-MM-dd" that getUrl inserts before the query string. Null or
     * empty leaves the path unchanged.
     */
    var weekPath: String? = null
    var selectedDate: Timestamp? = null
    var eventType: String? = null
    /**
     * 0 means unset, so a fresh onCreateView falls back to the primary club.
     */
    var clubId: Long = 0
    var showUpButton = false
    var showBigTitle = false
    /**
     * Set by onSelected and hideBar, cleared by onDeselected. trackScreen reports only while it is
     * true.
     */
    var isShown = false
    var isStaffSchedule = false

    lateinit var toolbar: BrandAwareToolbar

    val subscriptions = CompositeSubscription()
    var domain: String? = null

    @Inject lateinit var fragmentBackStackHandlerBus: FragmentBackStackHandlerBus
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    override fun getLayoutId(): Int = R.layout.schedule_webview

    override fun hideBar() {
        isShown = true

        webView.reload()
    }

    override fun onDeselected() {
        isShown = false
    }

    override fun onSelected() {
        isShown = true

        setupToolbar()

        trackScreen()
    }

    override fun setInAnimation(animation: Int) {}

    override fun setOutAnimation(animation: Int) {}

    override fun setTitle(title: String) {
        (activity as AppCompatActivity).supportActionBar?.setTitle(title)
    }

    init {
        // Keeps this instance across configuration changes, so fields the host set before
        // attaching stay in place.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.fragmentComponent(this)
            .inject(this)

        // The subscription lasts until onDestroy rather than onDestroyView, which matches the
        // retained instance's lifetime.
        subscribeOnBackStackPopped()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Relies on toolbar already being assigned in onViewCreated. That holds because
        // setupToolbar enables the options menu only after the assignment.
        toolbar.inflateMenu(R.menu.menu_club_events)
        if (showBigTitle) {
            toolbar.setTitleTextAppearance(activity, R.style.Widget_Virtuagym_Toolbar_Title_Big)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Restored state takes precedence over fields set by the host, and the club lookup runs
        // only on a fresh start. For example, club 42 with stored info gives
        // "/classes?in_app=1&pref_club=42&single_club=1".
        if (savedInstanceState != null) {
            classesUrl = savedInstanceState.getString(KEY_CLASSES_LINK)
            weekPath = savedInstanceState.getString(KEY_SPECIFIC_DATE)
            selectedDate = savedInstanceState.getSerializable(KEY_SELECTED_DATE) as Timestamp?
            eventType = savedInstanceState.getString(KEY_EVENT_TYPE)
            clubId = savedInstanceState.getLong(KEY_CLUB_ID)
            domain = savedInstanceState.getString(KEY_DOMAIN)
        } else {
            if (clubId == 0L) {
                clubId = VelratoAppBase.prefs.primaryClub
            }
            classesUrl = if (Virtuagym.database!!.getClubInfo(clubId) != null) {
                "/classes?in_app=1&pref_club=$clubId&single_club=1"
            } else {
                ""
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.datepicker) {
            // Opens the calendar at the last picked date, or today. The callback formats with
            // Locale.ROOT so the date digits stay ASCII, stores the date for the next opening and
            // reloads through getUrl.
            val fragment = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(
                selectedDate ?: Timestamp.now(),
                { timestamp ->
                    val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(timestamp.toDate())
                    weekPath = "/week/$dateString"
                    selectedDate = timestamp
                    webView.loadUrl(getUrl())
                }
            )
            ViewRxDataHelpers.showIn(fragment, webView)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPageLoaded(view: WebView, url: String) {
        if (url.contains("classes/class")) {
            // Hands the class name from the page to the JavaScript interface
            view.loadUrl("javascript:window.INTERFACE.getClassName(document.getElementById('class_name').getAttribute('value'));")
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking here as well counts a return to an already shown tab. trackScreen still checks
        // isShown.
        trackScreen()
    }

    /**
     * Writes only the URL-building state and domain. The display flags showUpButton, showBigTitle
     * and isStaffSchedule are not part of the bundle.
     */
    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        out.putString(KEY_CLASSES_LINK, classesUrl)
        out.putString(KEY_SPECIFIC_DATE, weekPath)
        out.putSerializable(KEY_SELECTED_DATE, selectedDate)
        out.putString(KEY_EVENT_TYPE, eventType)
        out.putString(KEY_DOMAIN, domain)
        out.putLong(KEY_CLUB_ID, clubId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById<View>(R.id.toolbar) as BrandAwareToolbar

        setupToolbar()
    }

    /**
     * Runs from onViewCreated and from every onSelected, so this tab installs its toolbar as the
     * activity's action bar each time it becomes active. The up button finishes the whole host
     * activity.
     */
    fun setupToolbar() {
        val activity = activity as AppCompatActivity

        activity.setSupportActionBar(toolbar)

        val supportActionBar = activity.supportActionBar

        if (isStaffSchedule) {
            supportActionBar?.setTitle(R.string.staff_schedule)
        } else {
            supportActionBar?.setTitle(R.string.schedule)
        }

        if (showUpButton) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            toolbar.setNavigationOnClickListener {
                (getActivity() as AppCompatActivity).finish()
            }
        }

        // Leads to onCreateOptionsMenu, which adds the date picker item to the toolbar.
        setHasOptionsMenu(true)
    }

    /**
     * Trace: path "/classes?in_app=1&pref_club=42" with weekPath "/week/D" becomes
     * "/classes/week/D?in_app=1&pref_club=42". Event type "x" then appends "&event_type=x". An
     * empty path returns early and skips the autologin wrapping.
     */
    override fun getUrl(): String {
        val classesUrl = if (classesUrl.isNullOrEmpty()) {
            Logger.logMessage("Empty classes link for club : " + VelratoAppBase.prefs.primaryClub)
            return ""
        } else {
            classesUrl!!
        }

        var classesUrlWithDate = classesUrl

        if (!weekPath.isNullOrEmpty()) {
            // The week path goes before the query string
            val questionIndex = classesUrl.indexOf('?')
            if (questionIndex != -1) {
                classesUrlWithDate = classesUrl.substring(0, questionIndex) + "$weekPath" + classesUrl.substring(questionIndex)
            } else {
                classesUrlWithDate = classesUrl + weekPath
            }
        }

        if (!TextUtils.isEmpty(eventType)) {
            classesUrlWithDate += String.format("&event_type=%s", eventType)
        }

        return VelratoAppBase.getAutologinUrl(requireActivity(), classesUrlWithDate)
    }

    /**
     * Every back-stack-popped event on the bus removes this fragment, whichever back stack popped.
     */
    private fun subscribeOnBackStackPopped() {
        subscriptions.add(
            ViewRxDataHelpers.listenToBus(
                FragmentBackStackHandlerBus.sOnBackStackPopped,
                Action1<Unit> { removeFromActivity() }
            )
        )
    }

    private fun removeFromActivity() {
        val fm = activity?.supportFragmentManager
        // A detached fragment has no activity, so there is nothing to remove.
        if (fm != null) {
            fm
                .beginTransaction()
                .remove(this)
                .commit()
        }
    }

    fun trackScreen() {
        // Staff schedules are skipped here because ScheduleWebviewActivity reports the same screen
        // from its own onResume.
        if (!isStaffSchedule && isShown) {
            analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
        }
    }

    companion object {

        /**
         * Bundle keys shared by onSaveInstanceState and the restore branch of onCreateView.
         */
        val KEY_CLASSES_LINK = "extra_classes_link"
        val KEY_SPECIFIC_DATE = "extra_specific_date"
        val KEY_EVENT_TYPE = "extra_event_type"
        val KEY_CLUB_ID = "extra_club_id"
        val KEY_DOMAIN = "extra_domain"
        val KEY_SELECTED_DATE = "extra_selected_date"

    }
}
