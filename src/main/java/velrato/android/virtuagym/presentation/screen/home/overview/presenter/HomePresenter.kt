/*
 * Coordinates the home screen around a single view that must be assigned before any method here
 * touches it. onViewResumed subscribes to the static deep-link subjects and starts the barcode
 * scanner and pro subscription checks. The FAB follows a two-state toggle: onFabClicked either
 * opens the menu, filling it from the navigation interactor, or closes it through refresh. Results
 * from other screens (activity results and activity browser results) go through updateDiary, which
 * notifies the week bus and redirects the calendar when there is a changed day. State shared
 * across calls is isFabMenuOpen, isMyPlanVisible and the subscriptions composite.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter

import android.app.Activity
import android.content.Intent
import android.net.Network
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import velrato.android.features.neohealth.data.bluetooth.BluetoothController
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoController
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneController
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.virtuagym.data.location.LocationSettingsBus
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import velrato.android.virtuagym.domain.wifi.basicfit.virtualcycling.VirtualCyclingController
import velrato.android.virtuagym.domain.wifi.meraki.MerakiWifiInteractor
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerResultHandler
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import velrato.android.virtuagym.presentation.widget.weekschedule.model.WeekDiaryBus
import kotlinx.coroutines.launch
import velrato.virtuagym.client.android.R
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Presenter of the home screen: the navigation FAB menu, calendar redirects and the results that other
 * screens send back to home.
 */
class HomePresenter @Inject constructor() : Presenter() {
    @Inject lateinit var neoHealthGo: NeoHealthGo
    @Inject lateinit var neoHealthOne: NeoHealthOne
    @Inject lateinit var neoHealthPulse: NeoHealthPulse
    @Inject lateinit var neoHealthGoController: NeoHealthGoController
    @Inject lateinit var neoHealthOneController: NeoHealthOneController
    @Inject lateinit var bluetoothController: BluetoothController
    @Inject lateinit var qrScannerResultHandler: QrScannerResultHandler
    @Inject lateinit var virtualCyclingController: VirtualCyclingController
    @Inject lateinit var deeplinkBus: DeeplinkBus
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var locationSettingsBus: LocationSettingsBus
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var navigationFabInteractor: NavigationFabInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var foodAppNavigator: FoodAppNavigator
    @Inject lateinit var merakiInteractor: MerakiWifiInteractor
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var exploreActivityInteractor: ActivityEditableDataSaveInteractor
    @Inject lateinit var proIabInteractor: ProIabInteractor
    @Inject lateinit var weekDiaryBus: WeekDiaryBus
    @Inject lateinit var googleFitSyncTask: GoogleFitSyncTask
    @Inject lateinit var notificationSyncTask: NotificationSyncTask

    /**
     * Every method that calls the view throws UninitializedPropertyAccessException if it runs
     * before this is set.
     */
    lateinit var view: View

    /**
     * Collects the subscriptions from onViewResumed and from browser results. Each resume adds new
     * ones to it.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Only openFabMenu, which sets it, and refresh, which clears it, change this in the
     * presenter's own code.
     */
    var isFabMenuOpen = false

    /** True while the FAB menu is open: back then closes the menu instead of the screen. */
    val isRefreshPending: Boolean
        get() = isFabMenuOpen

    /**
     * In the shown code the presenter itself calls getSelectedDay, redirectToCalendar,
     * refreshCalendarWidget, resetFab and setFabItems.
     */
    interface View {
        /**
         * Null means no day is selected, and onActivityBrowserResult then uses the current time.
         */
        fun getSelectedDay(): Timestamp?
        fun finishScreen()
        fun isFirstTabSelected(): Boolean
        fun selectFirstTab()
        fun showIndefiniteMessage(message: String)
        fun showMessage(message: String)
        fun dismissSnackbar()
        fun getCommunityFragment(): HomeCommunityFragment?
        fun setSelectedTab(position: Int)
        fun redirectToCalendar(data: CalendarWidget.RedirectData)
        fun refreshCalendarWidget()
        fun showDialog(message: String)
        fun resetFab()
        fun setFabItems(items: List<NavigationItem>)
    }

    /**
     * The subjects are read from DeeplinkBus statically, not through the injected deeplinkBus
     * instance.
     */
    fun onViewResumed() {
        // Deep links to virtual cycling arrive on the bus while home is shown.
        subscriptions.add(DeeplinkBus.virtualCyclingSubject.subscribe { virtualCyclingController.connectToVirtualCycling() })
        // Deep links to the club's Meraki Wi-Fi too; its network is the app's meraki_wifi_ssid and
        // meraki_wifi_key, and the interactor connects only with a listener set.
        subscriptions.add(DeeplinkBus.merakiWifiSubject.subscribe {
            merakiInteractor.listener = merakiWifiListener
            merakiInteractor.connectToWifi(resourceRetriever.getString(R.string.meraki_wifi_ssid), resourceRetriever.getString(R.string.meraki_wifi_key))
        })
        // The scanner item is only offered once the barcode detector is known to work.
        subscriptions.add(navigationFabInteractor.checkBarcodeScannerAvailable().applySchedulers().subscribeSafely { })
        // Memberships the store still holds are restored (their payment stored for the payment sync).
        presenterScope.launch { proIabInteractor.checkActiveProSubscription() }
    }

    /** The Meraki connection ends in the system's Wi-Fi; like virtual cycling, home shows nothing of its steps. */
    private val merakiWifiListener = object : WifiConnectInteractor.Listener {
        override fun onUnsupported() {}
        override fun onSuggestionsAdded() {}
        override fun onWifiDisabled() {}
        override fun onConnected(network: Network?) {}
        override fun onConnecting() {}
        override fun onDisconnected() {}
        override fun onTimeout() {}
    }

    /**
     * Works as a toggle. The first click records one analytics event with method "plus_icon" and
     * opens the menu; the next click closes it without recording anything.
     */
    fun onFabClicked() {
        if (isFabMenuOpen) {
            closeFabMenu()
        } else {
            // Inside apply, this is the builder that already holds the METHOD parameter, so it is
            // passed as is to the tracker.
            AnalyticsParameterBuilder().apply {
                addParameter(AnalyticsParameterEvent.METHOD, "plus_icon")
                analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_FAB_MENU_CLICKED, this)
            }
            openFabMenu()
        }
    }

    /**
     * A new list is built on each open, and the menu order follows the call order: activities,
     * nutrition when enabled, workouts, progress, heart rate, QR scanner. The flag is set before
     * the items are gathered.
     */
    fun openFabMenu() {
        isFabMenuOpen = true
        val items = mutableListOf<NavigationItem>()
        with(navigationFabInteractor) {
            addActivities(items)
            // The diary item, which the menu opens on the selected day.
            if (clubFeatures.isNutritionEnabled) items.add(NavigationItem.NUTRITION)
            addWorkouts(items)
            addProgress(items)
            addHeartRate(items)
            addQrScanner(items)
        }
        view.setFabItems(items)
    }

    /**
     * Closing is the same as refresh: the flag is cleared and the FAB is reset.
     */
    fun closeFabMenu() = refresh()

    /** Closes the FAB menu and puts the button back in its resting state. */
    fun refresh() {
        isFabMenuOpen = false
        view.resetFab()
    }

    /** Whether the plan tab shows the user's plan (rather than waiting for a redirect to a day). */
    var isMyPlanVisible = true
        private set

    fun showMyPlan() {
        isMyPlanVisible = true
        view.refreshCalendarWidget()
    }

    fun hideMyPlan() {
        isMyPlanVisible = false
    }

    fun handleCalendarRedirect(data: CalendarWidget.RedirectData) = view.redirectToCalendar(data)

    /** Shows the changed day in the calendar and lets the week overviews reload. */
    fun updateDiary(data: DiaryModifiedActivitiesData?, openMonthView: Boolean) {
        // The week update is sent as a null item, and it is sent even when data is null.
        WeekDiaryBus.weekUpdateSubject.onNext(null)
        // The calendar is redirected only when there is data. For example, an OK result with no
        // extra updates the weeks but does not move the calendar.
        data?.let { handleCalendarRedirect(CalendarWidget.RedirectData(it, openMonthView)) }
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Any other result code, such as RESULT_CANCELED, is ignored, without even a week update.
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra gives null. An extra of another Serializable type makes the cast
            // throw ClassCastException.
            updateDiary(data?.getSerializableExtra("extra_diary_modified_data") as DiaryModifiedActivitiesData?, false)
        }
    }

    fun onActivityBrowserResult(resultCode: Int, data: Intent?) {
        // The browser result is applied to the selected day, or to now when no day is selected.
        val day = view.getSelectedDay() ?: Timestamp.now()
        // A null result does nothing. Otherwise the calendar moves to the result's day, with the
        // month view closed.
        subscriptions.add(activityBrowserResultSimpleHelper.handleBrowserResult(resultCode, data, day).subscribeSafely { result ->
            result?.let { updateDiary(DiaryModifiedActivitiesData(it.day), false) }
        })
    }
}
