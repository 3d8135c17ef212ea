/*
 * Shows the settings menu and runs a manual sync. The presenter is built by hand in onCreate from
 * the activity component, and its dependencies and view are set before anything uses them. Menu
 * rows open screens through the presenter's navigator. onResume starts the presenter's sync
 * updates and onPause clears its subscriptions. The sync button enqueues a full sync and follows
 * its work state until it finishes. Logout runs on a coroutine scope that is cancelled in
 * onDestroy.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.work.WorkInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.SettingsPresenter
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.logout
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.syncCompletedCallback
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.syncWorkInfoCallback
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The settings menu: account, training, notification, privacy, support access, devices and help settings,
 * a manual sync with the time of the last one, and logout.
 */
class SettingsActivity : BaseActivity(), SettingsPresenter.View {

    /** Work started by this screen; cancelled when it is destroyed. */
    private val screenScope = MainScope()

    @Inject lateinit var presenter: SettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // The cast throws ClassCastException if the activity component is of another type; the
        // getters used below belong to this class.
        val component = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        // No inject call is made here, so this assignment is what sets the lateinit presenter.
        presenter = SettingsPresenter().apply {
            navigator = component.getNavigator()
            networkDetector = component.createNetworkDetector()
            sessionHandler = component.applicationComponent.sessionHandler()
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
            syncWorkerManager = component.createSyncWorkerManager()
            view = this@SettingsActivity
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.settings)
        displayBackArrow(toolbar)

        onClick(R.id.account_settings) { presenter.navigator.openAccountSettings() }
        onClick(R.id.training_settings) { presenter.navigator.openTrainingSettings() }
        onClick(R.id.notification_settings) { open(NotificationSettingsActivity::class.java) }
        onClick(R.id.privacy_settings) { open(UserPrivacySettingsActivity::class.java) }
        onClick(R.id.grant_access_settings) { open(GrantAccessSettingsActivity::class.java) }
        onClick(R.id.connections_settings) { presenter.navigator.openConnectionOverview() }
        onClick(R.id.help_settings) { open(HelpSettingsActivity::class.java) }
        onClick(R.id.dev_settings) { presenter.navigator.openDevSettings() }
        onClick(R.id.sync_button) { startSync() }
        // logout suspends, so it runs on screenScope and is cancelled if the screen is destroyed
        // first.
        onClick(R.id.logout_button) { screenScope.launch { presenter.logout() } }
    }

    override fun onResume() {
        super.onResume()
        // This is started again on every resume because onPause clears the presenter's
        // subscriptions.
        presenter.updateSyncAvailability()
        presenter.startSyncTextUpdates()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS)
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    private fun onClick(id: Int, action: () -> Unit) = findViewById<View>(id).setOnClickListener { action() }

    private fun open(screen: Class<*>) = presenter.navigator.startActivity(Intent(this, screen))

    private fun startSync() {
        showLoading()
        // Observed with this activity as lifecycle owner, so observation stops when the screen is
        // destroyed. Each emission is a list of work infos: only the last one is used, and an
        // empty list does nothing.
        presenter.syncWorkerManager.appendSync(FitnessSyncWorkerType.FULL_SYNC.type).observe(this) { infos ->
            infos.lastOrNull()?.let { info ->
                syncWorkInfoCallback(presenter)(info)
                // isFinished is true for succeeded, failed and cancelled work, so the loader is
                // hidden whatever the outcome.
                if (info.state.isFinished) {
                    hideLoading()
                    syncCompletedCallback(presenter)()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The account screen (Navigator.openAccountSettings, request 18) may have changed the profile: sync sends it.
        if (requestCode == 18 && resultCode == RESULT_OK) startSync()
    }

    override fun onLoggedOut() {
        presenter.subscriptions.clear()
    }

    override fun showLastSyncTime(text: CharSequence) {
        findViewById<TextView>(R.id.last_sync_text).text = text
    }

    override fun showSyncButton() {
        findViewById<View>(R.id.sync_button).isEnabled = true
    }

    override fun showNoNetwork() {
        // The sync button stays disabled until showSyncButton runs. The no network text stays
        // until showLastSyncTime or showApiError replaces it.
        findViewById<View>(R.id.sync_button).isEnabled = false
        findViewById<TextView>(R.id.last_sync_text).setText(R.string.error_no_network_connection)
    }

    override fun showApiError(errorMessage: String) {
        // The error replaces the last sync text; the sync button's enabled state is not changed.
        findViewById<TextView>(R.id.last_sync_text).text = errorMessage
    }

    override fun showLoading() {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, which also ends a logout that is still running.
        screenScope.cancel()
        super.onDestroy()
    }
}
