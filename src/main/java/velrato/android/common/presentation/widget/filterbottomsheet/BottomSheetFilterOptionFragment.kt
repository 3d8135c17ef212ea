/*
 * setup stores the title, selection mode, options and listener in plain fields, so it must run
 * before the view is created. onCreateView reads those fields to inject and configure the adapter,
 * then builds a title, an OK button and the list. Option items are changed in place as rows are
 * checked, so the listener gets the caller's own list, with every option and its new state.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Bottom sheet listing filter options (single or multiple choice); the apply button hands all
 * options, with their selection, to the listener.
 */
class BottomSheetFilterOptionFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onOptionsSelected(items: List<BottomSheetFilterOptionItem>)
    }

    @Inject lateinit var adapter: BottomSheetFilterOptionAdapter

    private var title: String = ""
    private var selectionType = BottomSheetFilterOptionAdapter.SelectionType.SINGLE
    private var options: List<BottomSheetFilterOptionItem> = emptyList()
    private var listener: Listener? = null

    fun setup(title: String, selectionType: BottomSheetFilterOptionAdapter.SelectionType, options: List<BottomSheetFilterOptionItem>, listener: Listener) {
        this.title = title
        this.selectionType = selectionType
        this.options = options
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection comes first because the adapter used on the next lines is a lateinit field
        // that injection fills.
        CommonInjector.getFragmentComponent(this).injectBottomSheetFilterOptionFragment(this)
        val context = requireContext()
        adapter.selectionType = selectionType
        adapter.listener = object : BottomSheetFilterOptionAdapter.ViewHolder.Listener {
            override fun onOptionChecked(item: BottomSheetFilterOptionItem, isSelected: Boolean) {
                // In single mode, checking one option clears all others. With A selected, checking
                // B sets A to false and then B to true. Unchecking clears nothing else, so it can
                // leave no option selected.
                if (isSelected && selectionType == BottomSheetFilterOptionAdapter.SelectionType.SINGLE) {
                    options.forEach { it.isSelected = false }
                }
                item.isSelected = isSelected
                // Only single mode redraws every row, to show the options it just cleared; in
                // multiple mode the tapped row already shows its own state.
                if (selectionType == BottomSheetFilterOptionAdapter.SelectionType.SINGLE) adapter.notifyDataSetChanged()
            }
        }
        adapter.submitList(options)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // OK sits under the title, so that a long list of options can't push it below the window.
            addView(TextView(context).apply { text = title })
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener { listener?.onOptionsSelected(options) }
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                // The name is qualified because, inside apply, a plain adapter would mean the
                // RecyclerView's own property.
                adapter = this@BottomSheetFilterOptionFragment.adapter
            })
        }
    }
}
