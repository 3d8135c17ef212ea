/*
 * Connects the device to a given Wi-Fi network and reports progress through a Listener, taking one
 * of two paths by SDK level. Below Q it waits for location to be enabled, turns Wi-Fi on and polls
 * until it is on, writes or updates a saved WifiConfiguration ranked above every other saved
 * network, enables it, and polls every 250 ms for up to 30 s until the current Wi-Fi SSID matches.
 * On Q and above it adds a WifiNetworkSuggestion and waits for the post-connection broadcast. The
 * fields ssid, wpaKey and hidden are set by each connect call, and stopChecks resets the pending
 * flag, the check loop and connectedNetwork.
 */
package velrato.android.virtuagym.data.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler

import com.belvevia.certificatetransparency.subscribeSafely

import velrato.android.logging.Logger
import velrato.android.virtuagym.data.location.LocationSettingsController

import rx.subscriptions.CompositeSubscription

import java.util.Collections

import javax.inject.Inject

/**
 * All collaborators are field-injected lateinit properties, so they must be filled by the injector
 * before connect or any check runs, or Kotlin throws UninitializedPropertyAccessException.
 */
class WifiConnectInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var wifiManager: WifiManager

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    @Inject
    lateinit var locationSettingsController: LocationSettingsController

    /**
     * Drives the Wi-Fi-enable polling. It is kept apart from timerHandler so that cancelling the
     * connection check never removes the enable poll. The no-argument Handler binds to the
     * constructing thread's Looper.
     */
    var handler: Handler = Handler()
    private val timerHandler = Handler()

    /**
     * Held without quotes; every comparison with the system's SSID wraps it in double quotes.
     */
    private var ssid = ""
    private var wpaKey = ""
    private var hidden = false

    /**
     * True from the moment Wi-Fi is confirmed on and the config is being written, until
     * stopChecks; while true, a repeated below-Q connect does not start a second flow.
     */
    private var connectPending = false
    /**
     * Built lazily and reused for every re-post; null means no check loop is active.
     */
    private var connectionCheck: Runnable? = null
    /**
     * Starts as a no-op so the first removeCallbacks in enableWifi has a runnable to pass.
     */
    private var enableWifiRunnable = Runnable { }
    /**
     * Set by isConnected on a match and cleared by stopChecks, so callers read it before calling
     * stopChecks.
     */
    private var connectedNetwork: Network? = null

    private val subscriptions = CompositeSubscription()

    private var listener: Listener? = null

    /** The receiver of the last suggestion's post-connection broadcast, until it arrives. */
    private var suggestionReceiver: BroadcastReceiver? = null

    /**
     * The runnable captures timeStarted only when it is created, so later calls reuse the first
     * deadline. For example, a retry through enableNetwork passes the current time, but the check
     * still times out 30000 ms after the first start, which is about 120 checks at 250 ms.
     */
    fun scheduleConnectionCheck(timeStarted: Long) {
        if (connectionCheck == null) {
            connectionCheck = object : Runnable {
                override fun run() {
                    Logger.writeLog("Wifi : ...", "WIFI")
                    if (isConnected()) {
                        Logger.writeLog("Wifi : CONNECTION SUCCESSFUL!", "WIFI")
                        listener?.onConnected(connectedNetwork!!)
                        stopChecks()
                    } else if (System.currentTimeMillis() <= timeStarted + TIMEOUT_MILLIS) {
                        // Set when Wi-Fi is up but on another SSID; if no Wi-Fi network exists
                        // yet, the loop simply checks again.
                        var needsRetry = false

                        // only the first wifi network is checked
                        for (network in connectivityManager.allNetworks) {
                            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                            if (networkCapabilities?.hasTransport(TRANSPORT_WIFI) == true) {
                                val currentSsid = wifiManager.getConnectionInfo().getSSID()
                                // Compared in quoted form, for example ssid Gym against "Gym",
                                // matching how isConnected and the saved config store it.
                                if (currentSsid != "\"$ssid\"") {
                                    Logger.writeLog("Wifi : trying to connect to : " + currentSsid, "WIFI")
                                    needsRetry = true
                                }
                                break
                            }
                        }
                        if (needsRetry) {
                            Logger.writeLog("Wifi : retry connecting to wifi", "WIFI")
                            // Re-enabling disconnects and reselects the saved config, then
                            // re-posts this same runnable through scheduleConnectionCheck, so each
                            // run posts at most one follow-up.
                            enableNetwork()
                        } else {
                            scheduleConnectionCheck(timeStarted)
                        }
                    } else {
                        Logger.writeLog("Wifi : timeout reached", "WIFI")
                        // Checks are stopped before onTimeout so that a listener calling connect
                        // again finds no pending state.
                        stopChecks()
                        listener?.onTimeout()
                    }
                }
            }
        }
        connectionCheck?.let {
            timerHandler.postDelayed(it, CHECK_INTERVAL)
        }
    }

    companion object {
        /**
         * The enable poll runs at most 31 times (one immediate attempt plus 30 retries at 100 ms),
         * about 3 s. The connection check runs every 250 ms until 30 s have passed.
         */
        const val WIFI_ENABLE_INTERVAL = 100L
        const val WIFI_ENABLE_MAX_RETRY = 30
        const val TIMEOUT_MILLIS = 30000L
        const val CHECK_INTERVAL = 250L
    }

    /**
     * Stores all arguments before branching, so the latest call's ssid, key and listener replace
     * any earlier ones, even for a flow still running.
     */
    fun connect(ssid: String, wpaKey: String, isHidden: Boolean, listener: Listener) {
        // Captured before overwriting so the below-Q branch can tell whether the same network is
        // being requested again.
        val previousSsid = this.ssid
        this.ssid = ssid
        this.hidden = isHidden
        this.wpaKey = wpaKey
        this.listener = listener

        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                // A pending connect is kept only when it targets the same ssid as the earlier call.
                val reset = (connectPending && previousSsid == ssid)
                // For example, connect("A") while A is pending keeps the flow running and only
                // rechecks isConnected, while connect("B") cancels A's subscription and check loop
                // and clears the pending flag.
                if (!reset) {
                    stopChecks()
                }
                // Already on the target network: it is reported at once, and no config is written.
                if (isConnected()) {
                    Logger.writeLog("Wifi : CONNECTION SUCCESSFUL!", "WIFI")
                    this@WifiConnectInteractor.listener?.onConnected(connectedNetwork!!)
                    stopChecks()
                } else if (!connectPending) {
                    // Drops an earlier location subscription so that only one enable flow
                    // continues.
                    subscriptions.clear()
                    val enableLocationObservable = locationSettingsController.enableLocation()
                    Logger.writeLog("Wifi : enabling location", "WIFI")
                    subscriptions.add(
                            enableLocationObservable.subscribeSafely { isEnabled ->
                                if (isEnabled) {
                                    Logger.writeLog("Wifi : enabling location successful", "WIFI")
                                    enableWifi {
                                        // The pending flag is set only here, so a repeat connect
                                        // made while location or Wi-Fi is still being enabled
                                        // starts a new flow; the old enable poll is then removed
                                        // in enableWifi.
                                        connectPending = true
                                        this@WifiConnectInteractor.listener?.onConnecting()

                                        Logger.writeLog("Wifi : update wifi network config", "WIFI")

                                        val existingConfig = findConfiguredNetwork()
                                        // A fresh config is built each time, so no security
                                        // settings carry over from an existing entry; only its
                                        // networkId is reused below.
                                        val wifiConfig = WifiConfiguration()
                                        wifiConfig.SSID = "\"${this.ssid}\""
                                        // Saved as disabled; enableNetwork switches it on
                                        // afterwards.
                                        wifiConfig.status = WifiConfiguration.Status.DISABLED
                                        var maxPriority = 0
                                        for (config in wifiManager.configuredNetworks) {
                                            if (config.priority > maxPriority) {
                                                maxPriority = config.priority
                                            }
                                        }
                                        // One above the highest saved priority; for example, saved
                                        // priorities 3 and 7 give 8.
                                        var newPriority = maxPriority + 1
                                        // Renumbers every saved network 0..n-1 in ascending
                                        // priority and gives the new one n. For example, 5, 999998
                                        // and 12 become 0, 2 and 1, and the new network gets 3.
                                        if (newPriority >= 999999) { // priority limit reached, renumber existing networks
                                            val list = wifiManager.configuredNetworks
                                            Collections.sort(list) { o1, o2 -> o1.priority - o2.priority }
                                            for (i in 0 until list.size) {
                                                val config = list[i]
                                                config.priority = i
                                                wifiManager.updateNetwork(config)
                                            }

                                            newPriority = list.size
                                        }
                                        wifiConfig.priority = newPriority
                                        wifiConfig.hiddenSSID = hidden
                                        wifiConfig.allowedProtocols.clear()
                                        wifiConfig.allowedKeyManagement.clear()
                                        wifiConfig.allowedPairwiseCiphers.clear()
                                        wifiConfig.allowedGroupCiphers.clear()
                                        wifiConfig.allowedAuthAlgorithms.clear()

                                        // A non-empty key gives a WPA/WPA2-PSK network with CCMP
                                        // or TKIP; an empty key gives an open network. The
                                        // passphrase is quoted because WifiConfiguration reads a
                                        // quoted value as an ASCII passphrase.
                                        if (this.wpaKey.isNotEmpty()) {
                                            wifiConfig.preSharedKey = "\"${this.wpaKey}\""

                                            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                                            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)

                                            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)

                                            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                                            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)

                                            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                                            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                                            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                                            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)

                                            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                                        } else {
                                            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                                        }
                                        // The match is by SSID, either bare or quoted, so an
                                        // existing saved entry is overwritten instead of
                                        // duplicated.
                                        if (existingConfig == null) {
                                            wifiManager.addNetwork(wifiConfig)
                                        } else {
                                            // The update uses the new config object, carrying the
                                            // networkId of existingConfig.
                                            wifiConfig.networkId = existingConfig.networkId
                                            wifiManager.updateNetwork(wifiConfig)
                                        }
                                        // Looks the config up again by SSID; if the add or update
                                        // did not store it, the listener gets onTimeout.
                                        enableNetwork()
                                    }
                                } else {
                                    // A refusal is only logged: the listener is not told, and the
                                    // pending flag stays false.
                                    Logger.writeLog("Wifi : enabling location failed", "WIFI")
                                }
                            })
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // This path does not try to switch Wi-Fi on; it tells the listener and returns
                // before building any suggestion.
                if (!wifiManager.isWifiEnabled) {
                    listener.onWifiDisabled()
                    return
                }
                // setIsAppInteractionRequired(true) is what makes the system send the
                // post-connection broadcast that the receiver below waits for.
                val builder = WifiNetworkSuggestion.Builder()
                        .setIsHiddenSsid(hidden)
                        .setSsid(this.ssid)
                        .setIsAppInteractionRequired(true)
                // Without a key the suggestion is for an open network. Here the passphrase is
                // passed unquoted, unlike the below-Q config.
                if (this.wpaKey.isNotEmpty()) {
                    builder.setWpa2Passphrase(this.wpaKey)
                }
                val suggestion: WifiNetworkSuggestion = builder.build()

                // The status is recorded whatever its value, and onSuggestionsAdded follows even
                // when the status is not success.
                val status = wifiManager.addNetworkSuggestions(listOf(suggestion))
                Logger.recordException(NetworksSuggestionException("WifiManager addNetworkSuggestions result: $status"))

                this.listener?.onSuggestionsAdded()
                // Optional (Wait for post connection broadcast to one of your suggestions)
                val intentFilter = IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)
                val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // Ignores any other action that might reach this receiver.
                        if (!intent.action.equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                            return
                        }
                        // This path has no Network object to pass, so listeners must accept null.
                        // It also has no timeout, so onTimeout is never sent here.
                        this@WifiConnectInteractor.listener?.onConnected(null)
                        this@WifiConnectInteractor.context.unregisterReceiver(this)
                        suggestionReceiver = null
                    }
                }
                // One receiver at a time: an earlier call's is removed before this one is registered,
                // and each removes itself once its broadcast arrived.
                suggestionReceiver?.let { this@WifiConnectInteractor.context.unregisterReceiver(it) }
                suggestionReceiver = broadcastReceiver
                this@WifiConnectInteractor.context.registerReceiver(broadcastReceiver, intentFilter)
            }
            else -> {
                listener.onUnsupported()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun enableNetwork() {
        // disconnect followed by enableNetwork(id, true) makes the system try this network rather
        // than staying on the current one. The check loop then starts with the current time as its
        // start.
        val existingConfig = findConfiguredNetwork()
        if (existingConfig != null) {
            Logger.writeLog("Wifi : enable network ${existingConfig.SSID}", "WIFI")
            wifiManager.disconnect()
            wifiManager.enableNetwork(existingConfig.networkId, true)
            Logger.writeLog("Wifi : start interval check for connection", "WIFI")
            scheduleConnectionCheck(System.currentTimeMillis())
        } else {
            Logger.writeLog("Wifi : no config found", "WIFI")
            // No check is scheduled, so this reports the failure at once.
            listener?.onTimeout()
        }
    }

    /**
     * The retry counter is local to each call. The first check runs immediately, so Wi-Fi gets
     * about 3 s to come on. If it never does, this is only logged: the callback never runs and the
     * listener hears nothing.
     */
    private fun enableWifi(callback: () -> Unit) {
        Logger.writeLog("Wifi : enabling wifi", "WIFI")

        wifiManager.setWifiEnabled(true)

        var retry = 0
        // Cancels a poll left by an earlier call so that only the latest callback can fire.
        handler.removeCallbacks(enableWifiRunnable)
        enableWifiRunnable = object : Runnable {
            override fun run() {
                if (wifiManager.isWifiEnabled) {
                    Logger.writeLog("Wifi : enabling wifi successful", "WIFI")
                    callback()
                } else {
                    Logger.writeLog("Wifi : enabling wifi schedule retry", "WIFI")
                    if (retry < WIFI_ENABLE_MAX_RETRY) {
                        handler.postDelayed(enableWifiRunnable, WIFI_ENABLE_INTERVAL)
                        retry++
                    } else {
                        Logger.writeLog("Wifi : enabling wifi failed", "WIFI")
                    }
                }
            }
        }
        handler.post(enableWifiRunnable)
    }

    @SuppressLint("MissingPermission")
    private fun findConfiguredNetwork(): WifiConfiguration? {
        var existingConfig: WifiConfiguration? = null
        wifiManager.configuredNetworks?.let { configured ->
            for (config in configured) {
                if (config.SSID != null &&
                        (config.SSID == this.ssid || config.SSID == "\"" + this.ssid + "\"")) {
                    existingConfig = config
                    break
                }
            }
        }
        return existingConfig
    }

    /**
     * Does not cancel the Wi-Fi-enable poll or a registered suggestion receiver; they keep
     * running.
     */
    fun stopChecks() {
        subscriptions.clear()

        connectionCheck?.let {
            timerHandler.removeCallbacks(it)
            connectionCheck = null
        }

        connectPending = false

        connectedNetwork = null
    }

    @SuppressLint("MissingPermission")
    fun isConnected(): Boolean {
        Logger.writeLog("Wifi : -----------------------", "WIFI")
        if (wifiManager.isWifiEnabled) {
            connectivityManager.allNetworks.forEach { network ->
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities?.hasTransport(TRANSPORT_WIFI) == true) {
                    val info = wifiManager.getConnectionInfo()
                    Logger.writeLog("Wifi : ssid : " + info.getSSID(), "WIFI")
                    if (info.getSSID() == "\"$ssid\"") {
                        connectedNetwork = network
                        return true
                    } else {
                        Logger.writeLog("Wifi : connected to different network", "WIFI")
                    }
                    return false
                }
            }
        }
        Logger.writeLog("Wifi : no active wifi connection", "WIFI")
        return false
    }

    /**
     * The below-Q path uses onConnecting, onConnected with a non-null network, and onTimeout. The
     * Q-and-above path uses onWifiDisabled, onSuggestionsAdded and onConnected(null).
     */
    interface Listener {
        fun onUnsupported()
        fun onSuggestionsAdded()
        fun onWifiDisabled()
        fun onConnected(network: Network?)
        fun onConnecting()
        fun onDisconnected()
        fun onTimeout()
    }

    /**
     * Carries the suggestion status text to Logger.recordException; it is passed there, not
     * thrown.
     */
    internal class NetworksSuggestionException(override val message: String) : Throwable(message = message)
}
