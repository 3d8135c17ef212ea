/*
 * Activity hosting the bank-details form for the selected client, with the work done by
 * EditClientBankPresenter. onCreate injects dependencies and attaches this activity as the
 * presenter's view. Each onResume reloads the bank details and tracks the screen, and onPause
 * clears the presenter's subscriptions. Tapping save is passed on to the presenter.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_edit_client_bank.*

import javax.inject.Inject

class EditClientBankActivity : BaseActivity(), EditClientBankPresenter.View {

    @Inject internal lateinit var presenter: EditClientBankPresenter

    /**
     * Exposes the layout's bank_form so the presenter can read and fill it.
     */
    override val bankForm: CoachClientBankForm get() = bank_form

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_client_bank)

        // Must run before the presenter is used, because the lateinit field throws until it is
        // injected.
        Injector.activityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.client_info_bank_details)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated into the toolbar, not into the menu passed in.
        toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Copies the form into the selected client and saves it
            presenter.onSaveButtonPressed()
            return true
        }

        // Home triggers onBackPressed but then still falls through to the super call.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so loads started in onResume are dropped while the activity is
        // paused.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()

        // Runs on each resume, so the form is refilled after every return to this screen.
        presenter.loadSelectedClientBankDetails()

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_BANK)
    }
}
