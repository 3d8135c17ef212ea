package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.virtuagym.client.android.R

/**
 * List item for the Google Fit connection; title, status, icon and action are fixed resources,
 * only the timestamp and enabled flag come from the wrapped model.
 */
class GoogleFitConnectionListItem(val googleFit: GoogleFit) : ConnectionListItem {

    override fun getTimestamp(): Timestamp {
        return googleFit.lastSyncTime
    }

    /**
     * Zero means no description resource for this item.
     */
    override fun getDescriptionResId(): Int = 0

    /**
     * Always selectable, since isActionable is a constant true.
     */
    override fun isSelectable(): Boolean {
        return isActionable
    }

    override fun getTitleResId(): Int {
        return titleRes
    }

    override fun getStatus(): Int {
        return subtitleRes
    }

    /**
     * Never reported as connected or syncing, whatever the wrapped model says.
     */
    override fun isConnected(): Boolean = false

    override fun isEnabled(): Boolean {
        return googleFit.isConnectionEnabled
    }

    val titleRes = R.string.google_fit_name

    val subtitleRes = R.string.google_fit_subtitle

    val isActionable = true

    val actionRes = R.string.info

    override fun isSyncing(): Boolean = false

    val iconRes = R.drawable.ic_google_fit

    override fun getIconResId(): Int = iconRes

    override fun getActionResId() = actionRes

    class TipDetails(
        val titleRes: Int,
        val descriptionRes: Int,
        val isEnabled: Boolean
    )
}
