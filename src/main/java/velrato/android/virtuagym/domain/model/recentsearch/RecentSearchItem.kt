package velrato.android.virtuagym.domain.model.recentsearch

import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem

/**
 * This model represents a stored recent search row.
 */
class RecentSearchItem(
    val rowId: Long?,
    clubId: Long,
    val type: ExploreSearchListResultItem.ResultType,
    val localId: Long?,
    val remoteId: Long?,
    val imageId: String,
    val title: String,
    val isPro: Boolean,
    var timestamp: Timestamp
)
