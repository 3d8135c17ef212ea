/*
 * Card that shows the user's joined challenges by acting as ChallengeCardPresenter's View.
 * onContentReady attaches the card to the presenter and wires the show-all button. After that,
 * refresh lets the presenter load the challenges and call back showChallenges or showEmptyState.
 * The presenter's view is set only in onContentReady, so a refresh has to come after it.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.widget.card.challenge.presenter.ChallengeCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The challenges card of the plan screen: one row per joined challenge, or an invitation to join one.
 */
class ChallengeCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), ChallengeCardPresenter.View {

    @Inject lateinit var presenter: ChallengeCardPresenter

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        setContentView(R.layout.card_challenges)
    }

    override fun onContentReady() {
        presenter.view = this
        title = resources.getString(R.string.challenges)
        findViewById<View>(R.id.show_all).setOnClickListener { presenter.onShowAllClicked() }
    }

    fun refresh() = presenter.refresh()

    override fun showChallenges(challenges: List<Challenge>) {
        findViewById<View>(R.id.empty_state).visibility = View.GONE
        val list = findViewById<LinearLayout>(R.id.challenge_list)
        // The rows are rebuilt from scratch for each result, so a second load replaces the list
        // instead of adding to it.
        list.removeAllViews()
        challenges.forEach { challenge ->
            list.addView(ChallengeItemView(context, null).apply {
                setData(challenge)
                setOnClickListener { presenter.onChallengeClicked(challenge) }
            })
        }
    }

    override fun showEmptyState() {
        // Removes the old rows so that a list from an earlier load does not stay beneath the empty
        // state.
        findViewById<LinearLayout>(R.id.challenge_list).removeAllViews()
        findViewById<View>(R.id.empty_state).visibility = View.VISIBLE
    }
}
