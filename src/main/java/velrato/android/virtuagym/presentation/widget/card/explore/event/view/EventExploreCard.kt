/*
 * Binds EventExploreCardPresenter and an injected EventExploreCardAdapter to a horizontal
 * RecyclerView built in code. loadContent asks the presenter for events, passing false. The
 * presenter answers with showLoading, showEvents or showEmpty, which show the card, fill the
 * adapter or hide the card. The card is also the adapter's listener, and it opens a tapped event
 * by its id and the active club id.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.widget.card.explore.event.presenter.EventExploreCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The explore screen's classes card: a horizontal row of upcoming club events; a tap opens the event, the card hides
 * when there are none.
 */
class EventExploreCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), EventExploreCardPresenter.View,
    EventExploreCardAdapter.Listener {

    @Inject lateinit var presenter: EventExploreCardPresenter
    @Inject lateinit var adapter: EventExploreCardAdapter

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        // The listener is set before the list is attached, so every item tap reaches
        // onEventClicked.
        adapter.listener = this
        setContentView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is needed because inside apply, the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@EventExploreCard.adapter
        })
    }

    override fun onContentReady() {
        title = resources.getString(R.string.classes)
        presenter.view = this
    }

    override fun loadContent() = presenter.loadData(false)

    override fun showEvents(events: List<ScheduleEvent>) = adapter.submitList(events)

    /**
     * Loading makes the card visible; only an empty result hides it again.
     */
    override fun showLoading() = showCard()

    override fun showEmpty() = hideCard()

    override fun onEventClicked(event: ScheduleEvent) =
        presenter.navigator.navigateToEvent(event.eventId, presenter.interactor.userDetails.activeClubId)
}
