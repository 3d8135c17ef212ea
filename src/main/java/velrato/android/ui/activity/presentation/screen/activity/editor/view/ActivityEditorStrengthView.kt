/*
 * setup rebuilds one StrengthSetRowView per set, each told its index, and bridges their callbacks
 * onto the screen's Listener with that index. showKeyboardForSet later reaches a row by the same
 * child index. Rows must therefore stay in set order, and setup must run again whenever the set
 * list changes.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.features.ui.activity.R

/**
 * The list of set rows in the activity editor: one StrengthSetRowView per set, reporting the
 * edits of a row with its set index.
 */
class ActivityEditorStrengthView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface Listener {
        fun onSetAmountChanged(setIndex: Int, amount: Int)
        fun onSetWeightChanged(setIndex: Int, weight: Weight)
        fun onSetWeightSelected(setIndex: Int)
        fun onSetAmountSelected(setIndex: Int)
        fun onRestSetClicked(setIndex: Int)
        fun onSetRemoved(setIndex: Int)
        fun onNextSetRequested(setIndex: Int)
    }

    init {
        orientation = VERTICAL
    }

    /** Rebuilds the rows for the sets of the data. */
    fun setup(data: ActivityEditableData, listener: Listener) {
        // Row callbacks pass the row's position, which equals its child index and set index
        // because rows are added in order.
        val rowListener = object : StrengthSetRowView.Listener {
            override fun onSetValueChanged(position: Int, value: Int) = listener.onSetAmountChanged(position, value)
            override fun onWeightChanged(position: Int, weight: Weight) = listener.onSetWeightChanged(position, weight)
            override fun onValueInputFocused(position: Int) = listener.onSetAmountSelected(position)
            override fun onValueInputClicked(position: Int) {
                // A click on a row's value input reports the weight field when that row's
                // weight_input view holds focus. It reports the amount field otherwise, including
                // when no such child exists.
                if (getChildAt(position)?.findViewById<View>(R.id.weight_input)?.hasFocus() == true) {
                    listener.onSetWeightSelected(position)
                } else {
                    listener.onSetAmountSelected(position)
                }
            }
            override fun onKeyboardNext(position: Int) = listener.onNextSetRequested(position)
            override fun onRestValueClicked(position: Int) = listener.onRestSetClicked(position)
            override fun onCloseClicked(position: Int) = listener.onSetRemoved(position)
        }
        // Old rows are dropped first so rows never pile up across calls.
        removeAllViews()
        data.sets.indices.forEach { addView(StrengthSetRowView(context, it, data.sets, data.weightsEditable, rowListener)) }
    }

    /**
     * An index without a row, or a child that is not a set row, is ignored.
     */
    fun showKeyboardForSet(position: Int) {
        (getChildAt(position) as? StrengthSetRowView)?.showKeyboardForSetValueInput()
    }
}
