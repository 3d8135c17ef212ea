/*
 * Builds a two-field dialog in code, for name and price, filled from product when it opens. The
 * caller sets product and listener before showing it. On OK the trimmed name and parsed price are
 * written into that same product object, which then goes to the listener.
 */
package velrato.android.virtuagym.presentation.widget.dialog.coachfinder

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.virtuagym.client.android.R

/**
 * Edits the name and price of a product of the coach's profile; saving writes them into the
 * product and hands it to the listener. A blank name is not saved.
 */
class AddEditProductDialog : DialogFragment() {

    interface Listener {
        fun onProductSaved(product: CoachProfileProduct)
    }

    /**
     * A new, empty product unless the caller assigns one, so the name field then opens empty.
     */
    var product: CoachProfileProduct = CoachProfileProduct("", null, null)
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val name = EditText(context).apply {
            hint = getString(R.string.coach_product_name)
            setText(product.name)
        }
        val price = EditText(context).apply {
            hint = getString(R.string.coach_product_price)
            // Digits and a decimal point only, with no sign.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            setText(product.price?.toString() ?: "")
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(price)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.note_type_products)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (name.text.isNotBlank()) {
                    // Mutates the caller's instance in place, before the listener hears of it.
                    product.name = name.text.toString().trim()
                    // An empty or unparseable price becomes null, so "12.50" gives 12.5 and ""
                    // clears the price.
                    product.price = price.text.toString().toDoubleOrNull()
                    listener?.onProductSaved(product)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
