/*
 * Lists the user's device and fitness-service connections (NeoHealth devices and Google Fit) and
 * sends each action on a card to the matching child presenter. onCreate builds the presenter graph
 * by hand from the activity's Dagger component: a parent ConnectionOverviewPresenter holds one
 * Google Fit and one NeoHealth child presenter. It then sets up the toolbar, system bars and the
 * RecyclerView. The presenters reply through the View callbacks, and showItems moves a finished
 * list into the adapter. onPause clears subscriptions, and onResume resumes the parent presenter,
 * reloads the items and logs the screen view.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import dagger.internal.Preconditions
import velrato.android.coaching.R
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceBus
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneServiceBus
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.googlefit.GoogleFitClient
import velrato.android.virtuagym.domain.googlefit.GoogleFitInteractor
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.NeoHealthBus
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.virtuagym.client.android.R as ClientR
import javax.inject.Inject

/**
 * Implements the presenter's View contract by turning each callback into a dialog, a web page or
 * an adapter update.
 */
class ConnectionOverviewActivity : BaseActivity(), ConnectionOverviewPresenter.View {
    /**
     * Marked for injection but assigned by hand in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ConnectionOverviewPresenter

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Created in onCreate; showItems replaces its whole item list each time.
     */
    lateinit var adapter: ConnectionOverviewAdapter

    /**
     * The argument is a URL, not message text, and it is opened through the external action
     * handler.
     */
    override fun showMessage(url: String) {
        externalActionHandler.openWebUrl(url)
    }

    /**
     * Builds the prompt dialog from string resource ids and shows it without keeping a reference.
     */
    override fun showProgress(titleRes: Int, messageRes: Int) {
        dialogFactory.createPromptDialog(titleRes, messageRes).show()
    }

    override fun showBleScanner(scannerDialog: BLEDeviceScannerDialog) {
        scannerDialog.show()
    }

    override fun showConnectionState(titleRes: Int, messageRes: Int) {
        dialogFactory.createMessageDialogWithIcon(titleRes, messageRes).show()
    }

    /**
     * Hiding progress is handled by asking the presenter to rebuild the list.
     */
    override fun hideProgress() {
        presenter.updateItems()
    }

    override fun showItems(listItems: List<ConnectionListItem>) {
        // The list is replaced as a whole, so notifyDataSetChanged rebinds every visible row.
        adapter.items = listItems
        adapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        // Plays a slide-out-to-the-right transition for this exit, after super.finish().
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to the Google Fit interactor, which receives the request code and
        // result code.
        presenter.googleFitConnectionOverviewPresenter.googleFitInteractor.onActivityResult(requestCode, resultCode)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ClientR.layout.activity_connection_overview)

        // Throws ClassCastException if the activity's component is not this generated Dagger type.
        val injector = Injector.getComponent(this) as DaggerFitnessActivityComponent
        // The parent presenter and its models are built and filled here by hand instead of through
        // member injection.
        val connectionOverviewPresenter = ConnectionOverviewPresenter()
        connectionOverviewPresenter.lifecycle = injector.lifecycleProvider.get()
        val model = ConnectionOverviewModel()
        model.neoHealthConnectionOverviewModel = injector.createNeoHealthConnectionOverviewModel()
        val googleFitModel = GoogleFitConnectionOverviewModel()
        googleFitModel.googleFit = injector.createGoogleFit()
        model.googleFitConnectionOverviewModel = googleFitModel
        connectionOverviewPresenter.model = model

        // The Google Fit child presenter gets its own lifecycle, dialog factory and interactors.
        val googleFitPresenter = GoogleFitConnectionOverviewPresenter()
        googleFitPresenter.lifecycle = injector.lifecycleProvider.get()
        GoogleFitConnectionOverviewModel().googleFit = injector.createGoogleFit()
        googleFitPresenter.dialogFactory = injector.createDialogFactory()
        // The interactor needs the activity because it takes part in permission requests and
        // activity results (see onActivityResult).
        val googleFitInteractor = GoogleFitInteractor()
        googleFitInteractor.googleFit = injector.createGoogleFit()
        googleFitInteractor.activity = injector.activityProvider.get()
        googleFitInteractor.permissionRequester = injector.createPermissionRequester()
        googleFitInteractor.permissionChecker = injector.createPermissionChecker()
        googleFitInteractor.dialogFactory = injector.createDialogFactory()
        val googleFitClient = GoogleFitClient()
        val context = injector.applicationComponent.context()
        // Throws NullPointerException with this message if the component returns a null context,
        // before it reaches the client.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        googleFitClient.applicationContext = context
        googleFitInteractor.googleFitClient = googleFitClient
        googleFitPresenter.googleFitInteractor = googleFitInteractor
        googleFitPresenter.googleFitActivityInteractor = injector.createGoogleFitActivityInteractor()
        connectionOverviewPresenter.googleFitConnectionOverviewPresenter = googleFitPresenter

        // The NeoHealth child presenter receives navigation, club features, user details,
        // permissions and a context.
        val neoHealthPresenter = NeoHealthConnectionOverviewPresenter()
        neoHealthPresenter.lifecycle = injector.lifecycleProvider.get()
        neoHealthPresenter.model = injector.createNeoHealthConnectionOverviewModel()
        neoHealthPresenter.navigator = injector.createNavigator()
        neoHealthPresenter.clubFeatures = injector.createClubFeatures()
        neoHealthPresenter.userDetails = injector.createUserDetails()
        neoHealthPresenter.permissionRequester = injector.createPermissionRequester()
        neoHealthPresenter.neoHealthBus = NeoHealthBus()
        neoHealthPresenter.context = injector.contextProvider.get()
        connectionOverviewPresenter.neoHealthConnectionOverviewPresenter = neoHealthPresenter

        // Each service bus and the NeoHealthBus is a fresh instance, separate from the one given
        // to the NeoHealth child presenter.
        connectionOverviewPresenter.neoHealthOneServiceBus = NeoHealthOneServiceBus()
        connectionOverviewPresenter.neoHealthGoServiceBus = NeoHealthGoServiceBus()
        connectionOverviewPresenter.neoHealthBus = NeoHealthBus()
        Preconditions.checkNotNull(
            injector.applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"
        )
        connectionOverviewPresenter.firebaseAnalyticsInteractor = injector.createFirebaseAnalyticsInteractor()
        // Assigned here so the listener and lifecycle methods below use this graph.
        presenter = connectionOverviewPresenter

        // These overwrite the injected fields with instances from the same component.
        externalActionHandler = injector.createExternalActionHandler()
        dialogFactory = injector.createDialogFactory()

        val toolbar = findViewById<BrandAwareToolbar>(ClientR.id.toolbar)
        setSupportActionBar(toolbar)
        // Using !! is sound because setSupportActionBar was called just before.
        supportActionBar!!.setTitle(ClientR.string.my_devices)
        displayBackArrow(findViewById(ClientR.id.toolbar))
        findViewById<BrandAwareToolbar>(ClientR.id.toolbar).addStatusBarPadding()
        // Ties the toolbar's elevation to the list's scroll position.
        findViewById<RecyclerView>(ClientR.id.connection_list).elevateToolbarOnListScroll(findViewById<BrandAwareToolbar>(ClientR.id.toolbar))
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<LinearLayout>(ClientR.id.screen_container))
        findViewById<RecyclerView>(ClientR.id.connection_list).layoutManager = LinearLayoutManager(this)
        // content_spacing becomes the vertical gap between cards; toInt drops any fraction, so
        // 16.5 px becomes 16.
        val topPadding = resources.getDimension(R.dimen.content_spacing).toInt()
        findViewById<RecyclerView>(ClientR.id.connection_list).addItemDecoration(VerticalSpaceItemDecoration(topPadding))
        adapter = ConnectionOverviewAdapter(object : ConnectionOverviewAdapter.Listener {
            // Example: an enabled NeoHealth device switched off sends the unbond request and
            // reloads after 200 ms. Switched on, it reloads at once. A disabled device sends no
            // request, shows the BLE-support message and reloads at once.
            override fun onBondStateChanged(item: ConnectionListItem, isBonded: Boolean) {
                if (item is NeoHealthConnectionListItem) {
                    if (item.device.isEnabled) {
                        presenter.neoHealthConnectionOverviewPresenter.onBondStateChangedRequested(item.device, isBonded)
                        if (isBonded) {
                            presenter.updateItems()
                        } else {
                            // Refresh the list after a short delay
                            Handler().postDelayed({ presenter.updateItems() }, 200L)
                        }
                    } else {
                        // Goes through presenter.view, which onCreate sets to this activity.
                        presenter.view.showConnectionState(ClientR.string.unable_to_connect, ClientR.string.error_need_ble_support_to_connect)
                        presenter.updateItems()
                    }
                } else if (item is GoogleFitConnectionListItem) {
                    // Google Fit always waits the same 200 ms before reloading, whichever way the
                    // switch moved.
                    presenter.googleFitConnectionOverviewPresenter.onBondStateChangedRequested(isBonded)
                    Handler().postDelayed({ presenter.updateItems() }, 200L)
                }
            }

            // Only NeoHealth cards respond to a card tap; other item types ignore it.
            override fun onCardClicked(item: ConnectionListItem) {
                if (item is NeoHealthConnectionListItem) {
                    presenter.neoHealthConnectionOverviewPresenter.navigateToDevice(item.device)
                }
            }

            // The left button has a different meaning per type: shop page for NeoHealth, info
            // dialog for Google Fit.
            override fun onLeftButtonClicked(item: ConnectionListItem) {
                if (item is NeoHealthConnectionListItem) {
                    presenter.neoHealthConnectionOverviewPresenter.navigateToShop(item.device)
                } else if (item is GoogleFitConnectionListItem) {
                    presenter.googleFitConnectionOverviewPresenter.displayInfoDialog()
                }
            }

            // The right button does the same as a card tap.
            override fun onRightButtonClicked(item: ConnectionListItem) {
                if (item is NeoHealthConnectionListItem) {
                    presenter.neoHealthConnectionOverviewPresenter.navigateToDevice(item.device)
                }
            }

            // Only Google Fit items have a tip that can be hidden.
            override fun onTipClicked(item: ConnectionListItem) {
                if (item is GoogleFitConnectionListItem) {
                    presenter.googleFitConnectionOverviewPresenter.hideTip()
                }
            }
        })
        findViewById<RecyclerView>(ClientR.id.connection_list).adapter = adapter
        // Lets the list handle system-window insets.
        findViewById<RecyclerView>(ClientR.id.connection_list).enableFitsSystemWindows()

        // The parent's view is set before the first updateItems call, and the child presenters get
        // theirs right after.
        presenter.view = this
        presenter.updateItems()
        presenter.googleFitConnectionOverviewPresenter.view = this
        presenter.neoHealthConnectionOverviewPresenter.view = this
    }

    override fun onPause() {
        super.onPause()

        // Release the subscriptions of the visible items and of the presenters
        for (i in 0 until adapter.itemCount) {
            // findViewHolderForAdapterPosition returns null for positions with no bound holder,
            // such as rows scrolled off screen, and the let skips them.
            val viewHolder = findViewById<RecyclerView>(ClientR.id.connection_list).findViewHolderForAdapterPosition(i) as ConnectionOverviewAdapter.ViewHolder?
            viewHolder?.let { it.subscriptions.clear() }
        }
        // Clears the parent and Google Fit presenter subscriptions; these must be set up again
        // after the pause.
        presenter.subscriptions.clear()
        presenter.googleFitConnectionOverviewPresenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // The presenter resumes first, then the list is rebuilt, so a return from a permission
        // screen or settings shows the current state.
        presenter.onResume()
        presenter.updateItems()

        // Logs a CONNECTION_OVERVIEW screen view on every resume, not only on the first display.
        presenter.firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.CONNECTION_OVERVIEW)
    }

    companion object
}
