/*
 * Holds the products of the last profile from the bus and whether the list is collapsed. Each
 * profile event redraws the card. When there are more than three products, the event resets the
 * list to collapsed by animating to three item heights with zero duration. onCardClicked then
 * toggles between three items and all of them with a 300 ms animation. Every height is the view's
 * reported item height times a count.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.virtuagym.client.android.R
import rx.functions.Action1
import javax.inject.Inject

/**
 * Shows the products of the coach whose profile is published on the bus; with more than
 * COLLAPSED_ITEMS products the card collapses to that many and a tap expands or collapses it.
 */
class CoachProductsCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    lateinit var view: View
    private var products: List<CoachProfileProduct> = emptyList()
    private var isCollapsed = true
    /** Cleared by the coach detail screen on pause; the card subscribes again on resume. */
    val subscriptions = rx.subscriptions.CompositeSubscription()

    /**
     * Each call adds another handler; the set is emptied only from outside, through subscriptions.
     */
    fun subscribeToCoachDetailsEvents() {
        subscriptions.add(coachDetailsBus.subscribeToCoachProfileLoaded(Action1 { showProducts(it.products) }))
    }

    private fun showProducts(coachProducts: List<CoachProfileProduct>) {
        products = coachProducts
        view.setCardTitle(resourceRetriever.getString(R.string.note_type_products))
        view.showProducts(coachProducts)
        view.showCard()
        // With 4 products the card becomes clickable and collapses to 3. With 3 or fewer it is not
        // clickable and no height animation starts.
        val isExpandable = coachProducts.size > COLLAPSED_ITEMS
        view.setCardClickablity(isExpandable)
        if (isExpandable) {
            isCollapsed = true
            view.animateHeight(heightFor(COLLAPSED_ITEMS), 0)
            view.setTopActionTitleAndListener(resourceRetriever.getString(R.string.show_more))
        }
    }

    fun onCardClicked() {
        // Ignores taps when there are three or fewer products, matching the clickability set in
        // showProducts.
        if (products.size <= COLLAPSED_ITEMS) return
        isCollapsed = !isCollapsed
        view.animateHeight(heightFor(if (isCollapsed) COLLAPSED_ITEMS else products.size), ANIMATION_DURATION)
        view.setTopActionTitle(isCollapsed)
    }

    /**
     * For example, an item height of 48.5 px and 3 items give 145.5, which toInt truncates to 145.
     */
    private fun heightFor(itemCount: Int) = (view.getProductItemHeight() * itemCount).toInt()

    interface View {
        fun showProducts(coachProducts: List<CoachProfileProduct>)
        fun showCard()
        fun getProductItemHeight(): Float
        fun animateHeight(newHeight: Int, duration: Long)
        fun setCardClickablity(isClickable: Boolean)
        fun setCardTitle(title: String)
        fun toggleCard()
        fun setTopActionTitle(isCollapsed: Boolean)
        fun setTopActionTitleAndListener(title: String)
    }

    companion object {
        private const val COLLAPSED_ITEMS = 3
        private const val ANIMATION_DURATION = 300L
    }
}
