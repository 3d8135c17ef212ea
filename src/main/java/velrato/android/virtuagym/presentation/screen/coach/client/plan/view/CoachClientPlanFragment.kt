package velrato.android.virtuagym.presentation.screen.coach.client.plan.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_coach_client_plan.*
import velrato.android.common.domain.sync.SyncBus
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter.CoachClientPlanPresenter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.virtuagym.client.android.R

/**
 * Plan tab of the coach client detail screen: the client's calendar (CoachClientDetailActivity reads its selected
 * day). What the activity browser opened from it (request 31) returns is saved for the client, shown on its day and
 * sent with the selected client's sync.
 */
class CoachClientPlanFragment : Fragment(R.layout.fragment_coach_client_plan), CoachClientPlanPresenter.View {

    lateinit var presenter: CoachClientPlanPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = (Injector.activityComponent(requireActivity()) as DaggerFitnessActivityComponent).let {
            CoachClientPlanPresenter().apply {
                activityBrowserResultSimpleHelper = it.createActivityBrowserResultSimpleHelper()
                userDetails = it.createUserDetails()
                syncBus = SyncBus()
                confirmationTextFactory = it.createConfirmationTextFactory()
                syncWorkerManager = it.createSyncWorkerManager()
                tabTipPrefsInteractor = it.createTabTipPrefsInteractor()
            }
        }
        presenter.view = this
        presenter.subscribeToSyncEvents()
    }

    override fun onDestroyView() {
        presenter.unsubscribeFromSyncEvents()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 31) presenter.onActivityAddedForClient(resultCode, data)
    }

    override fun showMessage(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    override fun showEmptyState() = reloadData()

    override fun reloadData() {
        calendar_widget?.refresh()
    }

    override fun showLoading() {
        calendar_widget?.showLoading()
    }

    override fun hideLoading() {
        calendar_widget?.hideLoading()
    }

    override fun showBlocked() {}

    /** The day with the added activities shows them; they are sent for the client at once. */
    override fun showRedirect(data: DiaryModifiedActivitiesData, reload: Boolean) {
        calendar_widget.updateDiaryData(data, reload)
        presenter.syncWorkerManager.appendSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
    }

    /** This tab shows no tip card. */
    override fun showTabTip() {}

    override fun hideTabTip() {}
}
