/*
 * Lists clubs and lets the user switch to one, acting as the view for CoachClubSwitcherPresenter.
 * onCreate builds the toolbar and list, wires club taps from the adapter to
 * presenter.switchToClub, and then registers itself with the presenter. Each onResume reloads
 * items and tracks the screen, while onPause forwards to the presenter. The presenter drives the
 * UI through the View callbacks: showClubs fills the adapter, showLoading and dismissLoading
 * manage the loading dialog, errors appear as message dialogs, and finishWithSuccess returns
 * RESULT_OK.
 */
package velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherAdapter
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_coach_club_switcher.*
import javax.inject.Inject

class CoachClubSwitcherActivity : BaseActivity(), CoachClubSwitcherPresenter.View {
    @Inject lateinit var presenter: CoachClubSwitcherPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var adapter: ClubSwitcherAdapter

    private var loadingDialog: LoadingDialog? = null

    /**
     * Plays a slide-out transition whenever the screen closes, including after a successful
     * switch.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
                velrato.android.coaching.R.anim.push_in_from_background_right,
                velrato.android.coaching.R.anim.push_out_to_right)
    }

    override fun showNetworkError() {
        val message = resources.getString(R.string.error_action_requires_network)
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showSwitchError() {
        val message = resources.getString(R.string.error_switching_club)
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showClubs(items: List<ClubSwitcherItem>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        // Each call creates a fresh dialog and overwrites the reference, so only the latest one
        // can be dismissed later.
        loadingDialog = dialogFactory.createLoadingDialog(getString(R.string.switching_club))
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun finishWithSuccess() {
        // RESULT_OK is set before finishing so the activity that started this one can see that the
        // switch succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_club_switcher)
        // Injection runs before any injected field is read below; the lateinit adapter, presenter
        // and dialog factory would throw if used earlier.
        Injector.activityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.club_mine_list_title)
        displayBackArrow(toolbar)
        ViewRxDataHelpers.elevateToolbarOnListScroll(list, toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, root_view)

        list.layoutManager = LinearLayoutManager(this)

        adapter.setListener(object : ClubSwitcherAdapter.Listener {
            override fun onClubClicked(item: ClubSwitcherItem) {
                presenter.switchToClub(item)
            }

        })
        list.setAdapter(adapter)
        ViewRxDataHelpers.enableFitsSystemWindows(list)

        // The view is attached only after the list and adapter are set up, so callbacks that touch
        // the adapter find it ready.
        presenter.setView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Items reload on every resume, not only on creation, so the list refreshes when the user
        // returns to the screen.
        presenter.loadItems()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_CLUB_SWITCHER)
    }
}
