/*
 * Drives the sync area of the settings screen. It shows either a sync button or a no-network
 * state, and either the last sync time or a stored API error. startSyncTextUpdates refreshes that
 * text once a second for up to a minute after a recent sync, and skips ticks while isSyncing is
 * true. The sync callbacks in this package set isSyncing and call back into these methods, so view
 * must be assigned before any of them run.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter

import android.text.format.DateUtils
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var sessionHandler: SessionHandler

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    val subscriptions = CompositeSubscription()

    lateinit var view: View

    /**
     * Only one refresh timer runs at a time, because startSyncTextUpdates cancels the previous one
     * before it may start another.
     */
    private var syncTextSubscription: Subscription? = null

    var isSyncing: Boolean = false

    interface View {
        fun onLoggedOut()

        fun showLastSyncTime(text: CharSequence)
        fun showSyncButton()
        fun showNoNetwork()
        fun showApiError(errorMessage: String)
        fun showLoading()
        fun hideLoading()

        fun finish()
    }

    fun updateSyncAvailability() {
        if (networkDetector.isConnected()) {
            view.showSyncButton()
        } else {
            view.showNoNetwork()
        }
    }

    fun startSyncTextUpdates() {
        syncTextSubscription?.unsubscribe()
        val lastAutomaticSyncTime = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.SYNC).toMillis()
        // The difference is in milliseconds, so the 60000 check means the last sync was under a
        // minute ago. For example, 20000 starts the timer, while 90000 shows the text only once.
        val secondsElapsed = System.currentTimeMillis() - lastAutomaticSyncTime

        setLastSyncText()
        if (secondsElapsed < 60000) {
            val time = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
            // take(60) ends the timer after 60 one-second ticks.
            syncTextSubscription = ViewRxDataHelpers.subscribeSafely(ViewRxDataHelpers.applySchedulers(time.take(60))) {
                if (!isSyncing) {
                    // Update last sync text
                    setLastSyncText()
                }
            }
        }
    }

    fun setLastSyncText() {
        val latestApiErrorMessage = VelratoAppBase.prefs.preferences.getString("latest_api_error", null)
        // A non-empty stored API error is shown instead of the sync time, unless the account is a
        // test account.
        if (latestApiErrorMessage != null && latestApiErrorMessage.isNotEmpty() && !VelratoAppBase.prefs.hasTestAccount()) {
            view.showApiError(latestApiErrorMessage)
        } else {
            val lastSyncTime = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.SYNC).toMillis()
            // A timestamp of 0 or less means no sync is recorded, and a dash is shown instead.
            val relativeTimeSpanString = if (lastSyncTime > 0) {
                DateUtils.getRelativeTimeSpanString(lastSyncTime, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL)
            } else {
                "-"
            }
            view.showLastSyncTime(relativeTimeSpanString)
        }
    }
}
