/*
 * Binds each equipment option to a plain check box and forwards check changes, with the bound
 * item, to the callback. The owner changes the selection, may replace items, and redraws with
 * notifyDataSetChanged.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.image.loader.ImageLoader

/**
 * Rows of equipment options, each a check box; onItemChecked reports a tap.
 */
class FilterEquipmentAdapter(
    var items: List<FilterEquipmentItem>,
    private val onItemChecked: (FilterEquipmentItem, Boolean) -> Unit
) : RecyclerView.Adapter<FilterEquipmentAdapter.ViewHolder>() {

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox) {
        lateinit var primaryColor: PrimaryColor
        lateinit var imageLoader: ImageLoader
        lateinit var dimensionConverter: DimensionConverter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Removed before isChecked is set, so a recycled box does not report the old item when its
        // state is reset.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item.name
        holder.checkBox.isChecked = item.isSelected
        // The listener captures this row's item, so a tap reports the item that was bound, not a
        // position.
        holder.checkBox.setOnCheckedChangeListener { _, checked -> onItemChecked(item, checked) }
    }
}
