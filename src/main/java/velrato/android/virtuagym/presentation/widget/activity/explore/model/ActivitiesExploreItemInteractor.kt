/*
 * Loads up to 20 randomly chosen activity definitions from the local database. getActivities
 * builds a query for "all_equipment" that excludes archived entries, runs it as a raw database
 * operation, and hands the cursor to a private extension. That extension picks random rows, maps
 * each one through the injected mapper and then closes the cursor. Rows whose mapping throws are
 * logged and skipped, so the list can hold fewer than 20 items.
 */
package velrato.android.virtuagym.presentation.widget.activity.explore.model

import android.database.Cursor

import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper

import javax.inject.Inject

import kotlin.math.min

class ActivitiesExploreItemInteractor @Inject constructor() {
    @Inject
    internal lateinit var mapper: ActivityBrowserItemMapper

    suspend fun getActivities(): List<ActivityBrowserItem> {
        val query = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION).apply {
            equipmentIds = setOf("all_equipment")
            excludeArchived = true
        }.buildQuery()

        val cursor = RawDatabaseOperation(query).execute()
        // The mapper reads whatever row toList has just moved the cursor to.
        return cursor.toList { index ->
            mapper.mapCursor(this@toList)
        }
    }

    // Maps a random selection of at most 20 rows and closes the cursor
    private inline fun <reified T> Cursor.toList(mapperFunction: Cursor.(Int) -> T?): List<T> {
        val result = arrayListOf<T>()
        val count = this.count
        if (count > 0) {
            @Suppress("MagicNumber")
            val maxItems = min(count, 20)
            // Shuffling every position and then taking maxItems gives distinct rows in random
            // order. For example, a count of 50 yields 20 of the 50 positions, and a count of 7
            // yields all 7 in shuffled order.
            for (position in (0 until count).shuffled().take(maxItems)) {
                try {
                    this.moveToPosition(position)
                    result.add(mapperFunction.invoke(this, position) as T)
                } catch (e: Exception) {
                    // One failing row is recorded and skipped, and the loop goes on with the next
                    // position.
                    Logger.recordException(e)
                }
            }
        }
        // The cursor is closed even when it had no rows, so callers get only the list and never
        // the cursor.
        this.close()
        return result
    }

    companion object
}
