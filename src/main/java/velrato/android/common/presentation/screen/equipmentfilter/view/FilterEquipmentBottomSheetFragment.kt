/*
 * Shows the equipment options in a list between a top action button and an OK button. setup must
 * be called before the view is created, because the adapter is built on presenter.filterOptions
 * and the check callback reads presenter.setup. Checking edits the items in place; OK copies the
 * edited options into the setup, hands it to the listener and dismisses the sheet.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.presenter.FilterEquipmentPresenter

/**
 * Bottom sheet to pick the equipment a search is filtered on; applying hands the edited setup to
 * the listener.
 */
class FilterEquipmentBottomSheetFragment : BottomSheetDialogFragment(), FilterEquipmentPresenter.View {

    interface Listener {
        fun onFilterApplied(setup: EquipmentFilterSetup)
    }

    val presenter = FilterEquipmentPresenter()
    private var listener: Listener? = null
    /**
     * One button serves the select-all, clear-all and single-select actions; whichever setter runs
     * last sets its label and its click.
     */
    private var topAction: Button? = null
    private var adapter: FilterEquipmentAdapter? = null

    fun setup(setup: EquipmentFilterSetup, listener: Listener) {
        presenter.setup = setup
        presenter.filterOptions = setup.options
        presenter.view = this
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The adapter holds the same list as the presenter, so changes made in place show up after
        // a redraw.
        adapter = FilterEquipmentAdapter(presenter.filterOptions) { item, checked ->
            if (checked && presenter.setup.selectionType == EquipmentFilterSetup.SelectionType.SINGLE) {
                presenter.filterOptions.forEach { it.isSelected = false }
            }
            item.isSelected = checked
            // Redraws every row, so boxes unchecked above show their new state.
            refreshList()
        }
        list.adapter = adapter
        topAction = Button(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(topAction)
            addView(list)
            addView(Button(context).apply {
                setText(android.R.string.ok)
                // also writes the options back into the setup object itself before it is handed
                // on.
                setOnClickListener { showSetup(presenter.setup.also { it.options = presenter.filterOptions }) }
            })
        }
    }

    override fun showOptions(options: List<FilterEquipmentItem>) {
        // Before onCreateView the adapter is null, and the options are not kept here.
        adapter?.items = options
        refreshList()
    }

    override fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    override fun setSelectAllAction(selectAllListener: () -> Unit) {
        // topAction is null before the view is created, and these setters then have no effect.
        topAction?.apply { setText(android.R.string.selectAll); setOnClickListener { selectAllListener() } }
    }

    override fun setClearAllAction(clearAllListener: () -> Unit) {
        topAction?.apply { setText(android.R.string.cancel); setOnClickListener { clearAllListener() } }
    }

    override fun setSingleSelectAction(clearAllSingleListener: () -> Unit) {
        topAction?.apply { setText(android.R.string.cancel); setOnClickListener { clearAllSingleListener() } }
    }

    override fun showSetup(setup: EquipmentFilterSetup) {
        listener?.onFilterApplied(setup)
        // The listener is notified before the sheet is dismissed.
        close()
    }

    override fun close() {
        dismiss()
    }
}
