/*
 * Shows a support-access switch screen and acts as the presenter's view. onCreate injects
 * dependencies, builds the toolbar and wires the switch row to confirmation dialogs. onResume
 * starts each load through the presenter, and onPause drops the presenter's subscriptions. The
 * presenter drives the screen by calling back the view methods below, which set the switch and
 * subtitle, fade panels and show or hide a blocking progress dialog. The switch's checked state is
 * set only by showAccessDate and showAccessNotGranted.
 */
package velrato.android.common.presentation.screen.grantaccess.view

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.features.common.R

import java.text.DateFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_grant_access_settings.*

class GrantAccessSettingsActivity : BaseActivity(), GrantAccessSettingsPresenter.View {

    @Inject
    lateinit var presenter: GrantAccessSettingsPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accent: AccentColor

    // Null until showSettings first runs; hideProgress is a no-op while it is null.
    private var loadingDialog: LoadingDialog? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grant_access_settings)

        // Must run before anything reads the lateinit fields, or they throw on access.
        CommonInjector.getComponent(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.grant_access_for_support)
        displayBackArrow(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        ViewRxDataHelpers.setHtmlText(info, getString(R.string.grant_access_description))

        // Reads the switch state without changing it. A checked switch asks to revoke, and an
        // unchecked one asks to grant.
        grant_access_switch_container.setOnClickListener {
            if (grant_access_switch.isChecked) {
                presenter.view.showEmptyState()
            } else {
                presenter.view.showGrantingProgress()
            }
        }

        // Assigned last in onCreate, so the click handler above and onResume find the view already
        // attached.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        // Shows the loader and fades out the no-connection panel (via showRetry) before each
        // reload.
        presenter.view.apply {
            showLoader()
            showRetry()
        }

        presenter.loadGrantAccessDetails()

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_GRANT_ACCESS)
    }

    override fun onPause() {
        super.onPause()

        // Cancels pending presenter work while paused; onResume starts a fresh load, so nothing is
        // resumed.
        presenter.subscriptions.clear()
        // Dismisses a blocking progress dialog that would otherwise outlive the paused screen.
        hideProgress()
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun showContent() {
        fadeIn(container)
    }

    override fun showEmptyState() {
        dialogFactory.createPromptDialog(R.string.dialog_confirmation_title, R.string.revoke_access)
            .apply {
                listener = object : OkCancelDialog.Listener {
                        override fun onCancel(dialog: Dialog?) {
                            dialog?.cancel()
                        }

                        // Only OK triggers the revoke; cancelling leaves the access untouched.
                        override fun onOk(dialog: Dialog?) {
                            presenter.revokeAccess()

                            dialog?.dismiss()
                        }
                    }
            }
            .show()
    }

    override fun showGrantingProgress() {
        dialogFactory.createPromptDialog(R.string.dialog_confirmation_title, R.string.grant_access)
            .apply {
                positiveButtonText = getString(R.string.accept)
                negativeButtonText = getString(R.string.decline)

                listener = object : OkCancelDialog.Listener {
                    override fun onCancel(dialog: Dialog?) {
                        dialog?.cancel()
                    }

                    override fun onOk(dialog: Dialog?) {
                        presenter.grantAccess()

                        dialog?.dismiss()
                    }
                }

                // Fires when the dialog is cancelled (the Cancel button or back) but not when it
                // is dismissed after OK. The switch is reset to unchecked then.
                setOnCancelListener {
                    presenter.view.showAccessNotGranted()
                }
            }
            .show()
    }

    override fun showAccessDate(accessUntil: Timestamp) {
        grant_access_switch.isChecked = true

        // Medium date with short time in the default locale.
        val formattedDate = DateFormat
            .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            .format(accessUntil.toDate())

        grant_access_subtitle.text = getString(R.string.granted_till, formattedDate)
        ViewRxDataHelpers.visible(grant_access_subtitle)
    }

    override fun showAccessNotGranted() {
        grant_access_switch.isChecked = false
        // Clears the old expiry text so a later grant cannot show a stale date.
        grant_access_subtitle.text = null
        ViewRxDataHelpers.gone(grant_access_subtitle)
    }

    override fun showRetryOption() {
        fadeIn(no_connection)
    }

    override fun showRetry() {
        fadeOut(no_connection)
    }

    override fun showLoadError() {
        fadeOut(container)
    }

    override fun showSettings() {
        // Each call builds a new dialog tinted with the injected accent colour.
        loadingDialog = LoadingDialog(this, R.string.please_wait).apply {
            tintColor = accent.color
        }
        // Not cancelable, so only hideProgress (also run from onPause) can close it.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showError(error: String) {
        dialogFactory.createMessageDialog(error).show()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the closing slide-out animation replaces the default one.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // Only alpha is animated over 200 ms; the view's visibility is left unchanged.
    fun fadeIn(view: View) {
        view.animate().alpha(1f).duration = 200L
    }

    fun fadeOut(view: View) {
        view.animate().alpha(0f).duration = 200L
    }

}
