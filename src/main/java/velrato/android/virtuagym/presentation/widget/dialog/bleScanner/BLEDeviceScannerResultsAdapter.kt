/*
 * Shows each DeviceItem's name in a list row and passes row taps to the Listener. Recycled rows
 * are reused through convertView, with a view holder stored in each row's tag.
 */
package velrato.android.virtuagym.presentation.widget.dialog.bleScanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import velrato.virtuagym.client.android.R

class BLEDeviceScannerResultsAdapter(context: Context, resource: Int, devices: MutableList<DeviceItem>, private val mListener: Listener) :
    ArrayAdapter<DeviceItem>(context, resource, devices) {

    public override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var rowView = convertView
        val item = getItem(position)
        lateinit var deviceItem: String

        // Inflates only when there is no recycled row; the holder in the tag lets reused rows skip
        // inflation.
        if (rowView == null) {
            rowView = LayoutInflater.from(parent.context).inflate(R.layout.dialog_devices_scanner_item, parent, false)
            rowView!!.tag = DeviceItemViewHolder(rowView)
        }
        val holder = rowView!!.tag as DeviceItemViewHolder
        deviceItem = item!!.name
        (holder.mItemView.findViewById<View>(R.id.device_name) as TextView).text = deviceItem
        // Replaced on every bind, so a recycled row reports the item it now shows.
        holder.mItemView.setOnClickListener {
            mListener.onDeviceClicked(item)
        }

        return rowView
    }

    inner class DeviceItemViewHolder(val mItemView: View)

    /**
     * The implementation receives the DeviceItem of the tapped row.
     */
    interface Listener {
        fun onDeviceClicked(item: DeviceItem)
    }
}
