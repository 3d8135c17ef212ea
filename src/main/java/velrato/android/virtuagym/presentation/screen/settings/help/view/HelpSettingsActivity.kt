/*
 * Offers four help actions, all handled by the presenter's feedbackOptionsPresenter: contact
 * support, report a bug, request a feature and rate the app. On creation it starts injectClub on a
 * main-thread scope. On destroy that scope is cancelled and the presenter's subscriptions are
 * ended.
 */
package velrato.android.virtuagym.presentation.screen.settings.help.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.settings.help.presenter.HelpSettingsPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Help and feedback: contact support, report a bug, suggest a feature, or rate the app.
 */
class HelpSettingsActivity : BaseActivity(), HelpSettingsPresenter.View {

    /** Work started by this screen; cancelled when it is destroyed. */
    private val screenScope = MainScope()

    @Inject lateinit var presenter: HelpSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_settings)
        // Injection must come before the presenter is read below.
        Injector.activityComponent(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.help)
        displayBackArrow(toolbar)

        val feedback = presenter.feedbackOptionsPresenter
        // Runs on screenScope, so it is cancelled if the screen is destroyed before it finishes.
        // The click handlers do not wait for it.
        screenScope.launch { feedback.injectClub() }
        findViewById<View>(R.id.contact_support).setOnClickListener { feedback.contactSupport() }
        // true for a bug report, false for a feature request.
        findViewById<View>(R.id.report_bug).setOnClickListener { feedback.sendBugOrFeatureEmail(true) }
        findViewById<View>(R.id.request_feature).setOnClickListener { feedback.sendBugOrFeatureEmail(false) }
        findViewById<View>(R.id.rate_app).setOnClickListener { feedback.openAppStore() }
    }

    override fun onDestroy() {
        super.onDestroy()
        screenScope.cancel()
        presenter.subscriptions.unsubscribe()
    }
}
