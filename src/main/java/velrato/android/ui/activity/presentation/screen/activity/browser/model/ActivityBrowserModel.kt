/*
 * Holds the browser's current filter state and passes it to the repository for each page
 * requested.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import androidx.annotation.IntRange
import velrato.android.common.domain.model.difficulty.Difficulty
import javax.inject.Inject

class ActivityBrowserModel @Inject constructor() {

    @Inject lateinit var repository: ActivityBrowserItemRepository

    var muscleGroupKey: String? = null
    var equipmentKey: String = "all_equipment"
    var hasFilter: Boolean = false
    var difficulties = emptyList<Difficulty>()
    var query: String? = null

    suspend fun getItems(@IntRange(from = 1) page: Int): List<ActivityBrowserItem> {
        // The single equipment key becomes a one-element set, and hasFilter is passed as the
        // excludeDeleted argument.
        return repository.getItems(query, muscleGroupKey, setOf(equipmentKey), difficulties, hasFilter, page)
    }
}
