/*
 * A card, built in code, that inflates a product layout and shows one coach profile product's name
 * and formatted price. Whether a listener is passed decides the mode. With a listener, tapping the
 * card or the close icon reports the product through it. Without one, the edit spacing and close
 * icon are hidden and the price text is set to 14sp.
 */
package velrato.android.virtuagym.presentation.widget.coachproduct

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvevia.certificatetransparency.gone

import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * View that represents a product layout used in the coach profile
 */
class CoachProductItemView(context: Context, val product: CoachProfileProduct, val listener: Listener?) : RelativeLayout(context) {

    init {
        Injector.getViewComponent(this)
        View.inflate(context, R.layout.widget_coach_product, this)

        // Only the editable card, which has a listener, keeps the spacing beside the close icon.
        if (listener == null) {
            findViewById<Space>(R.id.edit_spacing).gone()
        }

        if (listener != null) {
            findViewById<ConstraintLayout>(R.id.card_container).setOnClickListener {
                listener.onItemClicked(product)
            }
        }

        bindProduct()

        if (listener != null) {
            findViewById<BrandAwareImageView>(R.id.close_icon).setOnClickListener {
                listener.onCloseClicked(product)
            }
        } else {
            findViewById<BrandAwareImageView>(R.id.close_icon).gone()
        }
    }

    fun bindProduct() {
        if (product != null) {
            findViewById<TextView>(R.id.product_name).text = product.name
            if ((product.price) != null) {
                // The pattern keeps exactly two decimals, grouped by three with '.' and using ','
                // as the decimal mark, so 1234.5 shows as "1.234,50" after the currency sign and a
                // space.
                val formatter = DecimalFormat("0.00")
                val otherSymbols = DecimalFormatSymbols()
                otherSymbols.groupingSeparator = '.'
                otherSymbols.decimalSeparator = ','
                formatter.groupingSize = 3
                formatter.isGroupingUsed = true
                formatter.decimalFormatSymbols = otherSymbols

                val productPriceTextView = findViewById<TextView>(R.id.product_price)

                productPriceTextView.text = StringBuilder()
                        .append(product.currencySign)
                        .append(' ')
                        .append(formatter.format(product.price))
                        .toString()
                setTextSize(productPriceTextView)
            } else {
                // A null price clears the price text rather than leaving the layout's default.
                findViewById<TextView>(R.id.product_price).text = ""
            }
        }
    }

    private fun setTextSize(textView: TextView) {
        // Only the read-only card overrides the size, with 14sp, and the editable card keeps the
        // layout's size.
        if (listener == null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    /**
     * Callbacks for the editable mode, where a listener is supplied, each receiving the product
     * this card was built with.
     */
    interface Listener {
        fun onItemClicked(product: CoachProfileProduct)
        fun onCloseClicked(product: CoachProfileProduct)
    }
}
