/*
 * Passes an SSID and WPA key to WifiConnectInteractor, with results going to the listener set
 * beforehand.
 */
package velrato.android.virtuagym.domain.wifi.meraki

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor
import javax.inject.Inject

class MerakiWifiInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var wifiConnectInteractor: WifiConnectInteractor

    var listener: WifiConnectInteractor.Listener? = null

    fun connectToWifi(ssid: String?, wpaKey: String?) {
        // Nothing happens, and no callback fires, unless listener, ssid and wpaKey are all
        // non-null. The listener is handed over here, so replacing it later does not redirect this
        // connection.
        listener?.let { listener ->
            ssid?.let { ssid -> wpaKey?.let { wpaKey -> wifiConnectInteractor.connect(ssid, wpaKey, true, listener) } }
        }
    }
}
