/*
 * Shows a coach's products inside an expandable card, with CoachProductsCardPresenter driving the
 * card back through its View interface. injectDependencies builds the presenter and sets the
 * accent color. initView inflates the layout, wires the card click and gives the presenter this
 * view, so the presenter must already exist when initView runs. The presenter can then fill the
 * product list, animate the list container's height, switch the top action label and turn card
 * clicks on or off.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import dagger.internal.Preconditions
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter
import velrato.android.virtuagym.presentation.widget.coachproduct.CoachProductItemView
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.widget_coach_products_card.view.*

class CoachProductsCard(
    context: Context,
    attrs: AttributeSet
) : BaseCardView(context, attrs), CoachProductsCardPresenter.View {

    // Marked for injection, but injectDependencies assigns it by hand instead of reading it from
    // the component.
    @Inject
    lateinit var presenter: CoachProductsCardPresenter

    override fun injectDependencies() {
        val injector = Injector.viewComponent(this) as DaggerFitnessViewComponent
        // checkNotNull throws a NullPointerException with this message if the component returns
        // null, so a missing accent color fails here rather than later.
        accentColor = Preconditions.checkNotNull(
                injector.applicationComponent.accentColor(),
                "Cannot return null from a non-@Nullable component method"
        )
        // Each call builds a new presenter with its own new CoachDetailsBus. Its lifecycle is
        // taken from the injector's view module.
        presenter = CoachProductsCardPresenter().apply {
            lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(injector.viewModule)
            resourceRetriever = Preconditions.checkNotNull(
                    injector.applicationComponent.resourceRetriever(),
                    "Cannot return null from a non-@Nullable component method"
            )
            coachDetailsBus = CoachDetailsBus()
        }
    }

    override fun subscribeToCoachDetails() {
        presenter.subscribeToCoachDetailsEvents()
    }

    override fun initView() {
        val contentView = View.inflate(
                context,
                R.layout.widget_coach_products_card,
                null
        )
        setContentView(contentView)
        setCardClickListener {
            presenter.onCardClicked()
        }
        // The presenter gets its view last, after the layout and click listener are in place, so
        // its callbacks find products_container already inflated.
        presenter.view = this
    }

    override fun unregister() {
        visible(this)
    }

    override fun register() {
        gone(this)
    }


    override fun showProducts(coachProducts: List<CoachProfileProduct>) {
        // Clearing first makes each call replace the list: two calls with three products leave
        // three item views, not six, and an empty list leaves the container empty.
        products_container.removeAllViews()
        for (coachProduct in coachProducts) {
            coachProduct.let {
                val placeOrderButtonView = CoachProductItemView(
                        context,
                        it,
                        null
                )
                products_container.addView(placeOrderButtonView)
            }
        }
    }

    override fun getProductItemHeight(): Float = resources.getDimension(R.dimen.coach_product_item_height)


    override fun animateHeight(newHeight: Int, duration: Long) {
        // Animates from the container's current laid-out height to newHeight, for example 0 to 240
        // px. Each frame writes the value into layoutParams.height and requests a layout. The
        // factor 2 makes the slowdown near the end stronger.
        val productsAnimator = ValueAnimator.ofInt(products_container.height, newHeight).apply {
            interpolator = DecelerateInterpolator(2f)
            setDuration(duration)
            addUpdateListener { animator ->
                products_container.layoutParams.height = animator.animatedValue as Int
                products_container.requestLayout()
            }
        }

        productsAnimator.start()
    }

    override fun setCardClickablity(isClickable: Boolean) {
        if (isClickable) {
            // Reattaches the same presenter callback that initView installs, so enabling clicks
            // again restores the original behaviour.
            setCardClickListener {
                presenter.onCardClicked()
            }
        } else {
            removeCardClickListener()
        }
    }

    override fun setCardTitle(title: String) {
        this.setTitle(title)
    }

    override fun isExpandable(): Boolean {
        return true
    }

    override fun toggleCard() {
        toggleExpanded()
    }

    override fun setTopActionTitle(isCollapsed: Boolean) {
        // A collapsed card offers show more and an expanded one offers show less.
        val text = if (isCollapsed) {
            R.string.show_more
        } else {
            R.string.show_less
        }

        getTopActionTextView().text = resources.getString(text)
    }

    override fun setTopActionTitleAndListener(title: String) {
        setTopAction(title, View.OnClickListener {
            presenter.onCardClicked()
        })
    }
}
