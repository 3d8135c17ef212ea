/*
 * Keeps one check flag per item. A tap opens a multi-choice dialog on a copy of the flags, and
 * only OK copies them back, redraws the text and notifies each listener that is set.
 */
package velrato.android.virtuagym.presentation.widget.spinner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

/**
 * A field showing the chosen items, comma separated (or the empty text); a tap opens a list where any
 * number of items can be checked.
 */
class MultiSelectSpinner(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** Told the chosen items by name. */
    interface Listener {
        fun onItemsSelected(selectedItems: List<String>)
    }

    /** Told the chosen items by name and by position, or that none is chosen. */
    interface OnMultipleItemsSelectedListener {
        fun onStringsSelected(strings: MutableList<String>)
        fun onItemsSelected(indices: MutableList<Int>)
        fun onNoneSelected()
    }

    var items: List<String> = emptyList()
        /**
         * Renamed on the JVM so the property setter does not clash with the setItems function.
         */
        @JvmName("assignItems") set(value) {
            field = value
            // New items start with nothing checked.
            selected = BooleanArray(value.size)
            showSelection()
        }

    /**
     * Kept as long as items, each flag matching the item at its index.
     */
    private var selected = BooleanArray(0)
    private var emptyText: String = ""
    private var listener: Listener? = null
    private var itemsListener: OnMultipleItemsSelectedListener? = null

    init {
        setOnClickListener { showChoices() }
    }

    fun setItems(items: List<String>) {
        this.items = items
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setListener(listener: OnMultipleItemsSelectedListener) {
        itemsListener = listener
    }

    fun setEmptyText(text: String) {
        emptyText = text
        showSelection()
    }

    /** Checks exactly the given items. */
    fun setSelection(selection: List<String>) {
        // Names missing from items are ignored, and if an item appears twice, both copies are
        // checked.
        selected = BooleanArray(items.size) { items[it] in selection }
        showSelection()
    }

    private fun chosen() = items.filterIndexed { index, _ -> selected[index] }

    private fun showSelection() {
        // With items Yoga, Run, Swim and Run and Swim checked, the text is "Run, Swim". With none
        // checked, it is the empty text.
        text = chosen().joinToString(", ").ifEmpty { emptyText }
    }

    private fun showChoices() {
        // A copy, so Cancel or dismissing the dialog leaves the selection unchanged.
        val checked = selected.copyOf()
        AlertDialog.Builder(context)
            .setMultiChoiceItems(items.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                selected = checked
                showSelection()
                val names = chosen().toMutableList()
                listener?.onItemsSelected(names)
                itemsListener?.let {
                    it.onStringsSelected(names)
                    // Positions of the checked items, so Run and Swim of the example above give
                    // [1, 2].
                    it.onItemsSelected(selected.indices.filter { index -> selected[index] }.toMutableList())
                    // Called after the other two, which then received empty lists.
                    if (names.isEmpty()) it.onNoneSelected()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
