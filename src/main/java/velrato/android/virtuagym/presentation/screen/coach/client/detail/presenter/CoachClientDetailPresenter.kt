/*
 * Drives the coach's detail screen for one selected client. `attach` must run first, because it
 * sets the lateinit `view` and `navigationItems` that almost every other method reads.
 * `loadSelectedClientData` reads the client from the repository, stores it in `coachClient`, and
 * rebuilds `messageOptions`; the click handlers then read both. Sync outcomes clear the loading
 * indicators, and a finished sync also reloads all data. Every Rx subscription made here, and in
 * `CoachClientImageListener`, goes into the shared `subscriptions` holder.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.Gender
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MemberPictureInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MessageOption
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import velrato.android.virtuagym.presentation.widget.weekschedule.model.WeekDiaryBus
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/**
 * Implements `ImagePickerController.ActivityStarter` so that the image picker's intents are
 * started through the View.
 */
class CoachClientDetailPresenter @Inject constructor() : ScreenPresenter(), ImagePickerController.ActivityStarter {

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var imagePickerController: ImagePickerController

    /**
     * Serves as the Context for the sync worker and for the explicit intent that opens the edit
     * screen.
     */
    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var bitmapResizer: BitmapResizer

    @Inject
    lateinit var memberPictureInteractor: MemberPictureInteractor

    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var coachClientGoalInteractor: CoachClientGoalInteractor

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var navigationFabInteractor: NavigationFabInteractor

    @Inject
    lateinit var weekDiaryBus: WeekDiaryBus

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Only `attach` sets this; any View call made before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Stays null until the repository emits a client; contact clicks are ignored while it is null.
     */
    var coachClient : CoachClient? = null
    lateinit var navigationItems: List<NavigationItem>
    /**
     * Tab index read only by `trackScreenView`; indexes 0 to 3 map to their own screens and any
     * other value counts as the account screen.
     */
    var selectedTab = 0
    /**
     * Written by `showNavigation` and `hideNavigation`; not read in this class.
     */
    var navigationShown: Boolean = false

    /**
     * Shared reaction to every sync outcome: clears the loader and the syncing indicator.
     */
    private fun refreshView() {
        view.hideLoader()
        view.hideSyncing()
    }

    fun hideNavigation() {
        navigationShown = false
        view.hideNavigationItems()
    }

    fun showNavigation() {
        navigationShown = true
        view.showNavigationItems(navigationItems)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

    /**
     * Reloads the client on each call, recomputes the contact options and pushes all profile
     * fields to the View.
     */
    fun loadSelectedClientData() {
        subscriptions.add(
            ViewRxDataHelpers.subscribeSafely(ViewRxDataHelpers.applySchedulers(coachClientRepository.findSelected())) {
                // A null emission changes nothing, so the previous client and options stay.
                it?.let { coachClient ->
                    this.coachClient = coachClient

                    val hasEmail = coachClient.hasEmail()
                    val hasPhoneMobile = coachClient.hasPhoneMobile()
                    // A null or empty landline both count as having no landline.
                    val hasLandline = coachClient.phoneLandline?.isNotEmpty() ?: false
                    val hasWhatsApp: Boolean

                    val packageManager = view.getPackageManager()

                    // WhatsApp is only offered when its package is installed
                    hasWhatsApp = try {
                        // Only whether this call throws matters: NameNotFoundException means
                        // WhatsApp is absent, and the returned info is unused.
                        packageManager.getPackageInfo(whatsAppPackageName, PackageManager.GET_ACTIVITIES)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }

                    // A fresh list on each load keeps options from an earlier client from
                    // lingering. For example, mobile plus WhatsApp without email gives [CALL,
                    // TEXT, WHATSAPP], and a landline alone gives [CALL].
                    messageOptions = ArrayList()
                    if (hasEmail) {
                        messageOptions.add(MessageOption.EMAIL)
                    }
                    if (hasPhoneMobile || hasLandline) {
                        messageOptions.add(MessageOption.CALL)
                    }
                    if (hasPhoneMobile) {
                        messageOptions.add(MessageOption.TEXT)
                    }
                    if (hasPhoneMobile && hasWhatsApp) {
                        messageOptions.add(MessageOption.WHATSAPP)
                    }

                    if (coachClient.isPro) {
                        view.showActiveState()
                    } else {
                        view.showInactiveState()
                    }

                    // The picture is asserted non-null.
                    view.setProfileImage(coachClient.picture!!)

                    // First and last name are joined with a single space.
                    view.setName("${coachClient.firstname} ${coachClient.lastname}")

                    // When age is null, setAge is not called and the View keeps whatever it showed
                    // before.
                    coachClient.age?.let { age ->
                        view.setAge(resourceRetriever.getFormattedString(R.string.coach_client_age,
                            age.toString()))
                    }

                    // Gender is shown only when the club does not hide gender options, and only
                    // when it is set.
                    if (!clubFeatures.isGenderOptionsHidden) {
                        coachClient.gender?.let { gender ->
                            view.setGender(gender)
                        }
                    }

                    // Only hides the options when none apply; the list itself is not sent to the
                    // View here.
                    if (messageOptions.isEmpty()) {
                        view.hideContactOptions()
                    }

                    // Contact info is set only when the View reports it has a contact-details
                    // area, and the email is asserted non-null.
                    if (view.hasContactDetails()) {
                        view.setContactInfo(coachClient.gender, coachClient.firstname, coachClient.email!!)
                    }
                }
            }
        )
    }

    /**
     * Reloads the client through `loadSelectedClientData`, then separately asks for the client's
     * goal.
     */
    fun loadAllData() {
        loadSelectedClientData()

        subscriptions.add(
            ViewRxDataHelpers.subscribeSafely(coachClientGoalInteractor.retrieveCoachClientGoal()) {
                // A null emission and a result without a goal both lead to the no-goal state.
                if (it?.goal != null) {
                    view.showMainGoal(it.goal.goalName)
                } else {
                    view.showNoGoal()
                }
            }
        )
    }

    /**
     * Maps the current tab to an analytics screen; for example, `selectedTab` 2 logs
     * COACH_CLIENT_DETAIL_NOTES.
     */
    override fun trackScreenView() {
        val screen = when (selectedTab) {
            0 -> AnalyticsScreen.COACH_CLIENT_DETAIL_PLAN
            1 -> AnalyticsScreen.COACH_CLIENT_DETAIL_PERFORMANCE
            2 -> AnalyticsScreen.COACH_CLIENT_DETAIL_NOTES
            3 -> AnalyticsScreen.COACH_CLIENT_DETAIL_COACHING
            else -> AnalyticsScreen.COACH_CLIENT_DETAIL_ACCOUNT
        }

        analyticsInteractor.trackScreen(screen)
    }

    /**
     * No connection, not allowed to sync and HTTP errors only clear the indicators, while a
     * finished sync also reloads everything. Each call adds another set of handlers.
     */
    fun subscribeToSyncEvents() {
        subscriptions.add(syncBus.subscribeNoConnectionError { refreshView() })
        subscriptions.add(syncBus.subscribe(SyncBus.sNotAllowedToSyncObservable, Action1<Void> { refreshView() }))
        subscriptions.add(syncBus.subscribeHttpError { refreshView() })
        subscriptions.add(syncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() {
                refreshView()
                loadAllData()
            }
        }))
    }

    /**
     * Queues a sync of the selected client; its outcome comes back through the `syncBus` handlers
     * registered in `subscribeToSyncEvents`.
     */
    fun syncSelectedClient() = syncWorkerManager.appendSync(
        activity,
        FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type
    )

    fun attach(view: View) {
        this.view = view
        // Starts from an empty list; each interactor call receives the list returned by the
        // previous call.
        navigationItems = navigationFabInteractor.run { addProgress(addActivities(addWorkouts(mutableListOf()))) }
    }

    /** Opens the flow of the picked item for the day selected on the plan tab (today without one). */
    fun onNavigationItemClicked(item: NavigationItem) {
        // A null timestamp from the View means no day is selected, so today is used.
        val day = view.getTimestamp() ?: Timestamp.FACTORY.now()
        when (item) {
            NavigationItem.ACTIVITIES -> navigator.openActivityBrowser(null, day)
            NavigationItem.WORKOUTS -> navigator.openActivityFlow(ActivityFlowConfig.Builder().withPlannedFor(day).build())
            NavigationItem.PROGRESS -> navigator.openBodyMetrics(day)
            NavigationItem.NUTRITION -> navigator.openDiaryBrowser(day)
            NavigationItem.QR_SCANNER -> navigator.openQrScanner()
            else -> {}
        }
        // Runs after every click, including items that open nothing.
        hideNavigation()
    }

    /** Contacts the client by the picked way: email, phone call, text message or WhatsApp. */
    fun handleCoachClientOptionClicked(option: MessageOption) {
        // Clicks made before any client has loaded are ignored.
        val client = coachClient ?: return
        // Uses the mobile number when present, otherwise the landline, otherwise an empty string.
        // For example, no mobile and landline "020 123" gives "020 123".
        val phone = if (client.hasPhoneMobile()) client.phoneMobile!! else client.phoneLandline ?: ""
        when (option) {
            MessageOption.EMAIL -> externalActionHandler.sendEmail(client.email, null, null)
            MessageOption.CALL -> externalActionHandler.dialPhoneNumber(phone)
            // An smsto URI opens a messaging app addressed to that number.
            MessageOption.TEXT -> navigator.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")))
            // The WhatsApp link keeps digits only, so "+31 6-12" becomes "31612". setPackage
            // limits the intent to the package checked during load.
            MessageOption.WHATSAPP -> navigator.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=${phone.replace(Regex("[^0-9]"), "")}")).setPackage(whatsAppPackageName))
        }
    }

    fun handlePictureOnClicked() {
        view.showImagePickOptions()
    }

    /** The client's basic info is edited on its own screen. */
    fun handleClientInfoClicked() {
        navigator.startActivity(Intent(activity, EditClientBasicInfoActivity::class.java))
    }

    /**
     * Every week update on the static `weekUpdateSubject` shows the navigation items through
     * `WeekScheduleEventAction`.
     */
    fun subscribeToWeekScheduleEvents() {
        subscriptions.add(WeekDiaryBus.weekUpdateSubject.subscribe(WeekScheduleEventAction(this)))
    }

    /** A picked picture is uploaded for the client; a finished activation is passed on. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes the picker recognises are handed to it, and the upload runs in
        // `CoachClientImageListener`.
        if (imagePickerController.isImageRequest(requestCode)) {
            imagePickerController.onActivityResult(requestCode, resultCode, data, CoachClientImageListener(this))
        }
        // Every result, whether or not it is an image result, is also passed on for client
        // activation.
        ActivateCoachClientPresenter.onActivityResult(requestCode, resultCode)
    }

    /**
     * Contract the screen implements; the presenter calls only part of it.
     */
    interface View {

        fun showMainGoal(text: String)

        fun showNoGoal()

        fun hideContent()

        fun showError()

        fun setProfileImage(imageId: String)

        fun setName(name: String)

        fun setAge(age: String)

        fun setGender(gender: Gender)

        fun showInactiveState()

        fun showActiveState()

        fun setContactInfo(gender: Gender?, firstname: String, email: String)

        fun showLoader()

        fun hideContactOptions()

        fun showNavigationItems(navigationItems: List<NavigationItem>)

        fun hideNavigationItems()

        /**
         * A null return means no day is selected, and callers then fall back to now.
         */
        fun getTimestamp(): Timestamp?

        fun hideLoader()

        /**
         * Used only to check whether WhatsApp is installed.
         */
        fun getPackageManager(): PackageManager

        /**
         * Decides whether `loadSelectedClientData` calls `setContactInfo`.
         */
        fun hasContactDetails(): Boolean

        fun showSyncing()

        fun withContactOptions()

        fun showContactOptions(messageOptions: List<MessageOption>)

        fun showImagePickOptions()

        fun showSyncError()

        fun hideSyncing()

        fun showSyncSuccess()

        fun startActivityForResult(intent: Intent, requestCode: Int)

        fun showNoData()
    }

    /**
     * Used both for the install check and to pin the WhatsApp intent to that package.
     */
    val whatsAppPackageName = "com.whatsapp"

    /**
     * Replaced by a new list on each client load; starts empty.
     */
    var messageOptions: MutableList<MessageOption> = ArrayList()

    /**
     * Shared with `CoachClientImageListener`, which adds its upload subscription here too.
     */
    val subscriptions = CompositeSubscription()

}
