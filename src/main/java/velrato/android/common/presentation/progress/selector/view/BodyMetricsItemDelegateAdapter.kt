/*
 * Binds a metric row: a checkbox that reports toggles to BodyMetricsAdapter.Listener, a pro label,
 * the name, and a drag icon for selected rows only. The icon starts a drag through
 * itemTouchHelper, which must be set from outside for dragging to work; the drag helper then
 * passes moves to the adapter.
 */
package velrato.android.common.presentation.progress.selector.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.enlargeTouchArea
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.progress.selector.model.BodyMetricsListItem
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.view_holder_body_metrics_list_item.view.*

class BodyMetricsItemDelegateAdapter(val listener: BodyMetricsAdapter.Listener) : ViewTypeDelegateAdapter {
    // While null, touching the drag icon starts no drag.
    var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_body_metrics_list_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder

        viewHolder.item = item as BodyMetricsListItem

        viewHolder.itemView.checkbox.enlargeTouchArea()
        // Cleared first so that setting isChecked below on a recycled holder doesn't fire the
        // previous listener.
        viewHolder.itemView.checkbox.setOnCheckedChangeListener(null)
        viewHolder.itemView.checkbox.isChecked = viewHolder.item.isSelected
        // Re-enabled on every bind because the change listener disables the box after a toggle.
        viewHolder.itemView.checkbox.isEnabled = true
        viewHolder.itemView.checkbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                // Block further input until the item is bound again
                viewHolder.itemView.checkbox.isEnabled = false
                // Reads viewHolder.item at toggle time, so the report carries the item from the
                // latest bind.
                listener.onItemCheckedChanged(viewHolder.item, isChecked)
            }
        })

        if (viewHolder.item.bodyMetrics.isMembershipFeature) {
            viewHolder.itemView.pro_label.visible()
        } else {
            viewHolder.itemView.pro_label.gone()
        }

        viewHolder.itemView.metrics_name.text = viewHolder.item.bodyMetrics.name

        // Only selected rows get the handle, matching moveItem, which accepts only selected
        // targets.
        if (viewHolder.item.isSelected) {
            viewHolder.itemView.drag_icon.enlargeTouchArea()
            viewHolder.itemView.drag_icon.visible()
            viewHolder.itemView.drag_icon.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                    if (event != null) {
                        // The drag starts on touch down, since the drag helper turns long-press
                        // dragging off; returning false leaves the event to the view.
                        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                            itemTouchHelper?.startDrag(viewHolder)
                        }
                    }
                    return false
                }
            })
        } else {
            viewHolder.itemView.drag_icon.gone()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set on every bind before the listeners can read it.
         */
        lateinit var item: BodyMetricsListItem
    }
}
