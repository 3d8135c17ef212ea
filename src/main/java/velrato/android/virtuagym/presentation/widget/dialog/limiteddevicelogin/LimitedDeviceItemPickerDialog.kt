/*
 * Dialog that shows the given message above a vertical list of the installs in the device list
 * model, and passes a tapped install to the given listener.
 */
package velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.presentation.widget.dialog.base.CancelDialog
import velrato.virtuagym.client.android.R

class LimitedDeviceItemPickerDialog(
    context: Context,
    val message: String,
    val limitedDeviceListJsonModel: LimitedDeviceListJsonModel,
    val itemClickListener: LimitedDeviceItemPickerDialog.OnListItemClickedListener
) : CancelDialog(context) {

    interface OnListItemClickedListener {
        fun onItemClicked(install: InstallAvailableForSwapJsonModel)
    }

    /**
     * Set only in initViews. Since it is lateinit, reading it before initViews has run throws.
     */
    lateinit var adapter: LimitedDeviceItemAdapter

    override fun initViews() {
        findViewById<TextView>(R.id.status_message).text = message
        val layoutManager = LinearLayoutManager(context)

        with(findViewById<RecyclerView>(R.id.device_scanner_list)) {
            setLayoutManager(layoutManager)
            // The qualified this is needed because inside with() a plain adapter would resolve to
            // the RecyclerView's own adapter property.
            this@LimitedDeviceItemPickerDialog.adapter = LimitedDeviceItemAdapter(itemClickListener)
            // The list is submitted before the adapter is attached, so the rows are there once the
            // adapter is set.
            this@LimitedDeviceItemPickerDialog.adapter.submitList(limitedDeviceListJsonModel.installsAvailableForSwap)
            setAdapter(this@LimitedDeviceItemPickerDialog.adapter)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_limited_login_device_picker
    }
}
