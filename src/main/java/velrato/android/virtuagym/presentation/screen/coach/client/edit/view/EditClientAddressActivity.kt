/*
 * Screen for editing the selected client's address. The layout's address form serves as the
 * presenter's view, and the toolbar's save item triggers the save. The presenter is assembled in
 * onCreate from the activity component's factory methods and attached there, before the first
 * resume loads into the form.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import kotlinx.android.synthetic.main.activity_edit_client_address.*
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter
import velrato.virtuagym.client.android.R

/** Edits the selected client's address. */
class EditClientAddressActivity : BaseActivity(), EditClientAddressPresenter.View {

    internal lateinit var presenter: EditClientAddressPresenter

    /**
     * Backed by the layout's synthetic view, so it is valid only after setContentView.
     */
    override val addressForm: CoachClientAddressForm get() = address_form

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_client_address)

        // The activity component has no inject method for this screen: the presenter is built from its parts.
        presenter = (Injector.activityComponent(this) as DaggerFitnessActivityComponent).let {
            EditClientAddressPresenter().apply {
                interactor = it.newEditCoachClientInteractor()
                navigator = it.newNavigator()
                analyticsInteractor = it.newFirebaseAnalyticsInteractor()
            }
        }

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.client_info_address)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // Must be set before onResume, whose load callback writes into this form.
        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    /**
     * Save is consumed here. Home goes back and still falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            presenter.onSaveButtonPressed()
            return true
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clearing cancels a load or save in flight, so its callback cannot touch the form or
        // close the screen after the pause.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        // Each resume reloads the stored address, replacing anything typed into the form before
        // the pause.
        presenter.loadSelectedClientAddress()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_ADDRESS)
    }
}
