/*
 * Starts a Wi-Fi connection to a fixed network through WifiConnectInteractor and maps its
 * callbacks onto the smaller Listener interface. Once connected, it opens an external app by
 * package name. Set listener before calling connectToVirtualCycling. Callbacks read listener when
 * they fire, and a null listener silently drops them.
 */
package velrato.android.virtuagym.domain.wifi.basicfit.virtualcycling

import android.content.Context
import android.net.Network
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor
import javax.inject.Inject

class VirtualCyclingController @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var wifiConnectInteractor: WifiConnectInteractor

    var listener: Listener? = null

    fun connectToVirtualCycling() {
        wifiConnectInteractor.connect("TimeMachine", "", true, object : WifiConnectInteractor.Listener {
            override fun onUnsupported() {
                listener?.onConnectionFailed()
            }

            // The network argument is not used; the listener is told and the external app is launched.
            override fun onConnected(network: Network?) {
                listener?.onConnected()
                // The app is opened even when listener is null.
                externalActionHandler.openApp(PACKAGE_NAME_CYCLING_APP)
            }

            override fun onConnecting() {
                listener?.onConnecting()
            }

            // A timeout is reported as onDisconnected, so callers cannot tell it apart from a real
            // disconnect.
            override fun onTimeout() {
                listener?.onDisconnected()
            }

            // Wi-Fi being disabled and suggestions being added send no callback to listener.
            override fun onWifiDisabled() {}

            override fun onDisconnected() {
                listener?.onDisconnected()
            }

            override fun onSuggestionsAdded() {}
        })
    }

    interface Listener {
        fun onDisconnected()
        fun onConnecting()
        fun onConnectionFailed()
        fun onConnected()
    }

    companion object {
        const val PACKAGE_NAME_CYCLING_APP = "com.myeentertainment.appaudio"
    }
}
