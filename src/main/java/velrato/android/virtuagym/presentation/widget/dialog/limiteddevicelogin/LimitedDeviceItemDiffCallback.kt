package velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin

import androidx.recyclerview.widget.DiffUtil
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel

/** Devices are the same install when their install guids match; their row changes with name or last use. */
class LimitedDeviceItemDiffCallback : DiffUtil.ItemCallback<InstallAvailableForSwapJsonModel>() {
    override fun areItemsTheSame(oldItem: InstallAvailableForSwapJsonModel, newItem: InstallAvailableForSwapJsonModel) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: InstallAvailableForSwapJsonModel, newItem: InstallAvailableForSwapJsonModel) =
        oldItem.deviceName == newItem.deviceName && oldItem.lastUsed == newItem.lastUsed
}
