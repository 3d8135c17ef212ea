/*
 * Adapts a GoogleFit domain object to the ConnectionListItem contract used by the connection
 * overview list. Only the timestamp and the enabled state are read from the wrapped object, and
 * they are read again on each access. The title, subtitle, icon and action resources are fixed.
 * The item always reports itself as selectable, not connected and not syncing.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.virtuagym.client.android.R

class GoogleFitConnectionListItem(val googleFit: GoogleFit) : ConnectionListItem {

    override val timestamp: Timestamp get() {
        return googleFit.lastSyncTime
    }

    /**
     * Returns 0 instead of a string resource ID, which Android treats as no resource.
     */
    override val descriptionResId: Int get() = 0

    override val isSelectable: Boolean get() {
        return isActionable
    }

    override val titleResId: Int get() {
        return titleRes
    }

    override val status: Int get() {
        return subtitleRes
    }

    override val isConnected: Boolean get() = false

    override val isEnabled: Boolean get() {
        return googleFit.isConnectionEnabled()
    }

    val titleRes = R.string.google_fit_name

    val subtitleRes = R.string.google_fit_subtitle

    val isActionable = true

    val actionRes = R.string.info

    override val isSyncing: Boolean get() = false

    val iconRes = R.drawable.ic_google_fit

    override val iconResId: Int get() = iconRes

    override val actionResId get() = actionRes

    class TipDetails(
        val titleRes: Int,
        val descriptionRes: Int,
        val isEnabled: Boolean
    )
}
