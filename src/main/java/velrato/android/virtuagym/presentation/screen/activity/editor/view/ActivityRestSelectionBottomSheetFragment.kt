/*
 * Builds its whole layout in code: a number picker over the rest values plus one or two buttons.
 * The picker shows labels but holds an index, which each button maps back to seconds before
 * calling the activity's Listener.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.virtuagym.client.android.R

/**
 * Bottom sheet to pick a rest period in seconds (0 to 300 in steps of 5). The picked value goes to
 * the hosting activity's Listener; when a set's rest is edited it can also be applied to all sets.
 */
class ActivityRestSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun applyRestSelection(restPeriod: Int)
        fun applyRestToAllSets(restPeriod: Int)
    }

    /**
     * Seconds to preselect. It is read only when the view is created, so it must be set before the
     * sheet is shown.
     */
    var restPeriod: Int = 0
    /**
     * When true, a second button offers to apply the value to every set.
     */
    var isSetRestSelection: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 61 values: 0, 5, 10, up to 300.
        val values = (0..300 step 5).toList()
        val picker = NumberPicker(context).apply {
            minValue = 0
            maxValue = values.size - 1
            displayedValues = values.map { getString(R.string.rest_as_unit, it.toString()) }.toTypedArray()
            // Preselects the first value not below restPeriod. For example, 42 gives index 9 (45
            // seconds), 400 finds none and falls back to the last index (300), and a negative
            // value gives index 0.
            value = values.indexOfFirst { it >= restPeriod }.takeIf { it >= 0 } ?: (values.size - 1)
        }
        // If the hosting activity is not a Listener, both buttons do nothing when tapped.
        val listener = activity as? Listener
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(picker)
            addView(Button(context).apply {
                setText(R.string.save)
                // picker.value is an index into values; for example, index 12 sends 60 seconds.
                setOnClickListener { listener?.applyRestSelection(values[picker.value]) }
            })
            if (isSetRestSelection) addView(Button(context).apply {
                setText(R.string.apply_rest_to_all_sets)
                setOnClickListener { listener?.applyRestToAllSets(values[picker.value]) }
            })
        }
    }
}
