/*
 * Shows a pro-subscription card: it takes its accent color from the application component,
 * inflates the pro-subscription layout as its content, and lets callers write a monthly and a
 * total price string into two TextViews of that layout. The price setters look their views up by
 * id on each call, so they rely on the layout from inflateLayout already being attached.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.pro.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import dagger.internal.Preconditions

import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R

class ProSubscriptionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseCardView(context, attrs) {

    override fun injectDependencies() {
        // The cast assumes the component found for this view is a DaggerFitnessViewComponent; any
        // other type throws ClassCastException.
        val color = (Injector.getComponent(this) as DaggerFitnessViewComponent).applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        accentColor = color
    }

    override fun inflateLayout() {
        // Inflating with a null parent means layout params declared on the layout's root element
        // are not applied.
        val contentView = View.inflate(context, R.layout.widget_pro_subscription_view, null)
        setContentView(contentView)
    }

    override fun onContentReady() {

    }

    fun setPricePerMonth(monthlyPrice: String) {
        val monthlyPriceTextView = findViewById<TextView>(R.id.subtitle_price_per_month)
        monthlyPriceTextView.text = monthlyPrice
    }

    fun setTotalPrice(totalPrice: String) {
        val totalPriceTextView = findViewById<TextView>(R.id.title_total_price)
        totalPriceTextView.text = totalPrice
    }

    /**
     * The card reports itself as enabled in every state.
     */
    override fun isCardEnabled(): Boolean {
        return true
    }
}
