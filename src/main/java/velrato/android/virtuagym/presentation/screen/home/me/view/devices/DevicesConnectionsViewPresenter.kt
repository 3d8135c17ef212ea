/*
 * Holds the dependencies and view contract for the devices and connections section. The navigator,
 * connection overview model, user details and NeoHealthOnyx fields are filled by injection, while
 * View lists the loading, error, empty and list states the screen can be put into.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import javax.inject.Inject

class DevicesConnectionsViewPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var connectionOverviewModel: ConnectionOverviewModel
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var neoHealthOnyx: NeoHealthOnyx

    /**
     * Must be assigned before it is first read, since reading an unset lateinit property throws.
     */
    lateinit var view: View

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun showEmptyState()
        fun showConnections(connections: List<ConnectionListItem>)
        /** Whether the devices card is left out for the user's club. */
        fun shouldHideDevices(): Boolean
    }
}
