/*
 * Loads one page of activity browser items by filling an ActivityQueryBuilder with the caller's
 * search and filter values, running the built query as a raw database operation and mapping the
 * resulting cursor through the injected ActivityBrowserItemMapper.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import androidx.annotation.IntRange
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import javax.inject.Inject

class ActivityBrowserItemRepository @Inject constructor() : Repository<ActivityBrowserItem>() {
    @Inject lateinit var mapper: ActivityBrowserItemMapper

    suspend fun getItems(
        searchText: String?,
        muscleKey: String?,
        equipmentKeys: Set<String>,
        difficulties: List<Difficulty>,
        excludeDeleted: Boolean,
        @IntRange(from = 1) page: Int
    ): List<ActivityBrowserItem> {
        val builder = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION)
        builder.equipmentIds = equipmentKeys
        builder.muscleGroup = muscleKey
        builder.difficulties = difficulties
        builder.searchText = searchText
        builder.excludeDeleted = excludeDeleted
        // The last-used data is always requested, whatever filters the caller passes.
        builder.includeLastUsed = true
        // The page number is one-based, as the IntRange annotation requires, and it is paired with
        // a fixed page size of 50.
        builder.page = page
        builder.pageSize = 50

        val query = builder.buildQuery()
        val c = RawDatabaseOperation(query).execute()
        // The mapper field must be injected before this call, because each cursor row is converted
        // through it.
        return ViewRxDataHelpers.mapToEntities(c, mapper)
    }
}
