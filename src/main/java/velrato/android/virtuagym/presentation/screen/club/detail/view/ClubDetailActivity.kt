/*
 * Shows one club's details in cards for name, location with a map, contact, services and opening
 * hours, and lets the user add the club to their clubs. onCreate builds the presenter by hand from
 * the injection component, sets up the toolbar and the location card's map, and sets itself as the
 * presenter's view last. onResume loads the club item and passes it to the presenter's
 * loadClubItemAction, and onPause clears the presenter's subscriptions again. Each lifecycle
 * callback is forwarded to the location card's map. The switch-club menu item follows a flag set
 * through setSwitchClubVisible.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.google.android.gms.maps.MapsInitializer
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.virtuagym.presentation.screen.club.detail.presenter.ClubDetailPresenter
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_club_detail.*
import kotlinx.android.synthetic.main.view_holder_club_location_item.view.*
import rx.Single

class ClubDetailActivity : BaseActivity(), ClubDetailPresenter.View {

    /**
     * Assigned in onCreate, which creates the presenter and sets each of its dependencies from the
     * component. Every lifecycle method after onCreate relies on it.
     */
    @Inject lateinit var presenter: ClubDetailPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    /**
     * Read only by onPrepareOptionsMenu. setSwitchClubVisible changes it and invalidates the menu
     * so the new value is applied.
     */
    private var switchClubVisible = false
    /**
     * Holds the dialog from showAddingClubDialog so dismissLoadingDialog can close it. It stays
     * null until the first add request.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onResume() {
        super.onResume()
        club_location_card.onResume()
        with(presenter) {
            // Prefers the ClubDetailItem passed in the intent. Only when that extra is absent does
            // it fall back to the repository's current club, mapped through clubDetailItemMapper,
            // so both paths give a Single of the same item type.
            val single = view.getClubItem()?.let { Single.just(it) }
                    ?: clubRepository.selectCurrentClub().map { clubDetailItemMapper.mapFrom(it) }
            // The subscription goes into presenter.subscriptions, which onPause clears, so each
            // resume starts a fresh load.
            subscriptions.add(ViewRxDataHelpers.subscribeSafely(ViewRxDataHelpers.applySchedulers(single), loadClubItemAction))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the screen started with this request code returns OK, its result data is handed on
        // to this activity's caller and this screen closes.
        if (requestCode == ADD_OUR_CLASSES_NOT_TO_MY_CLUBS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun setClubName(contact: ClubContactItem) {
        club_name_header.setData(contact)
    }

    override fun setLocation(item: ClubLocationItem) {
        club_location_card.setData(item)
    }

    override fun setContact(item: ClubContactItem) {
        club_contact_card.setData(item)
    }

    override fun setServices(item: ClubServicesItem) {
        club_services_card.setData(item)
        // Resets the scroll position to the top once the services card has its data.
        scroll_view.smoothScrollTo(0,0)
    }

    /**
     * Returns null when the activity was started without this extra. A non-null extra of another
     * type makes the cast throw.
     */
    override fun getClubItem(): ClubDetailItem? =
            intent.getSerializableExtra(EXTRA_CLUB_ID) as ClubDetailItem?

    override fun showMessage(message: String) =
        dialogFactory.createMessageDialog(message).show()

    override fun setOpeningHours(item: ClubOpeninghoursItem) {
        club_openinghours_card.setData(item)
    }

    override fun setSwitchClubVisible(visible: Boolean) {
        switchClubVisible = visible
        // Makes the system call onPrepareOptionsMenu again, which reads switchClubVisible.
        invalidateOptionsMenu()
    }

    override fun showAddingClubDialog() {
        loadingDialog = dialogFactory.createLoadingDialog(resources.getString(R.string.adding_club_to_my_clubs))
        loadingDialog?.show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * False when the extra is missing.
     */
    override fun isFromClubSwitcher() =
            intent.getBooleanExtra(EXTRA_IS_FROM_CLUB_SWITCHER, false)

    override fun showAddClubButton() =
            ViewRxDataHelpers.visible(add_club_button)

    override fun hideAddClubButton() =
            ViewRxDataHelpers.gone(add_club_button)

    override fun showServicesCard() =
            ViewRxDataHelpers.visible(club_services_card)

    override fun hideServicesCard() =
            ViewRxDataHelpers.gone(club_services_card)

    override fun showLocationCard() =
            ViewRxDataHelpers.visible(club_location_card)

    override fun hideLocationCard() =
            ViewRxDataHelpers.gone(club_location_card)

    override fun showOpeningHoursCard() =
            ViewRxDataHelpers.visible(club_openinghours_card)

    override fun hideOpeningHoursCard() =
            ViewRxDataHelpers.gone(club_openinghours_card)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_detail)

        // The cast throws if Injector returns a different component type.
        val component = Injector.obtain(this) as DaggerFitnessActivityComponent

        dialogFactory = component.createDialogFactory()

        // The view is not set here; it is assigned at the end of onCreate, after the location card
        // is ready.
        presenter = ClubDetailPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            userDetails = component.createUserDetails()
            clubRepository = component.createClubRepository()
            clubRequester = component.createClubRequester()
            syncWorkerManager = component.createSyncWorkerManager()
            switchClub = component.createSwitchClub()
            networkDetector = component.createNetworkDetector()
            clubDetailItemMapper = component.createClubDetailItemMapper()
            firebaseAnalyticsInteractor = component.createFirebaseAnalyticsInteractor()
            navigator = component.createNavigator()
            resourceRetriever = component.applicationComponent.getResourceRetriever()
        }

        setSupportActionBar(toolbar)

        supportActionBar?.setTitle(R.string.club_info)
        displayBackArrow(toolbar)
        ViewRxDataHelpers.addStatusBarPadding(toolbar)
        ViewRxDataHelpers.elevateToolbarOnScroll(scroll_view, toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, root_view)

        ViewRxDataHelpers.addNavigationBarPadding(add_club_button)
        add_club_button.setOnClickListener {
            // Without a network the click does nothing. With one, the dialog is shown, and the add
            // request is sent only if the presenter's clubDetailItem and its clubId are non-null.
            // The result goes to onAddClubSuccess or onAddClubFailed.
            if (presenter.networkDetector.isNetworkAvailable()) {
                presenter.view.showAddingClubDialog()
                presenter.clubDetailItem?.clubId?.let { clubId ->
                    val subscription = ViewRxDataHelpers.applySchedulers(presenter.clubRequester.addClubForCurrentUser(clubId)).subscribe(
                        presenter::onAddClubSuccess,
                        presenter::onAddClubFailed
                    )
                    // Kept with the other subscriptions so onPause cancels a pending add as well.
                    presenter.subscriptions.add(subscription)
                }
            }
        }

        // Set up the location card with its map before it is shown
        club_location_card.setContentView(View.inflate(club_location_card.context, R.layout.view_holder_club_location_item, null))
        // Maps are initialized before map.onCreate. The null bundle means no saved map state is
        // restored.
        MapsInitializer.initialize(club_location_card.context)
        club_location_card.map.onCreate(null)
        club_location_card.setTitle(club_location_card.resources.getString(R.string.location))
        // Connects the card's own presenter to the card itself.
        club_location_card.presenter.view = club_location_card

        // Set last, once every dependency exists. onResume reads view.getClubItem() through this
        // reference, so it must be set before the first resume.
        presenter.view = this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the club switcher but still returns the base class's result.
        if (item.itemId == R.id.menu_switch_club) {
            presenter.navigator.openClubSwitcher()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is inflated into the toolbar rather than into the menu parameter.
        toolbar.inflateMenu(R.menu.menu_club_detail)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Hides the item unless switchClubVisible is true. A null menu leaves nothing to change.
        menu?.findItem(R.id.menu_switch_club)?.isVisible = switchClubVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish, so every finish, including the one in onActivityResult,
        // slides out to the right.
        overridePendingTransition(velrato.android.coaching.R.anim.push_in_from_background_right,
                velrato.android.coaching.R.anim.push_out_to_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is destroyed after the activity's own teardown. The other lifecycle methods
        // below forward to the map the same way.
        club_location_card.map.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        club_location_card.map.onPause()
        // Stops pending loads and add requests from reaching a paused screen. onResume subscribes
        // again.
        presenter.subscriptions.clear()
    }

    override fun onStart() {
        super.onStart()
        club_location_card.map.onStart()
    }

    override fun onStop() {
        super.onStop()
        club_location_card.map.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes its state into a new Bundle, not outState, so none of it is kept in the
        // activity's saved state.
        club_location_card.map.onSaveInstanceState(Bundle())
    }

    companion object {
        /**
         * The extra under this key carries a serialized ClubDetailItem, which getClubItem reads.
         */
        private const val EXTRA_CLUB_ID = "extra_club_id"
        /**
         * Public. onActivityResult only acts when this code comes back with RESULT_OK.
         */
        const val ADD_OUR_CLASSES_NOT_TO_MY_CLUBS_REQUEST_CODE = 24
        private const val EXTRA_IS_FROM_CLUB_SWITCHER = "extra_is_from_club_switcher"
    }
}
