/*
 * Shows each device install offered for swap as a row with its name, and passes a tapped row's
 * install to the given listener. The list adapter diffs submitted lists with the item diff
 * callback, so rows change in place.
 */
package velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.virtuagym.client.android.R

class LimitedDeviceItemAdapter(
    val clickListener: LimitedDeviceItemPickerDialog.OnListItemClickedListener
) :
    ListAdapter<InstallAvailableForSwapJsonModel, RecyclerView.ViewHolder>(LimitedDeviceItemDiffCallback()) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this inner ViewHolder. The click
        // listener is set again on each bind, so a recycled row reports its current item.
        with(holder as ViewHolder) {
            val device = getItem(position)
            with(itemView) {
                findViewById<TextView>(R.id.device_name).text = device.deviceName
                setOnClickListener { clickListener.onItemClicked(device) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // inflates the item layout into the parent without attaching it
        return ViewHolder(
            parent.inflate(R.layout.list_item_limited_device)
        )
    }
}
