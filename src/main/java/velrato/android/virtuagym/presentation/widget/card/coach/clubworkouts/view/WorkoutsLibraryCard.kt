/*
 * Card with no content of its own. setupCard gives it a title and sends every tap on the card to
 * WorkoutsLibraryCardPresenter, which opens the workout browser at the current moment.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The coach home's workouts library card (beside the activity library card); a tap opens the workout browser.
 */
class WorkoutsLibraryCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs) {

    @Inject lateinit var presenter: WorkoutsLibraryCardPresenter

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun setupCard() {
        title = resources.getString(R.string.workouts)
        // The listener reads presenter at tap time, so injectDependencies must have run before any
        // tap.
        setCardClickListener { presenter.onCardClicked() }
    }
}
