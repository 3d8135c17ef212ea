/*
 * Turns each row of the grouped kcal query into a HistoryCardItem from the row's timestamp and
 * summed kcal. findSince sets groupByOptions before mapping, and it decides whether an item spans
 * a whole week or a single day.
 */
package velrato.android.virtuagym.presentation.widget.card.history.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class HistoryCardMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<HistoryCardItem> {

    var groupByOptions: HistoryCardRepository.GroupByOptions? = null

    override fun mapCursor(cursor: Cursor): HistoryCardItem {
        val period = Timestamp.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.TIMESTAMP)))
        val kcal = cursor.getInt(cursor.getColumnIndexOrThrow("kcal_total_for_day"))

        // Null or GROUP_BY_DAY both give a single-day item with no end day.
        return if (groupByOptions == HistoryCardRepository.GroupByOptions.GROUP_BY_WEEK) {
            val endOfWeek = period.endOfWeek()
            val startOfWeek = period.startOfWeek()
            HistoryCardItem(startOfWeek, kcal, endOfWeek)
        } else {
            HistoryCardItem(period, kcal, null)
        }
    }
}
