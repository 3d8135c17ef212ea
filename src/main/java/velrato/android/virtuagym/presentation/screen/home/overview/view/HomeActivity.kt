/*
 * Runs the home screen: a bottom navigation bar whose tabs drive a non-swipeable view pager of
 * fragments, plus a floating action button that opens shortcut screens for the selected calendar
 * day. onCreate builds both presenters by hand from the activity's Dagger component, configures
 * the views and attaches itself as each presenter's view. onResume rebuilds the tabs only when the
 * stored primary club differs from the one seen at the last rebuild, then resumes the presenters
 * and handles any pending deep link or calendar redirect. navigationItems is the list that both
 * the bar and HomeAdapter read. Results from launched screens come back through onActivityResult
 * and are routed by request code to presenter updates.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.NotificationAnalyticsEvent
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.sync.SyncBus
import com.belvevia.certificatetransparency.setOnClick
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.logging.Logger
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.data.location.LocationSettingsBus
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.api.notification.requester.NotificationRequester
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.DownloadNotifications
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import velrato.android.virtuagym.domain.wifi.basicfit.virtualcycling.VirtualCyclingController
import velrato.android.virtuagym.domain.wifi.meraki.MerakiWifiInteractor
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.screen.home.overview.model.HomeScreenTabsInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomeNavigationPresenter
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomePresenter
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.weekschedule.model.WeekDiaryBus
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Serves as the view of both HomePresenter and HomeNavigationPresenter and as the tab listener of
 * its own bottom bar, so presenter calls and user taps all end up in the methods below.
 */
class HomeActivity : FitnessBaseActivity(), HomePresenter.View, HomeNavigationPresenter.View, AHBottomNavigation.OnTabSelectedListener {
    @Inject lateinit var presenter: HomePresenter
    @Inject lateinit var navigationPresenter: HomeNavigationPresenter
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Holds the tabs currently shown. Only setBottomNavigationItems replaces it, and HomeAdapter
     * reads it for its page count and its fallback fragments. It stays empty until the first
     * onResume rebuild, so the adapter starts with zero pages.
     */
    private var navigationItems: List<BottomNavigationItem> = arrayListOf()

    /**
     * setupViewPager replaces this adapter every time showLoadingState runs, so a reference kept
     * across that call points at a detached adapter.
     */
    lateinit var homeAdapter: HomeAdapter
    /**
     * onResume reads this flag to clamp the current tab and apply it again to both the bar and the
     * pager.
     */
    private var isFirstCreate: Boolean = false
    /**
     * Only the latest snackbar is kept, so showSnackbar can dismiss it before showing the next
     * one.
     */
    private var snackbar: Snackbar? = null

    /**
     * Holds a calendar redirect that arrived in onNewIntent before any tabs existed. The next
     * onResume delivers it and clears it.
     */
    private var pendingRedirect: CalendarWidget.RedirectData? = null

    /** Set for the launching intent and each new intent for this screen; cleared once its deep link has been handled. */
    private var shouldHandleDeeplink = true

    /**
     * The presenters must be built and given their view here before onResume uses them.
     * setupViewPager runs while navigationItems is still empty, so the pager has no pages until
     * onResume supplies tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        (Injector.get(this) as DaggerFitnessActivityComponent).let {
            // These fields are inherited from FitnessBaseActivity and are filled from the same
            // component as the presenters. If Injector.get returns any other component type, the
            // cast above throws ClassCastException.
            sessionHandler = it.applicationComponent.sessionHandler()
            fitnessNavigator = it.createNavigator()
            reviewDialogPresenter = it.createReviewDialogPresenter()
            reminderNotificationController = it.createReminderNotificationController()
            syncBus = SyncBus()
            userDetails = it.createUserDetails()

            // HomePresenter is assembled field by field. Every collaborator that this activity
            // later reaches through it must be set here, because it is read directly: the wifi
            // interactors in onPause, navigator and foodAppNavigator in the FAB listener,
            // analyticsInteractor in handleIntent, and qrScannerResultHandler in onActivityResult.
            presenter = HomePresenter().apply {
                lifecycle = it.lifecycleProvider.get()
                neoHealthGo = it.createNeoHealthGo()
                neoHealthOne = it.createNeoHealthOne()
                neoHealthPulse = it.createNeoHealthPulse()
                neoHealthGoController = it.createNeoHealthGoController()
                neoHealthOneController = it.createNeoHealthOneController()
                bluetoothController = it.createBluetoothController()
                qrScannerResultHandler = it.createQrScannerResultHandler()
                // The cycling controller and the Meraki interactor each get their own
                // wifiConnectInteractor from createWifiConnectInteractor, which is why onPause
                // stops checks on both.
                virtualCyclingController = VirtualCyclingController().apply {
                    context = it.applicationComponent.context()
                    resourceRetriever = it.applicationComponent.resourceRetriever()
                    externalActionHandler = it.createExternalActionHandler()
                    wifiConnectInteractor = it.createWifiConnectInteractor()
                }
                deeplinkBus = DeeplinkBus()
                resourceRetriever = it.applicationComponent.resourceRetriever()
                locationSettingsBus = LocationSettingsBus()
                it.createUserDetails()
                syncBus = SyncBus()
                navigationFabInteractor = it.createNavigationFabInteractor()
                navigator = it.createNavigator()
                foodAppNavigator = it.createFoodAppNavigator()
                merakiInteractor = MerakiWifiInteractor().apply {
                    userDetails = it.createUserDetails()
                    resourceRetriever = it.applicationComponent.resourceRetriever()
                    wifiConnectInteractor = it.createWifiConnectInteractor()
                }
                analyticsInteractor = it.createFirebaseAnalyticsInteractor()
                activityBrowserResultSimpleHelper = it.createActivityBrowserResultSimpleHelper()
                syncWorkerManager = it.createSyncWorkerManager()
                exploreActivityInteractor = it.createEditableExploreActivityDataSaveInteractor()
                proIabInteractor = it.createProIabInteractor()
                weekDiaryBus = WeekDiaryBus()
                googleFitSyncTask = GoogleFitSyncTask().apply {
                    googleFitActivityInteractor = it.createGoogleFitActivityInteractor()
                    syncBus = SyncBus()
                }
                // Builds the notification sync chain by hand, down to a FitnessApiClient whose
                // only dependency set here is the monolith Retrofit factory.
                notificationSyncTask = NotificationSyncTask().apply {
                    downloadNotifications = DownloadNotifications().apply {
                        requester = NotificationRequester().apply {
                            mapper = NotificationMapper()
                            fitnessApiClient = FitnessApiClient().apply {
                                monolithRetrofitFactory = it.createMonolithRetrofitFactory()
                            }
                        }
                        dataMapper = NotificationDataMapper()
                    }
                }
            }

            // homeScreenTabsInteractor supplies both the tab list that onResume rebuilds and the
            // community tab that getCommunityFragment looks up. lastRefreshTimestamp is compared
            // with the primary club on each resume.
            navigationPresenter = HomeNavigationPresenter().apply {
                lifecycle = it.lifecycleProvider.get()
                homeScreenTabsInteractor = HomeScreenTabsInteractor().apply {
                    activity = it.activityProvider.get()
                    clubFeatures = it.createClubFeatures()
                    userDetails = it.createUserDetails()
                    FirebaseRemoteConfigInteractor()
                }
                notificationRepository = NotificationRepository().apply {
                    notificationMapper = NotificationMapper()
                }
                syncBus = SyncBus()
            }

            deeplinkHandler = it.createDeeplinkHandler()
            primaryColor = it.applicationComponent.primaryColor()
            dialogFactory = it.createDialogFactory()
        }


        // If the layout lacks screen_container, the !! throws before any other view setup runs.
        setNavigationBarColor(com.brightcove.cast.R.color.white, findViewById<View>(R.id.screen_container)!!)
        setupViewPager()
        // The FAB's bottom inset is the bottom navigation height, so the button sits above the bar
        // rather than over it.
        val fabMarginBottom = resources.getDimension(R.dimen.bottom_navigation_height)
        findViewById<BrandAwareNavigationFab>(R.id.fab_button)
            .setBottomInset(findViewById<View>(R.id.screen_container)!!, fabMarginBottom.toInt())
        findViewById<BrandAwareNavigationFab>(R.id.fab_button).isHapticFeedbackEnabled = true
        findViewById<BrandAwareNavigationFab>(R.id.fab_button).setOnClick {
            presenter.onFabClicked()
        }
        // The bar is always tinted, keeps its position instead of translating away, always shows
        // titles and reports taps to onTabSelected.
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setForceTint(true)
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setBehaviorTranslationEnabled(false)
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setDefaultBackgroundColor(Color.TRANSPARENT)
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setOnTabSelectedListener(this)
        // Sets the badge color for the unread counts that setUnreadNotifications writes.
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setNotificationBackgroundColor(
            resources.getColor(velrato.android.coaching.R.color.error)
        )

        // The holder is padded by the system navigation bar height and the app bar grows by the
        // same amount, keeping the tabs above the system bar. For example, a 56 px
        // bottom_navigation_height with a 48 px system bar gives a 104 px app bar.
        findViewById<FrameLayout>(R.id.bottom_navigation_holder).setPadding(0,0,0, getNavigationBarHeight())
        findViewById<BottomAppBar>(R.id.bottom_app_bar).layoutParams.height =
            (resources.getDimension(R.dimen.bottom_navigation_height) + getNavigationBarHeight()).toInt()
        // Recomputes the FAB's bottom margin every time window insets are applied to it.
        findViewById<BrandAwareNavigationFab>(R.id.fab_button).setOnApplyWindowInsetsListener { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // A navigation bar height of 0 is treated as gesture navigation. With a
            // navigation_fab_bottom_margin of 16 px the margin becomes 16 + 0 + 96 = 112 px in
            // that case, and 16 + 48 = 64 px with a 48 px bar.
            val isGestureNavigationEnabled = getNavigationBarHeight() == 0
            params.bottomMargin =
                if (isGestureNavigationEnabled) {
                    (resources.getDimension(R.dimen.navigation_fab_bottom_margin) + getNavigationBarHeight() + 96).toInt()
                } else {
                    (resources.getDimension(R.dimen.navigation_fab_bottom_margin) + getNavigationBarHeight()).toInt()
                }
            v.layoutParams = params

            insets
        }

        // Removes every fragment in the manager, including any restored from saved state. The
        // pager therefore starts empty, and HomeAdapter.getItem falls back to the navigation
        // items' fragments.
        removeFragments()

        val activityRootView: View = getWindow().getDecorView()

        activityRootView.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                return true
            }
        })

        // The presenters get their view only after every widget is configured, so nothing they
        // call in onResume reaches a half-built screen.
        presenter.view = this
        navigationPresenter.view = this

        // This is true only when the activity is recreated with a saved state bundle. It is
        // checked in each onResume.
        isFirstCreate = savedInstanceState != null
    }

    /**
     * Handles new intents in three ways. Calendar extras become a redirect. An intent addressed to
     * this class replaces the current one, so its deep link is handled at the next resume. Any
     * other intent is started as a separate activity. handleIntent also passes notification target
     * intents through here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            if (intent.hasExtra(EXTRA_OPEN_ON_CALENDAR_WIDGET_DAY)) {
                // The cast throws if the extra is present but is not a Timestamp.
                val openOnCalendarWidgetDay: Timestamp = intent.getSerializableExtra(EXTRA_OPEN_ON_CALENDAR_WIDGET_DAY) as Timestamp
                val openMonthCalendar = intent.getBooleanExtra(EXTRA_OPEN_ON_CALENDAR_WIDGET_MONTH_VIEW, false)

                // Delivering a redirect needs the tab list. When no tabs exist yet, for example on
                // a cold start before the first onResume, the data waits in pendingRedirect until
                // the end of onResume.
                val hasNavigationItems = ::navigationPresenter.isInitialized &&
                    navigationPresenter.bottomNavigationItems.isNotEmpty()

                val data = CalendarWidget.RedirectData(
                    DiaryModifiedActivitiesData(openOnCalendarWidgetDay),
                    openMonthCalendar
                )

                if (hasNavigationItems) {
                    presenter.handleCalendarRedirect(data)
                } else {
                    pendingRedirect = data
                }
            } else if (intent.component?.className == HomeActivity::class.java.name) {
                // A new intent for this screen itself (a deep link while it runs) is handled as
                // the launching intent is, at the resume that follows.
                setIntent(intent)
                shouldHandleDeeplink = true
            } else {
                // Any intent that is neither a calendar redirect nor addressed to this class, such
                // as a notification target for ScheduleEventDetailActivity, is launched as a new
                // screen.
                startActivity(intent)
            }
        }
    }

    /**
     * Each removal uses commitNow, so all fragments are gone when this returns. Like commit,
     * commitNow throws if the manager's state has already been saved.
     */
    private fun removeFragments() {
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }

    /**
     * Both presenters' subscriptions are cleared here. onResume calls refresh,
     * subscribeToSyncFinished and onViewResumed again to set them back up.
     */
    override fun onPause() {
        super.onPause()
        // Stop the wifi handlers while the screen is paused
        presenter.virtualCyclingController.wifiConnectInteractor.stopChecks()
        // The Meraki interactor has its own wifiConnectInteractor, so it is stopped separately
        // from the cycling one.
        presenter.merakiInteractor.wifiConnectInteractor.stopChecks()
        presenter.subscriptions.clear()
        navigationPresenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user was just sent to log in: the tabs would load (and request) for nobody.
        if (isFinishing) return
        navigationPresenter.let {
            // Only rebuild the navigation menu when the primary club has changed, rebuilding selects the first tab.
            val currentPrimaryClub = VelratoAppBase.prefs.getPrimaryClub()
            // Compares the primary club stored in prefs with the value recorded at the last
            // rebuild. When they match, the tabs, adapter and current selection are left
            // untouched. A change of club rebuilds everything and moves to the first tab.
            if (it.lastRefreshTimestamp != currentPrimaryClub) {
                val navigationItems =
                    it.homeScreenTabsInteractor.getClubModifiedNavigationItems()
                it.bottomNavigationItems = navigationItems
                it.view.let { view ->
                    view.setBottomNavigationItems(navigationItems)
                    // showLoadingState removes the fragments and builds a fresh adapter over the
                    // new navigationItems, and hideLoadingState reapplies the bar colors. The new
                    // tabs therefore get new pages and the brand tint.
                    view.showLoadingState()
                    view.hideLoadingState()

                    // Select the first tab without sending an event.
                    it.selectTab(0, false)
                }
                // The club is recorded after the rebuild, so later resumes with the same club skip
                // all of the above.
                it.lastRefreshTimestamp = currentPrimaryClub
            }
        }

        navigationPresenter.refresh()
        navigationPresenter.subscribeToSyncFinished()
        presenter.onViewResumed()
        // The launching intent is handled once the presenter listens to the deeplink bus (from
        // onViewResumed); handled in onCreate, a link sent on the bus was lost.
        if (shouldHandleDeeplink) {
            // The flag is cleared before the call, so a link that throws is not retried on every
            // resume. If handleIntent forwards a target addressed to this class, onNewIntent sets
            // the flag again, and the target's deep link is handled on the following resume.
            shouldHandleDeeplink = false
            try {
                handleIntent()
            } catch (ex: Exception) {
                // Log which target intent could not be handled
                val targetIntent: Intent? = intent.getParcelableExtra<Intent>(EXTRA_TARGET_INTENT)
                // Handling errors are logged and recorded instead of rethrown, so a failing link
                // leaves the screen open.
                Logger.writeLog(targetIntent?.javaClass.toString(), "intent class: ")
                Logger.recordException(ex)
            }
        }
        hideLoadingState()
        // The bar's current index is clamped to the last valid one (index 4 with 3 tabs becomes 2)
        // and then applied to both the bar and the pager so the two agree.
        if (isFirstCreate) {
            if (findViewById<BottomNavigationBar>(R.id.bottom_navigation).getItemsCount() > 0) {
                val currentItem = Math.min(
                    findViewById<BottomNavigationBar>(R.id.bottom_navigation).getCurrentItem(),
                    findViewById<BottomNavigationBar>(R.id.bottom_navigation).getItemsCount() - 1
                )
                findViewById<BottomNavigationBar>(R.id.bottom_navigation).setCurrentItem(
                    currentItem
                )
                findViewById<AHBottomNavigationViewPager>(R.id.view_pager).currentItem = currentItem
            }
        }

        // Handle a pending calendar redirect, once
        pendingRedirect?.let {
            // The field is cleared before delivery, so a redirect is handled exactly once.
            pendingRedirect = null
            presenter.handleCalendarRedirect(it)
        }
    }

    /**
     * finish does not call super, so back presses and any other finish calls are routed through
     * this logic. Only finishScreen actually closes the activity. With a refresh pending, the
     * screen refreshes and stays open. Otherwise back from any tab except the first returns to the
     * first tab.
     */
    @SuppressLint("MissingSuperCall")
    override fun finish() {
        if (presenter.isRefreshPending) {
            // Refresh instead of finishing while a refresh is pending.
            presenter.refresh()
        } else {
            // Only leave the screen from the first tab, otherwise go back to the first tab.
            if (presenter.view.isFirstTabSelected()) {
                presenter.view.finishScreen()
            } else {
                presenter.view.selectFirstTab()
            }
        }
    }

    /**
     * Reads the selected day directly from the CalendarWidget inside the My Plan tab's view. It
     * returns null before the navigation presenter is set, when no such tab exists, or when that
     * fragment has no view yet. The FAB listener substitutes the current time for null.
     */
    override fun getSelectedDay(): Timestamp? {
        if (!::navigationPresenter.isInitialized) {
            return null
        }
        return navigationPresenter.bottomNavigationItems.find {
            it.fragment is HomeMyPlanFragment
        }?.let {
            (it.fragment as HomeMyPlanFragment).getView()?.findViewById<CalendarWidget>(R.id.calendar_widget)?.selectedDay
        }
    }

    /**
     * Calls the base class finish explicitly, skipping the override above that redirects back
     * presses.
     */
    override fun finishScreen() {
        super<FitnessBaseActivity>.finish()
    }

    /**
     * Results are routed by request code. Codes not listed reach only the super call at the end,
     * which also runs after every listed branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, datalink: Intent?) {
        when (requestCode) {
            // For request code 3, an OK result marks the calendar for refresh and updates the
            // diary for the current time.
            3 -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    presenter.view.refreshCalendarWidget()
                    presenter.updateDiary(
                        DiaryModifiedActivitiesData(Timestamp.now(), 8, 1),
                        false
                    )
                }
            }
            9 -> {
                // Reload the community stream
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    presenter.view.getCommunityFragment()?.presenter?.reload()
                }
            }
            // For request code 17, the returned stream item is matched against the community list
            // with equals. The first match gets the returned socialUpdate and becomes the current
            // page, and the loop then stops.
            17 -> if (datalink != null
                && datalink.hasExtra("extra_stream_item")
                && resultCode == AppCompatActivity.RESULT_OK) {
                val object_ = datalink.getSerializableExtra("extra_stream_item") as StreamItem?
                object_?.let { nonNullStreamItem ->
                    presenter.view.getCommunityFragment()?.presenter?.let {
                        for (i in it.items.indices) {
                            val listItem = it.items[i]
                            if (listItem == nonNullStreamItem) {
                                val item = listItem as StreamItem
                                item.socialUpdate = nonNullStreamItem.socialUpdate
                                it.view.setCurrentPage(i)
                                break
                            }
                        }
                    }
                }
            }
            // For request code 24, the diary data sits inside the extra_flow_data bundle. Nothing
            // happens when that bundle is missing, and a missing diary entry inside it is passed
            // on as null.
            24 -> if (resultCode == AppCompatActivity.RESULT_OK && datalink != null) {
                datalink.getBundleExtra("extra_flow_data")?.let { flowData ->
                    val eventData = flowData.getSerializable("extra_diary_modified_data") as DiaryModifiedActivitiesData?
                    presenter.view.refreshCalendarWidget()
                    presenter.updateDiary(eventData, false)
                }
            }
            // Request code 22 carries the same diary data as request code 24, but as a top-level
            // extra.
            22 -> if (resultCode == AppCompatActivity.RESULT_OK && datalink != null) {
                val eventData =
                    datalink.getSerializableExtra("extra_diary_modified_data") as DiaryModifiedActivitiesData?
                presenter.view.refreshCalendarWidget()
                presenter.updateDiary(eventData, false)
            }
            // Request code 34 requires the result to carry extra_timestamp, because the non-null
            // cast throws when that extra is absent.
            34 -> if (resultCode == AppCompatActivity.RESULT_OK && datalink != null) {
                val date = datalink.getSerializableExtra("extra_timestamp") as Timestamp
                presenter.updateDiary(DiaryModifiedActivitiesData(date), false)
            }
            // Request code 30 forwards only OK results to the presenter, while code 32 below
            // forwards every result code.
            30 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.handleActivityResult(resultCode, datalink)
                }
            }
            32 -> {
                presenter.handleActivityResult(resultCode, datalink)
            }
            15 -> {
                // Publishes true for RESULT_OK and false for any other result on
                // LocationSettingsBus's shared subject, whatever instance is listening.
                LocationSettingsBus.locationSettingsSubject.onNext(resultCode == Activity.RESULT_OK)
            }
            // For request code 31, the calendar is marked for refresh whatever the result code is,
            // before the result is handed to the presenter.
            31 -> {
                presenter.view.refreshCalendarWidget()
                presenter.onActivityBrowserResult(resultCode, datalink)
            }
            5 -> {
                // The returned subscription joins the presenter's subscriptions, so the next
                // onPause clears it with the others.
                presenter.subscriptions.add(
                    presenter.qrScannerResultHandler.handleResult(requestCode, resultCode, datalink)
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, datalink)
    }

    /**
     * Acts only on ACTION_VIEW intents. A notification tap is diverted only when all of these
     * hold: prefs report a non-default auth type, a target intent is present, and that target
     * resolves in this package to the class detail screen or this screen. Otherwise the intent's
     * data URI, if any, goes to deeplinkHandler.
     */
    private fun handleIntent() {
        val intent = intent
        if (intent.action == Intent.ACTION_VIEW) {
            // Opened from a notification?
            if (getIntent().getBooleanExtra(EXTRA_OPENED_FROM_NOTIFICATION, false)) {
                if (VelratoAppBase.prefs.hasNonDefaultAuthType()) {
                    val analyticsData = getIntent().getSerializableExtra(EXTRA_NOTIFICATION_ANALYTICS_DATA) as NotificationAnalyticsEvent?
                    val targetIntent: Intent? = getIntent().getParcelableExtra<Intent>(EXTRA_TARGET_INTENT)

                    // ...and it points to a screen of this app that its reminders open (class detail or home)?
                    if (targetIntent != null && targetIntent.resolveActivity(packageManager).let {
                            it.packageName == packageName && it.className in listOf(ScheduleEventDetailActivity::class.java.name, HomeActivity::class.java.name)
                        }) {
                        // Report app resume event to Firebase Analytics
                        analyticsData?.let {
                            // The analytics event is sent only when the notification carried
                            // analytics data, and only for diverted taps.
                            presenter.analyticsInteractor.trackActionWithParameters(
                                AnalyticsEvent.ACTION_APP_RESUME_WITH_NOTIFICATION,
                                analyticsData.toAnalyticsParameters()
                            )
                        }
                        // Forwarding through onNewIntent makes a target addressed to this class
                        // the current intent, handled on the next resume, while a class detail
                        // target is started as its own activity. Returning here skips the data URI
                        // below.
                        onNewIntent(targetIntent)
                        return
                    }
                }
            }


            val data = getIntent().data
            if (data != null) {
                deeplinkHandler.handleDeepLink(data)
                shouldHandleDeeplink = false
            }
        }
    }

    /**
     * A new adapter is created on each call, and it reads navigationItems as they are at that
     * moment.
     */
    private fun setupViewPager() {
        homeAdapter = HomeAdapter(supportFragmentManager)
        findViewById<AHBottomNavigationViewPager>(R.id.view_pager).adapter = homeAdapter
        // 5 is the max amount of tabs in the bottom_navigation
        findViewById<AHBottomNavigationViewPager>(R.id.view_pager).offscreenPageLimit = 5
        // Paging is disabled, so pages change only through the bottom bar. The offscreen limit
        // keeps every tab's fragment alive while switching.
        findViewById<AHBottomNavigationViewPager>(R.id.view_pager).setPagingEnabled(false)
    }

    /**
     * Supplies pages from navigationItems. Because restoreState is empty, saved fragment states
     * are never applied, and pages always come from getItem.
     */
    inner class HomeAdapter(val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return navigationItems.size
        }

        override fun getItem(position: Int): Fragment {
            // Reuse the existing fragments when available
            val fragments = fragmentManager.fragments
            if (fragments.isNotEmpty() && position < fragments.size) {
                fragments[position]?.let {
                    return it
                }
            }
            val getItemPosition = Math.min(navigationItems.size - 1, position)
            return navigationItems[getItemPosition].fragment
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    }

    /**
     * Moves only the pager, without animation. The bar's selection is left as it is.
     */
    override fun highlightTab(position: Int) {
        findViewById<AHBottomNavigationViewPager>(R.id.view_pager).setCurrentItem(position, false)
    }

    /**
     * Only records the position as an extra on the current intent. The visible page does not
     * change here.
     */
    override fun showTab(position: Int) {
        intent.putExtra(EXTRA_SELECTED_TAB_POSITION, position)
    }

    override fun showIndefiniteMessage(message: String) {
        showSnackbar(message, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Shows no indicator. It clears all fragments and rebuilds the adapter, which is how a
     * replaced tab list reaches the pager.
     */
    override fun showLoadingState() {
        removeFragments()
        setupViewPager()
    }

    override fun showMessage(message: String) {
        showSnackbar(message, Snackbar.LENGTH_LONG)
    }

    /** Height of the system navigation bar in pixels, 0 when the device has none (gesture navigation). */
    private fun getNavigationBarHeight(): Int {
        // The framework dimension is looked up by name. getIdentifier returns 0 when it does not
        // exist, and 0 is then returned.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Dismisses any earlier snackbar first so at most one is visible. The new one is anchored to
     * the view pager, which throws if it is absent.
     */
    fun showSnackbar(message: String, duration: Int) {
        dismissSnackbar()
        snackbar = Snackbar.make(findViewById<AHBottomNavigationViewPager>(R.id.view_pager)!!, message, duration)
        snackbar?.show()
    }

    /**
     * Shows no loading change either. It reapplies the brand primary color to the active tab and
     * grey to the inactive ones.
     */
    override fun hideLoadingState() {
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setAccentColor(primaryColor.color)
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setInactiveColor(
            ContextCompat.getColor(this, velrato.android.coaching.R.color.primary_grey)
        )
    }

    /**
     * Badges are cleared for the old tabs first, while the bar still holds them.
     */
    override fun setBottomNavigationItems(items: List<BottomNavigationItem>) {
        // Initialise each of the tabs with no unread notifications
        for (i in 0 until findViewById<BottomNavigationBar>(R.id.bottom_navigation).getItemsCount()) {
            setUnreadNotifications(i, 0)
        }
        // Clear and reset the navigation bar
        findViewById<AHBottomNavigation>(R.id.bottom_navigation).removeAllItems()
        // The same bar is reached through its AHBottomNavigation type to remove all items and
        // redraw it before the new list is set.
        findViewById<AHBottomNavigation>(R.id.bottom_navigation).refresh()
        // Now add the updated items list and redraw the navigation bar
        navigationItems = items
        // navigationItems is replaced first so HomeAdapter sees the new list. The adapter itself
        // is not notified, and onResume rebuilds it through showLoadingState.
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).setItems(items as MutableList<BottomNavigationItem>)
    }

    /**
     * finish uses this to decide between closing the screen and returning to the first tab.
     */
    override fun isFirstTabSelected(): Boolean {
        return findViewById<BottomNavigationBar>(R.id.bottom_navigation).getCurrentItem() == 0
    }

    /**
     * The position is clamped to the last tab, so 7 with 5 tabs puts the badge on tab 4. A count
     * of zero or less writes empty text, which clears the badge.
     */
    override fun setUnreadNotifications(tabPosition: Int, unreadNotifications: Int) {
        val getTabPositionLimited = Math.min(
            tabPosition,
            findViewById<BottomNavigationBar>(R.id.bottom_navigation).getItemsCount() - 1
        )
        if (unreadNotifications > 0) {
            findViewById<BottomNavigationBar>(R.id.bottom_navigation).setNotificationText(
                unreadNotifications.toString(),
                getTabPositionLimited
            )
        } else {
            findViewById<BottomNavigationBar>(R.id.bottom_navigation).setNotificationText(
                "",
                getTabPositionLimited
            )
        }
    }

    override fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    override fun getCommunityFragment(): HomeCommunityFragment? {
        if (!::navigationPresenter.isInitialized) {
            return null
        }
        // Returns null until the navigation presenter is set or when the club has no community
        // tab.
        return navigationPresenter
            .homeScreenTabsInteractor.communityNavItem?.let { it.fragment as HomeCommunityFragment }
    }

    /**
     * Unlike highlightTab, moves both the pager and the bar, so they stay in step.
     */
    override fun setSelectedTab(position: Int) {
        findViewById<AHBottomNavigationViewPager>(R.id.view_pager).setCurrentItem(position, false)
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).selectItem(position, false)
    }

    /**
     * Does nothing before the navigation presenter exists. For each My Plan tab it selects that
     * tab in the bar and hands over the data. A resumed fragment's presenter gets it at once, and
     * otherwise it is stored in the fragment's redirectData.
     */
    override fun redirectToCalendar(data: CalendarWidget.RedirectData) {
        if (!::navigationPresenter.isInitialized) {
            return
        }

        navigationPresenter.bottomNavigationItems.forEachIndexed { index, item ->
            if (item.fragment is HomeMyPlanFragment) {
                findViewById<BottomNavigationBar>(R.id.bottom_navigation).setCurrentItem(index)

                val fragment = item.fragment
                if (fragment.isResumed) fragment.presenter.onCalendarRedirect(data) else fragment.redirectData = data
            }
        }
    }

    /**
     * Only marks the widget with needsRefresh. A My Plan fragment without a view is skipped
     * silently.
     */
    override fun refreshCalendarWidget() {
        if (!::navigationPresenter.isInitialized) {
            return
        }
        navigationPresenter.bottomNavigationItems.forEach {
            if (it.fragment is HomeMyPlanFragment) {
                val fragment = it.fragment

                val calendarWidget = fragment.view?.findViewById<CalendarWidget>(R.id.calendar_widget)
                calendarWidget?.needsRefresh = true
            }
        }
    }

    /**
     * Called from finish when back is pressed on any tab but the first. It selects with true,
     * unlike setSelectedTab.
     */
    override fun selectFirstTab() {
        findViewById<BottomNavigationBar>(R.id.bottom_navigation).selectItem(0, true)
    }

    /**
     * Taps are clamped to the last tab before reaching the presenter. Taps before the presenter
     * exists are ignored, yet true is still returned, so the bar keeps the selection in both
     * cases.
     */
    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        if (::navigationPresenter.isInitialized) {
            val getTabPositionLimited = Math.min(
                position,
                findViewById<BottomNavigationBar>(R.id.bottom_navigation).getItemsCount() - 1
            )
            navigationPresenter.selectTab(getTabPositionLimited, wasSelected)
        }
        return true
    }

    override fun showDialog(message: String) {
        dialogFactory.createMessageDialog(message)
            .show()
    }

    override fun resetFab() {
        findViewById<BrandAwareNavigationFab>(R.id.fab_button).reset()
    }

    /**
     * Builds a fresh listener on each call. Every selection opens a screen for the selected
     * calendar day, or the current time when none is selected, and then refreshes the presenter.
     * Dismissing the menu also refreshes it.
     */
    override fun setFabItems(items: List<NavigationItem>) {
        val navigator = object : NavigationFabItemHolder.Listener {
            override fun onItemSelected(item: NavigationItem) {
                presenter.let {
                    val date = it.view.getSelectedDay() ?: Timestamp.now()
                    when (item) {
                        NavigationItem.ACTIVITIES -> {
                            val now = Timestamp.now()
                            // Activities never open on a past day. With yesterday selected, the
                            // browser opens at the current time, while today or a later day opens
                            // as selected.
                            if (date.isBefore(now.startOfDay())) {
                                it.navigator.openActivityBrowser(null, now)
                            } else {
                                it.navigator.openActivityBrowser(null, date)
                            }
                        }
                        NavigationItem.NUTRITION -> {
                            it.navigator.openDiaryBrowser(date)
                        }
                        NavigationItem.WORKOUTS -> {
                            // "Plan workout": the workout overview, planning for the selected day.
                            it.navigator.openWorkoutOverview(date)
                        }
                        NavigationItem.QR_SCANNER -> {
                            it.navigator.openQrScanner()
                        }
                        NavigationItem.NUTRITION -> {
                            it.foodAppNavigator.promptFoodApp()
                        }
                        NavigationItem.PROGRESS -> {
                            it.navigator.openBodyMetrics(date)
                        }
                        NavigationItem.HEART_RATE -> {
                            // The scan screen opens only when neither the Go nor the Pulse device
                            // has a stored address. Otherwise recording starts directly.
                            if (!it.neoHealthGo.hasAddress() && !it.neoHealthPulse.hasAddress()) {
                                it.navigator.openNeoHealthScan()
                            } else {
                                it.navigator.openHeartRateRecord(0L)
                            }
                        }
                        else -> {}
                    }
                    // The refresh runs after every selection, including items that match no
                    // branch.
                    it.refresh()
                }
            }

            override fun onDismissed() {
                presenter.refresh()
            }
        }

        findViewById<BrandAwareNavigationFab>(R.id.fab_button).setItems(items, navigator)
    }

    /**
     * The extra keys are private, so intents carrying them are built only through the factories
     * below or inside this class.
     */
    companion object {
        private const val EXTRA_OPEN_ON_CALENDAR_WIDGET_DAY = "extra_open_on_calendar_widget_day"
        private const val EXTRA_OPEN_ON_CALENDAR_WIDGET_MONTH_VIEW = "extra_open_on_calendar_widget_month_view"
        private const val EXTRA_SELECTED_TAB_POSITION = "extra_selected_tab_position"
        private const val EXTRA_OPENED_FROM_NOTIFICATION = "extra_opened_from_notification"
        private const val EXTRA_NOTIFICATION_ANALYTICS_DATA = "extra_notifications_analytics_data"
        private const val EXTRA_TARGET_INTENT = "extra_target_intent"

        fun createCalendarWidgetIntent(
            context: Context,
            openOnCalendarWidgetDay: Timestamp,
            openMonthView: Boolean
        ): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                putExtra(EXTRA_OPEN_ON_CALENDAR_WIDGET_DAY, openOnCalendarWidgetDay)
                putExtra(EXTRA_OPEN_ON_CALENDAR_WIDGET_MONTH_VIEW, openMonthView)
                // CLEAR_TOP with SINGLE_TOP delivers the intent to a running instance through
                // onNewIntent instead of creating a new one, which is where the calendar extras
                // are read.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        /** The form the notification service uses. */
        fun createIntent(context: Context, openedFromNotification: Boolean): Intent =
            createNotificationIntent(context, openedFromNotification)

        /**
         * Sets only the notification flag. handleIntent acts on that flag only when the intent
         * also has ACTION_VIEW and a target intent extra, and neither is set here.
         */
        fun createNotificationIntent(
            context: Context,
            openedFromNotification: Boolean
        ): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                putExtra(EXTRA_OPENED_FROM_NOTIFICATION, openedFromNotification)
            }
        }
    }
}
