/*
 * Data for one search result row: section, result kind, local, remote and recent-search ids, image
 * and texts, and a pro flag.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import androidx.annotation.StringRes
import velrato.android.common.presentation.adapter.ListItem
import velrato.virtuagym.client.android.R

class ExploreSearchListResultItem(
    val headerType: ExploreSearchListHeaderItem.HeaderType,
    val itemType: ResultType,
    val recentSearchLocalId: Long?,
    val localId: Long?,
    val remoteId: Long?,
    val imageUrl: String,
    val title: String,
    val label: String,
    val subtitle: String,
    val isPro: Boolean = false
) : ListItem {
    /**
     * Each kind pairs a technical string with a string resource for its display name.
     */
    enum class ResultType(val technicalValue: String, @StringRes val nameResId: Int) {
        CLASS("class", R.string.class_single),
        VIDEO("video", com.example.video_on_demand.R.string.video),
        ACTIVITY("activity", R.string.activity_single),
        WORKOUT("workout", R.string.workout),
        CHALLENGE("challenge", R.string.challenge);

        companion object
    }

    /**
     * View type 1 routes this item to the result delegate.
     */
    override val viewType get() = 1

    override val stableId get() = 0L
}
