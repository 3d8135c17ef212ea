/*
 * Shows an account-screen card that lists the user's enabled device connections or, failing that,
 * one of two empty states. setupView inflates the layout, wires the list and adapter and registers
 * this card as the presenter's view. loadData then reads the presenter's connection model, user
 * details and neoHealthOnyx and answers through presenter.view, which is this card. Taps on rows
 * or on the action button go to the presenter's navigator.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionListItem
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.list.ActiveConnectionsAdapter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_devices_connections.view.*
import javax.inject.Inject

class DevicesConnectionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), DevicesConnectionsViewPresenter.View {

    @Inject
    lateinit var presenter: DevicesConnectionsViewPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    lateinit var adapter: ActiveConnectionsAdapter

    /**
     * Fills the injected presenter and clubFeatures from the view component, and neither can be
     * read before this runs.
     */
    public override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    /**
     * Needs setupView to have run, because every branch reaches this card only through
     * presenter.view.
     */
    public override fun loadData() {
        val enabledItems = presenter.connectionOverviewModel.getListItems().filter { it.isEnabled }
        if (enabledItems.isNotEmpty()) {
            presenter.view.showConnections(enabledItems)
        } else if (presenter.userDetails.isCoachingClient()) {
            if (presenter.neoHealthOnyx.isConnected()) {
                presenter.view.showEmptyState()
                presenter.view.showLoading()
            } else {
                presenter.view.hideLoading()
            }
        } else {
            presenter.view.showError()
        }
    }

    public override fun setupView() {
        title = resources.getString(R.string.my_devices)
        setContentView(View.inflate(context, R.layout.widget_devices_connections, null))

        setupShowAllButton()
        list.layoutManager = LinearLayoutManager(context)
        val margin = resources.getDimensionPixelSize(R.dimen.navigation_item_spacing)
        list.addItemDecoration(
            VerticalSpaceItemDecoration(
                margin
            )
        )
        // Taps route by item type: a NeoHealth row opens its own device's connection screen, and
        // any other row opens the connection overview.
        adapter = ActiveConnectionsAdapter(object : ActiveConnectionsAdapter.Listener {
            override fun onConnectionClicked(connectionListItem: ConnectionListItem) {
                if (connectionListItem is NeoHealthConnectionListItem) {
                    presenter.navigator.navigateToNeoHealthConnection(connectionListItem.device)
                } else {
                    presenter.navigator.navigateToConnectionOverview()
                }
            }
        })
        list.adapter = adapter
        // loadData depends on this assignment to reach the card.
        presenter.view = this
    }

    fun setupShowAllButton() {
        // The label comes from the coaching module's resources, not this app's R.
        val showAllButtonLabel = resources.getString(velrato.android.coaching.R.string.show_all)
        setActionButton(showAllButtonLabel, OnClickListener {
            presenter.navigator.navigateToConnectionOverview()
        })
    }

    /**
     * Sets the coaching-app empty state, whose tap opens the connection overview, and loadData
     * uses it for connected coaching clients.
     */
    override fun showLoading() {
        setEmptyState(
            R.drawable.ic_devices_connections_coaching_app,
            R.string.devices_connections_empty_state_coaching_app,
            OnClickListener {
                presenter.navigator.navigateToConnectionOverview()
            })
    }

    override fun hideLoading() {
        ViewRxDataHelpers.gone(this)
    }

    override fun showError() {
        setEmptyState(R.drawable.ic_devices_connections, R.string.devices_connections_empty_state, OnClickListener {
            presenter.navigator.navigateToConnectionOverview()
        })
    }

    override fun showEmptyState() {
        ViewRxDataHelpers.visible(this)
    }

    override fun showConnections(connectionsItems: List<ConnectionListItem>) {
        // Swaps the whole list and redraws every row.
        adapter.items = connectionsItems
        adapter.notifyDataSetChanged()
        hideEmptyState()
        setupShowAllButton()
    }

    /**
     * True unless the club's features mark it as non-fitness.
     */
    override fun shouldHideDevices(): Boolean {
        return !clubFeatures.isNonFitness()
    }
}
