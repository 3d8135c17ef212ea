/*
 * Hosts the club switcher list and implements the presenter's View. onCreate injects dependencies,
 * sets up the toolbar and list, and routes row taps through the adapter listener to
 * presenter.switchToClub. It then attaches itself to the presenter. Each onResume reloads the
 * clubs and tracks the screen, and onPause stops the presenter's subscriptions. A finished switch,
 * or picking the active club, ends the screen with RESULT_OK.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.view

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The user's clubs; choosing one makes it the active club.
 */
class ClubSwitcherActivity : BaseActivity(), ClubSwitcherPresenter.View {
    @Inject lateinit var presenter: ClubSwitcherPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var adapter: ClubSwitcherAdapter

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_switcher)
        // The presenter, dialog factory and adapter are lateinit, so injection has to happen
        // before the list setup below uses them.
        Injector.activityComponent(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.club_mine_list_title)
        displayBackArrow(toolbar)

        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        adapter.setListener(object : ClubSwitcherAdapter.Listener {
            override fun onClubClicked(item: ClubSwitcherItem) = presenter.switchToClub(item)
        })
        list.adapter = adapter
        // The view is set here, before onResume triggers loadItems, so the first results reach
        // showClubs.
        presenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume refreshes the list after returning from another screen; onPause
        // cancels a load still running.
        presenter.loadItems()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLUB_SWITCHER)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun showClubs(items: List<ClubSwitcherItem>) {
        adapter.setItems(items)
        // The whole list is redrawn, since setItems only swaps the list the adapter reads.
        adapter.notifyDataSetChanged()
    }

    override fun showNetworkError() = dialogFactory.createMessageDialog(getString(R.string.error_action_requires_network)).show()

    override fun showSwitchError() = dialogFactory.createMessageDialog(getString(R.string.error_switching_club)).show()

    override fun showLoading() {
        // The dialog is kept so that dismissLoading can close it later.
        loadingDialog = dialogFactory.createLoadingDialog(getString(R.string.switching_club)).also { it.show() }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun finishWithSuccess() {
        // RESULT_OK tells the caller a club is active, whether it was switched to or was already
        // selected.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
