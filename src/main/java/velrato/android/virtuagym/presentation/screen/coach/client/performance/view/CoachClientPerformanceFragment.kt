package velrato.android.virtuagym.presentation.screen.coach.client.performance.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_coach_client_performance.*
import velrato.android.common.domain.sync.SyncBus
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter.CoachClientPerformancePresenter
import velrato.virtuagym.client.android.R

/** Performance tab of the coach client detail screen: the client's activity history, shown again when the tab shows and after each client sync. */
class CoachClientPerformanceFragment : Fragment(R.layout.fragment_coach_client_performance), CoachClientPerformancePresenter.View {

    lateinit var presenter: CoachClientPerformancePresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = Injector.activityComponent(requireActivity()) as DaggerFitnessActivityComponent
        presenter = CoachClientPerformancePresenter().also {
            it.clubFeatures = component.createClubFeatures(); it.userDetails = component.createUserDetails()
            it.tabTipPrefsInteractor = component.createTabTipPrefsInteractor(); it.syncWorkerManager = component.createSyncWorkerManager()
            it.syncBus = SyncBus(); it.view = this
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeToSyncBus()
        refreshData() // a sync may have ended while another tab was shown
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun showLoading() {}

    override fun showEmptyState() {}

    override fun hideLoading() {}

    override fun showError() {}

    override fun refreshData() {
        history_card?.subscribeAndReload()
    }

    /** This tab shows no tip card. */
    override fun showTip() {}
}
