/*
 * A card that starts the activity flow when it is tapped. setupCard sets the title and the content
 * layout, then registers a click listener that builds a flow configuration and hands it to the
 * injected presenter. The presenter comes from the fitness view component in injectDependencies,
 * and it has to be injected before the first tap because the field is lateinit.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryCardPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class ActivityLibraryCard constructor(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ActivityLibraryCardPresenter.View {

    @Inject
    lateinit var presenter: ActivityLibraryCardPresenter

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun onCardDestroyed() {

    }

    override fun setupCard() {
        title = resources.getString(R.string.activity_library)
        val contentView = View.inflate(context, R.layout.widget_activity_library, null)
        setContentView(contentView)
        setCardClickListener {
            // Every tap builds a new config planned for the moment of that tap, with energy
            // tracking, distance tracking and participants turned on.
            val flowConfig = ActivityFlowConfig.Builder()
                    .withPlannedFor(Timestamp.FACTORY.now())
                    .withEnergyTracking(true)
                    .withDistanceTracking(true)
                    .withParticipants(true)
                    .build()
            presenter.startFlow(flowConfig)
        }
        presenter.initialize(this)
    }

    override fun isExpandable(): Boolean {
        return true
    }

}
