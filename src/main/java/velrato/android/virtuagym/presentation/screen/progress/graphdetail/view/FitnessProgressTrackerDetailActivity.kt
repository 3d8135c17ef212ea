package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view

import android.os.Bundle
import velrato.android.common.presentation.progress.detail.view.ProgressTrackerDetailActivity
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter

/**
 * The metric graph of the fitness app: the common progress detail screen, with the fitness presenter
 * (navigator and the NeoHealth Onyx scale) joined to it.
 */
class FitnessProgressTrackerDetailActivity : ProgressTrackerDetailActivity(), FitnessProgressTrackerDetailPresenter.View {

    val fitnessPresenter = FitnessProgressTrackerDetailPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fitnessPresenter.view = this
    }

    override fun showProgress() = showLoading()

    override fun showGraph() = showContent()
}
