/*
 * Shows the client basic-info form inside a wrapper activity and lets a presenter drive it.
 * createFragment builds the ClientBasicInfoFragment, onCreate injects dependencies and hands that
 * fragment to the presenter as its view, and the toolbar's save item is forwarded to the
 * presenter. onResume and onPause pair presenter.onResume with unSubscribe, so the presenter's
 * work is tied to the screen being in the foreground.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FragmentWrapperActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class EditClientBasicInfoActivity : FragmentWrapperActivity() {

    @Inject
    lateinit var presenter: EditClientBasicInfoPresenter

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Set by createFragment and read in onCreate; reading it before createFragment has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clientBasicInfoFragment: ClientBasicInfoFragment

    override fun createFragment(): Fragment {
        clientBasicInfoFragment = ClientBasicInfoFragment()
        return clientBasicInfoFragment
    }

    override fun setupToolbar() {
        super.setupToolbar()
        displayCancel(toolbar)
        // Leaves the title unset when no action bar is installed, which keeps the !! below from
        // failing.
        supportActionBar ?: return
        supportActionBar!!.title = getString(R.string.client_info_general_info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before presenter or keyboardHelper is touched, because both lateinit fields
        // stay unset until injection.
        Injector.fitnessActivityComponent(this).inject(this)
        keyboardHelper.attach(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(
            velrato.android.coaching.R.color.white_fifty_percent_alpha,
            findViewById<RelativeLayout>(R.id.screen_container)
        )

        presenter.setView(clientBasicInfoFragment)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_data, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                presenter.onSaveButtonPressed()
                return true
            }
            // Back navigation does not return true here, so it still falls through to
            // super.onOptionsItemSelected.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        presenter.unSubscribe()
    }

    override fun onResume() {
        super.onResume()

        // Has the system rebuild the options menu each time the screen comes back.
        invalidateOptionsMenu()

        presenter.onResume()
        presenter.trackAnalytics()
    }

    companion object
}
