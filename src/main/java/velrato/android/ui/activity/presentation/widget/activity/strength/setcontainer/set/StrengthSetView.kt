/*
 * Single set view inflated from a layout, showing a set's amount with its unit and its weight with
 * the unit's name. setSet writes the amount, unit and weight through findCachedView, then colours
 * both labels by whether the amount is positive. findCachedView memoises child lookups by id, so
 * repeated updates avoid searching the hierarchy.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Weight
import velrato.android.features.ui.activity.R

import java.util.HashMap

class StrengthSetView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Created on first lookup; it is never cleared, so it assumes child views are not replaced
     * after inflation.
     */
    var viewCache: HashMap<Int, View>? = null
        private set

    /**
     * The amount and its unit share the same UnitTextView.
     */
    private fun setUnit(set: StrengthSet) {
        val unitView = findCachedView(R.id.set_amount) as UnitTextView
        unitView.setUnit(set.unit)
    }

    private fun setValue(amount: Int) {
        val userAmountView = findCachedView(R.id.set_amount) as UnitTextView
        userAmountView.setAmount(amount)
    }

    /**
     * The label reads the formatted value, a space, then the unit's localised name string.
     */
    private fun setWeight(weight: Weight) {
        val weightUnitTextId = weight.unit.nameResId
        val weightUnitText = resources.getString(weightUnitTextId)
        val weightString = weight.formatValue() + " " + weightUnitText
        val setWeightView = findCachedView(R.id.set_weight) as TextView
        setWeightView.text = weightString
    }

    fun setSet(set: StrengthSet) {
        setValue(set.amount)
        setUnit(set)
        setWeight(set.weight)

        var textColor = ContextCompat.getColor(context, R.color.fg_text_primary)
        // An amount of zero or below greys both labels; an amount of 3 keeps the primary colour.
        if (set.amount <= 0) {
            textColor = ContextCompat.getColor(context, R.color.fg_text_disabled)
        }

        (findCachedView(R.id.set_weight) as TextView).setTextColor(textColor)
        (findCachedView(R.id.set_amount) as UnitTextView).setTextColor(textColor)
    }

    init {
        val inflater = LayoutInflater.from(getContext())
        // attachToRoot is true, so the layout's views become children of this view and can be
        // found by id.
        inflater.inflate(R.layout.widget_set, this, true)
        setBackgroundResource(R.drawable.set)
    }

    /**
     * A missing id caches null, and HashMap then returns null again, so the next call repeats
     * findViewById.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}
