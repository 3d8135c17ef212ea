/*
 * Shows the actions of one calendar item in a bottom sheet and reports the action the user picks.
 * The caller sets items, actions and listener before the view is created. onViewCreated then
 * submits actions to a CalendarActionsOptionAdapter and sends each selection, together with items,
 * to the listener. Assigning actions after that does not change the list shown.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.presentation.adapter.ListItem
import velrato.virtuagym.client.android.R

/**
 * The actions of one calendar item (mark as done, move, duplicate, delete) in a bottom sheet; the chosen
 * action is reported with the item.
 */
class CalendarActionsBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onActionSelected(action: CalendarActionsOptionItem, item: ListItem)
    }

    /** The calendar item the actions apply to. */
    lateinit var items: ListItem
    /**
     * Read only once, in onViewCreated; an empty list gives an empty sheet.
     */
    var actions: List<CalendarActionsOptionItem> = emptyList()
    /**
     * When no listener is set, a selection is dropped.
     */
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_calendar_actions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CalendarActionsOptionAdapter()
        adapter.listener = object : CalendarActionsOptionAdapter.ViewHolder.Listener {
            override fun onItemSelected(item: CalendarActionsOptionItem) {
                // items is read at click time, so it must be set by then or the lateinit access
                // throws.
                listener?.onActionSelected(item, items)
            }
        }
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(actions)
    }
}
