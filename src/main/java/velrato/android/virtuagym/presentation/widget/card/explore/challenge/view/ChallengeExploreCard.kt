/*
 * Wires BaseCardView's hooks to ChallengeExploreCardPresenter. loadContent loads the challenges,
 * subscribe starts listening for challenge taps, and onViewDetached stops listening. The content
 * is a horizontal RecyclerView built in code around a ChallengeExploreCardAdapter. showChallenges
 * makes the card visible and hands the items to the adapter, while an empty result hides the whole
 * card.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter.ChallengeExploreCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The explore screen's challenges card: a horizontal row of club-wide challenges; hidden when there are none.
 */
class ChallengeExploreCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), ChallengeExploreCardPresenter.View {

    @Inject lateinit var presenter: ChallengeExploreCardPresenter

    /** Created in inflateLayout, which BaseCardView's constructor calls before this class's initializers run. */
    private lateinit var adapter: ChallengeExploreCardAdapter

    /**
     * The component is cast to DaggerFitnessViewComponent to reach its inject overload for this
     * card; the cast throws if Injector returns another component type.
     */
    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        // The adapter is built before the RecyclerView, so the apply block below can attach it.
        adapter = ChallengeExploreCardAdapter()
        setContentView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is needed because inside apply, the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@ChallengeExploreCard.adapter
        })
    }

    override fun onContentReady() {
        title = resources.getString(R.string.challenges)
        presenter.view = this
    }

    override fun loadContent() = presenter.loadData()

    override fun subscribe() = presenter.subscribeToChallengeClicks()

    override fun onViewDetached() = presenter.unsubscribe()

    override fun showChallenges(challenges: List<ChallengeItem>) {
        // The card is shown before the items are set, so a card hidden by an earlier empty result
        // appears again.
        showCard()
        adapter.setItems(challenges)
    }

    override fun showEmpty() = hideCard()
}
