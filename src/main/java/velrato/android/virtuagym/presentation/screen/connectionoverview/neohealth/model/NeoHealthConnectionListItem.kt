/*
 * Adapts a NeoHealthDevice to the ConnectionListItem contract for the overview list. Icon, title,
 * subtitle, selectability and the coaching flag are copied from the device once, at construction,
 * so a later change to the device needs a new item. Timestamp, enabled and connected state are
 * read again on each access. The action label is also chosen on each access, from stored prefs.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.virtuagym.client.android.R

class NeoHealthConnectionListItem(
    val device: NeoHealthDevice,
    val isPartOfAffiliateProgram: Boolean,
    isCoachingApp: Boolean
) : ConnectionListItem {
    /**
     * Only a device that implements ExternalConnection.Syncable has a sync time; any other device
     * yields null.
     */
    override val timestamp: Timestamp? get() {
        return if (device is ExternalConnection.Syncable) device.lastSyncTime else null
    }

    override val descriptionResId: Int get() {
        return settingsTitleRes
    }

    override val isSelectable: Boolean get() {
        return hasSyncTime
    }

    override val titleResId: Int get() {
        return titleRes
    }

    override val status: Int get() {
        return subtitleRes
    }

    override val isConnected: Boolean get() {
        return isEnabled
    }

    override val isEnabled: Boolean get() = device.hasAddress()

    override val isSyncing: Boolean get() {
        return isNotCoachingApp
    }

    val iconRes = device.signalStrength

    val titleRes = device.firmwareVersion

    val subtitleRes = device.batteryLevel

    val hasSyncTime = device.serialNumber != null

    val settingsTitleRes = R.string.settings_title

    val isNotCoachingApp = !isCoachingApp

    override val iconResId: Int get() = iconRes

    /**
     * Example: a user with a primary club who is outside the affiliate program gets R.string.info.
     * A user with no primary club, or one inside the program, gets R.string.buy.
     */
    override val actionResId: Int get() {
        return if (VelratoAppBase.prefs.hasPrimaryClub() && !isPartOfAffiliateProgram) R.string.info else R.string.buy
    }
}
