/*
 * Shows a coach's view of one client: a header with picture, name, age, gender, goal and active
 * badge above a ViewPager of five tab fragments, a floating navigation menu and a toolbar contact
 * action. onCreate builds both presenters by hand from the Dagger activity component, wires the
 * tabs, toolbar and click listeners, and attaches the presenters last; from then on they drive the
 * screen through the View callbacks in this class. onResume subscribes to sync and week-schedule
 * events, starts a sync and loads data, and onPause clears the main presenter's subscriptions, so
 * they are made again on every resume. Closing goes through finish, which collapses an open
 * navigation menu before hideContent really ends the activity.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.invisible
import com.google.android.material.tabs.TabLayout
import dagger.internal.Preconditions
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.common.data.Gender
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.addTappableBottomMarginFromParent
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MemberPictureInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MessageOption
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateClientBus
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.virtuagym.presentation.widget.weekschedule.model.WeekDiaryBus
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_coach_client_detail.*
import javax.inject.Inject

/**
 * In this Screen we show generic information about the coach client as well as more coach specific information, in
 * tabs for plan, performance, notes, coaching and account.
 */
class CoachClientDetailActivity : BaseActivity(), CoachClientDetailPresenter.View, ActivateCoachClientPresenter.View {

    /**
     * The fields marked for injection are all assigned by hand in onCreate before either presenter
     * is attached, so reading any of them before that point throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var presenter: CoachClientDetailPresenter
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var activateCoachClientPresenter: ActivateCoachClientPresenter

    /**
     * Null until showLoadingDialog first runs, so hideSyncing and hideLoadingDialog do nothing
     * before then; afterwards it holds the most recent dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created only by the first setContactInfo call; the isInitialized check there keeps later
     * calls from adding a second invitation fragment.
     */
    private lateinit var clientInvitationDialog: CoachClientInvitationDialogFragment
    private lateinit var tabAdapter: TabPagerAdapter
    /**
     * Read by onPrepareOptionsMenu to show or hide the contact item; withContactOptions and
     * hideContactOptions change it and invalidate the menu so the change shows at once.
     */
    private var contactOptionsVisible = true

    /**
     * Reads the selected day from the calendar widget inside the tab fragment at position 0, which
     * onCreate fills with the plan fragment; returns null while that fragment has no view or the
     * view has no calendar_widget.
     */
    override fun getTimestamp(): Timestamp? {
        val fragment = tabAdapter.getItem(0) as CoachClientPlanFragment
        val calendarWidget: CalendarWidget? = fragment.view?.findViewById(R.id.calendar_widget)
        return calendarWidget?.selectedDay
    }

    /**
     * An open navigation menu is collapsed first, so with the menu open the first back press only
     * closes it; with the menu closed the call reaches hideContent, which ends the activity.
     */
    override fun finish() {
        if (presenter.navigationShown) {
            presenter.hideNavigation()
        } else {
            presenter.view.hideContent()
        }
    }

    override fun showPreparingActivation() {
        showLoadingDialog(R.string.dialog_coach_client_preparing_activation)
    }

    /**
     * hideSyncing and hideLoadingDialog both dismiss the same single loading dialog, whatever
     * message showLoadingDialog gave it.
     */
    override fun hideSyncing() {
        loadingDialog?.dismiss()
    }

    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun hideLoader() {
        progress_loader.gone()
    }

    override fun hideNavigationItems() {
        fab_button.hideItems()
    }

    override fun showActiveState() {
        pro_badge.visible()
        pro_circle.visible()
    }

    /**
     * Loads the 220 by 220 profile thumbnail for the given image id and center-crops it into the
     * client picture view.
     */
    override fun setProfileImage(imageId: String) {
        val pictureThumb =
            imageLoader.loadThumb(imageId, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
        pictureThumb.centerCrop().into(client_picture)
    }

    override fun setName(name: String) {
        coach_name.text = name
    }

    override fun showNoEmailError() {
        dialogFactory
            .createMessageDialogFromResource(R.string.error_no_member_email)
            .show()
    }

    /**
     * The age text gets a start margin of content_spacing so it sits apart from the now visible
     * gender icon; the params are assigned back so the view applies the change.
     */
    override fun setGender(gender: Gender) {
        coach_client_gender.setImageResource(gender.drawableResId)
        coach_client_gender.visible()
        val ageLayoutParams = coach_client_age.layoutParams as ConstraintLayout.LayoutParams
        ageLayoutParams.marginStart =
            resources.getDimensionPixelSize(velrato.android.coaching.R.dimen.content_spacing)
        coach_client_age.layoutParams = ageLayoutParams
    }

    override fun showMainGoal(mainGoal: String) {
        coach_client_goal.visible()
        coach_client_goal.text = mainGoal
    }

    override fun showNoGoal() {
        coach_client_goal.gone()
    }

    override fun setAge(age: String) {
        coach_client_age.text = age
    }

    /**
     * The floating button is attached to main_layout before its items are shown; selections and
     * dismissals are handed back to the presenter rather than handled here.
     */
    override fun showNavigationItems(items: List<NavigationItem>) {
        fab_button.attachToLayout(main_layout)
        val navigationToggleBus = object : NavigationFabItemHolder.Listener {
            override fun onItemSelected(item: NavigationItem) {
                presenter.onNavigationItemClicked(item)
            }

            override fun onDismissed() {
                presenter.hideNavigation()
            }
        }
        fab_button.showItems(items, navigationToggleBus)
    }

    /**
     * Position 0 of image_pick_options opens the camera and every other position the gallery, both
     * with the presenter as callback target, so the order of that string array decides which entry
     * means camera.
     */
    override fun showImagePickOptions() {
        val options = resources.getStringArray(R.array.image_pick_options)
        val items = arrayListOf(*options)
        dialogFactory.createListDialog(items, DialogInterface.OnClickListener { dialog, pos ->
            if (pos == 0) {
                presenter.imagePickerController.openCamera(presenter)
            } else {
                presenter.imagePickerController.openGallery(presenter)
            }
            dialog.dismiss()
        }, null).show()
    }

    /**
     * Labels are built in the same order as messageOptions, so the clicked position indexes
     * straight back into that list.
     */
    override fun showContactOptions(messageOptions: List<MessageOption>) {
        val items = messageOptions.map {
            resources.getString(it.nameResId)
        }
        dialogFactory.createListDialog(items, DialogInterface.OnClickListener { dialog, pos ->
            dialog.dismiss()
            val item = messageOptions[pos]
            presenter.handleCoachClientOptionClicked(item)
        }, null).show()
    }

    override fun showInactiveState() {
        // invisible rather than gone, so the badge and circle keep their space and the header
        // layout does not shift between states.
        pro_badge.invisible()
        pro_circle.invisible()
    }

    /**
     * Turns off taps on the client info area; showSyncing turns them back on.
     */
    override fun showLoader() {
        client_info.isClickable = false
    }

    override fun showNoData() {
        showLoadingDialog(velrato.android.coaching.R.string.loading)
    }

    override fun hasContactDetails(): Boolean {
        // Only show the client invitation dialog when the caller asked for it.
        return intent.getBooleanExtra("show_client_invitation_dialog", false)
    }

    /**
     * OK starts activation through the activation presenter and then closes the prompt; cancel
     * only closes it.
     */
    override fun showActivationByCoachWarning() {
        val promptDialog = dialogFactory.createPromptDialogWithMessage(resources.getString(R.string.activation_by_coach_warning))
        promptDialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                activateCoachClientPresenter.activateCoachClientClicked()
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        promptDialog.show()
    }

    override fun showInvitationSent(email: String) {
        // invite_email_sent_to is used as a format pattern and the email address fills its
        // placeholder.
        val message = resources.getString(R.string.invite_email_sent_to).format(email)
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showError() {
        dialogFactory.createMessageDialogFromResource(R.string.error_action_requires_network).show()
    }

    /**
     * The throwable is not read; every connection error shows the same no-network message.
     */
    override fun showConnectionError(connectionError: Throwable) {
        dialogFactory
            .createMessageDialogFromResource(velrato.android.coaching.R.string.error_no_network_connection).show()
    }

    override fun withContactOptions() {
        contactOptionsVisible = true
        invalidateOptionsMenu()
    }

    override fun hideContactOptions() {
        contactOptionsVisible = false
        invalidateOptionsMenu()
    }

    /**
     * Calls BaseActivity's finish directly, bypassing this class's finish override, which would
     * otherwise send the call back here; the transition then slides this screen out to the right.
     */
    override fun hideContent() {
        super.finish()
        overridePendingTransition(
            velrato.android.coaching.R.anim.push_in_from_background_right,
            velrato.android.coaching.R.anim.push_out_to_right
        )
    }

    /**
     * Only the first call does anything: it passes the gender initial, first name and email as
     * arguments, puts the fragment into client_invitation_holder and brings that holder above its
     * siblings. commitAllowingStateLoss lets the transaction run even after the activity state is
     * saved.
     */
    override fun setContactInfo(gender: Gender?, firstname: String, email: String) {
        if (!::clientInvitationDialog.isInitialized) {
            val bundle = Bundle()
            bundle.putString("client_gender", gender?.initial)
            bundle.putString("client_name", firstname)
            bundle.putString("client_email", email)
            clientInvitationDialog = CoachClientInvitationDialogFragment().apply {
                arguments = bundle
            }

            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(client_invitation_holder.id, clientInvitationDialog)
            fragmentTransaction.commitAllowingStateLoss()
            client_invitation_holder.bringToFront()

            clientInvitationDialog.listener = (object : CustomDialogFragment.Listener {
                // Closing removes the fragment, but the field stays initialized, so a later
                // setContactInfo call will not show the invitation again.
                override fun dialogClosed() {
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.
                        remove(clientInvitationDialog).commitAllowingStateLoss()
                }

                override fun onPositiveClicked() {
                    // Only the positive button acts, sending the invitation through the activation
                    // presenter; negative and neutral clicks are ignored.
                    activateCoachClientPresenter.sendInvitation()
                }

                override fun onNegativeClicked() {}
                override fun onNeutralClicked() {}
            })
        }
    }

    override fun showSyncing() {
        client_info.isClickable = true
    }

    override fun showSyncError() {
        fab_button.visibility = View.VISIBLE
    }

    override fun showSyncSuccess() {
        fab_button.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityLayout = R.layout.activity_coach_client_detail
        // The layout must be set before any synthetic view property below is touched.
        setContentView(activityLayout)

        // Cast to the generated component to reach its factory methods, which fill each presenter
        // dependency by hand below.
        val activityComponent = (Injector.fitnessActivityComponent(this) as DaggerFitnessActivityComponent)
        imageLoader = activityComponent.createImageLoader()

        // Both presenters are built directly rather than injected, and their collaborators are all
        // set before attach is called at the end of onCreate.
        this.presenter = CoachClientDetailPresenter()

        this.presenter.lifecycle = activityComponent.lifecycleProvider.get()
        this.presenter.syncBus = SyncBus()
        this.presenter.navigator = activityComponent.createNavigator()
        this.presenter.externalActionHandler = activityComponent.createExternalActionHandler()
        // checkNotNull throws a NullPointerException with this message if the component returns
        // null, so a missing dependency fails here at startup rather than later.
        this.presenter.resourceRetriever = Preconditions.checkNotNull(
            activityComponent.applicationComponent.resourceRetriever(),
            "Cannot return null from a non-@Nullable component method")
        this.presenter.clubFeatures = activityComponent.createClubFeatures()
        this.presenter.imagePickerController = activityComponent.createImagePickerController()
        this.presenter.activity = activityComponent.appCompatActivityProvider.get()
        this.presenter.bitmapResizer = BitmapResizer()
        // The picture interactor gets its own upload requester, repository and mapper from the
        // component.
        this.presenter.memberPictureInteractor = MemberPictureInteractor().apply {
            imageUploadRequester = activityComponent.createImageUploadRequester()
            coachClientRepository = activityComponent.createCoachClientRepository()
            coachClientDataMapper = activityComponent.createCoachClientDataMapper()
        }
        this.presenter.memberPermissionsRepository = MemberPermissionsRepository()
        this.presenter.userDetails = activityComponent.createUserDetails()
        this.presenter.networkDetector = activityComponent.createNetworkDetector()
        activityComponent.createCoachClientDataMapper()
        // The goal interactor combines medical info and goal retrieval, both created from the
        // component.
        this.presenter.coachClientGoalInteractor =
            CoachClientGoalInteractor().apply {
                medicalInfoRepository = activityComponent.createMedicalInfoRepository()
                goalRetrieveInteractor = activityComponent.createGoalRetrieveInteractor()
            }
        this.presenter.coachClientRepository = activityComponent.createCoachClientRepository()
        this.presenter.analyticsInteractor = activityComponent.createFirebaseAnalyticsInteractor()
        this.presenter.navigationFabInteractor = activityComponent.createNavigationFabInteractor()
        this.presenter.weekDiaryBus = WeekDiaryBus()
        this.presenter.syncWorkerManager = activityComponent.createSyncWorkerManager()

        activityComponent.createUserDetails()
        this.accentColor = Preconditions.checkNotNull(
            activityComponent.applicationComponent.accentColor(),
            "Cannot return null from a non-@Nullable component method")
        this.primaryColor = Preconditions.checkNotNull(
            activityComponent.applicationComponent.primaryColor(),
            "Cannot return null from a non-@Nullable component method")
        this.dialogFactory = activityComponent.createDialogFactory()

        // The activation presenter is wired the same way, with its own SyncBus, ActivateClientBus
        // and activation interactor.
        this.activateCoachClientPresenter = ActivateCoachClientPresenter()

        this.activateCoachClientPresenter.lifecycleProvider = activityComponent.
            lifecycleProvider.get()
        this.activateCoachClientPresenter.userDetails = activityComponent.
            createUserDetails()
        this.activateCoachClientPresenter.coachClientRepository = activityComponent.
            createCoachClientRepository()
        this.activateCoachClientPresenter.coachClientActivationInteractor = CoachClientActivationInteractor().apply {
            clubMemberRequester = activityComponent.createClubMemberRequester()
            coachClientDataMapper = activityComponent.createCoachClientDataMapper()
            userDetails = activityComponent.createUserDetails()
        }
        this.activateCoachClientPresenter.navigator = activityComponent.
            createNavigator()
        this.activateCoachClientPresenter.syncBus = SyncBus()
        this.activateCoachClientPresenter.networkDetector = activityComponent.
            createNetworkDetector()
        this.activateCoachClientPresenter.activateClientBus = ActivateClientBus()
        this.activateCoachClientPresenter.syncWorkerManager = activityComponent.
            createSyncWorkerManager()

        setSupportActionBar(toolbar)
        // The title starts as the first tab's title, matching the pager's initial page 0; the page
        // listener below keeps it in step afterwards.
        supportActionBar?.setTitle(tabTitles[0])
        toolbar.addStatusBarPadding()
        displayBackArrow(toolbar)
        toolbar_icon.setOnClick { onBackPressed() }
        // The icon's top margin grows by the status bar height, in step with the status bar
        // padding added to the toolbar.
        toolbar_icon.updateLayoutParams<FrameLayout.LayoutParams> {
            this.topMargin += statusBarHeight
        }
        this.setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, main_layout)

        tabAdapter = TabPagerAdapter(supportFragmentManager)
        // Tabs start with empty titles and get title and icon by index later; the order must match
        // tabTitles and the icon list, and getTimestamp expects the plan fragment at index 0.
        val tabs = ArrayList<Tab>()
        // Each tab gets its title and icon by position below
        tabs.add(Tab("", CoachClientPlanFragment()))
        tabs.add(Tab("", CoachClientPerformanceFragment()))
        tabs.add(Tab("", NoteOverviewFragment()))
        tabs.add(Tab("", CoachClientCoachingFragment()))
        tabs.add(Tab("", CoachClientAccountFragment()))

        tabAdapter.addTabs(tabs)
        // With saving disabled the pager does not restore its own state, so a recreated screen
        // starts again on page 0, matching the initial title and tint.
        pager.isSaveEnabled = false
        pager.adapter = tabAdapter
        // Keep up to three pages on either side of the current one loaded.
        pager.offscreenPageLimit = 3
        // keyline1 is truncated to whole pixels for the gap between pages, which is filled with
        // bg_screen_secondary.
        pager.pageMargin = resources.getDimension(velrato.android.coaching.R.dimen.keyline1).toInt()
        pager.setPageMarginDrawable(velrato.android.coaching.R.color.bg_screen_secondary)
        // setupWithViewPager creates one tab per adapter page, which is why the loop below can
        // fetch the five tabs by index.
        tab_layout.setupWithViewPager(pager)
        tab_layout.setSelectedTabIndicatorColor(primaryColor.color)

        var tabIndex = 0
        // Icons and titles are assigned by position, one per tab: plan, performance, notes,
        // coaching, account.
        for (iconId in listOf(R.drawable.ic_plan,
            velrato.android.coaching.R.drawable.ic_level,
            R.drawable.ic_note,
            velrato.android.coaching.R.drawable.ic_stopwatch,
            R.drawable.ic_person)) {
            val tabLayout = tab_layout
            // Post-increment gives the first icon index 0; for example ic_level gets index 1 and
            // the performance title.
            val layoutIndex = tabIndex++
            val tab: TabLayout.Tab? = tabLayout.getTabAt(layoutIndex)
            tab?.setIcon(iconId)?.setText(tabTitles[layoutIndex])
        }

        // Make all tab icons grey except the first one which is selected, and therefore, primary.
        for (index in 0..tab_layout.tabCount) {
            when (index) {
                0 -> tintTabIconPrimary(index)
                else -> tintTabIconGrey(index)
            }
        }

        // Keeps icon tints in step with selection: the newly selected tab turns primary, the one
        // left turns grey, and reselection applies primary again.
        tab_layout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tintTabIconPrimary(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tintTabIconGrey(tab.position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tintTabIconPrimary(tab.position)
                }
            }

        })

        // Only page selection matters here: the toolbar title follows the page, indexing
        // tabTitles, which has one entry per page.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                supportActionBar?.setTitle(tabTitles[position])
            }

            override fun onPageScrolled(pos: Int, offset: Float, width: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        client_picture.setOnClickListener {
            presenter.handlePictureOnClicked()
        }

        client_info.setOnClickListener {
            presenter.handleClientInfoClicked()
        }

        fab_button.isHapticFeedbackEnabled = true

        // Acts as a toggle: an expanded menu is hidden, and a collapsed one opens only when the
        // presenter has navigation items.
        fab_button.setOnClick {
            val currentNavigationItems = presenter.navigationItems
            if (fab_button.isExpanded) {
                presenter.hideNavigation()
            } else {
                // to prevent showing empty fab menu,  just return if there are no navigation items
                if (currentNavigationItems.isEmpty()) {
                    return@setOnClick
                } else {
                    presenter.showNavigation()
                }
            }
        }

        fab_button.addTappableBottomMarginFromParent()

        collapsing_toolbar.layoutParams.height += statusBarHeight

        // Attached last, so that presenter callbacks find the views, listeners and tab adapter
        // already in place; getTimestamp, for one, reads tabAdapter.
        presenter.attach(this)

        this.activateCoachClientPresenter.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the menu so the contact item matches contactOptionsVisible when the screen
        // returns.
        invalidateOptionsMenu()

        presenter.subscribeToSyncEvents()
        presenter.subscribeToWeekScheduleEvents()
        // The client's data (activities, notes, ...) is synced while she is shown; the tabs reload when it finishes.
        presenter.syncSelectedClient()

        // Data is loaded on every resume, so the header and tabs reflect changes made on screens
        // opened from here.
        presenter.loadAllData()
        presenter.trackScreenView()
        activateCoachClientPresenter.resume()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Called after each invalidateOptionsMenu; the contact item's visibility comes only from
        // contactOptionsVisible.
        val coachClientContactOption: MenuItem = menu.findItem(R.id.menu_coach_client_contact)

        coachClientContactOption.isVisible = contactOptionsVisible

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Clears the main presenter's subscriptions made in onResume; the activation presenter
        // handles its own pause.
        presenter.subscriptions.clear()
        activateCoachClientPresenter.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflated into the toolbar, which was set as the support action bar in onCreate;
        // returning true displays the menu.
        toolbar.inflateMenu(R.menu.menu_coach_client)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_coach_client_contact -> {
                // The contact action opens the option list only when the presenter holds options,
                // and consumes the click either way; home goes back and then continues to the
                // superclass handler.
                if (presenter.messageOptions.size > 0) {
                    presenter.view.showContactOptions(presenter.messageOptions)
                }
                return true
            }
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The presenter gets the result first, then each fragment attached to the activity's
        // fragment manager, so tab fragments receive results of activities started through this
        // screen.
        presenter.onActivityResult(requestCode, resultCode, data)

        val childFragmentManager = this.supportFragmentManager
        for (frag in childFragmentManager.fragments) {
            frag.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each call first closes the dialog an earlier call left open, then shows a new one; it cannot
     * be cancelled by the user and is closed by hideLoadingDialog or hideSyncing.
     */
    fun showLoadingDialog(@StringRes stringRes: Int) {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(this, stringRes)
        loadingDialog?.tintColor = accentColor.color
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    /**
     * A tab icon needs to be made the primary color to reflect a selected tab.
     */
    private fun tintTabIconPrimary(tabIndex: Int) {
        // getTabAt returns null for an index with no tab, and the safe call then leaves the icon
        // null.
        val tab = tab_layout.getTabAt(tabIndex)
        val icon = tab?.icon
        // tintWith is applied with the primary color to the tab's icon; tabs without an icon are left
        // untouched.
        if (icon != null) tintWith(icon, primaryColor.color)
    }

    /**
     * A tab icon needs to be made grey to reflect an unselected tab.
     */
    private fun tintTabIconGrey(tabIndex: Int) {
        val tab = tab_layout.getTabAt(tabIndex)
        val icon = tab?.icon
        // The grey is resolved from the medium_grey color resource through ContextCompat, so it
        // follows the current theme's resources.
        if (icon != null) tintWith(icon, ContextCompat.getColor(this, velrato.android.coaching.R.color.medium_grey))
    }

    /**
     * One title per tab in pager order, used both for the tab labels and for the toolbar title on
     * page change.
     */
    companion object {
        val tabTitles = listOf(R.string.plan,
            R.string.performance,
            R.string.coach_client_tab_notes,
            R.string.note_type_coaching,
            R.string.account)
    }
}
