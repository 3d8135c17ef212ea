/*
 * Loads diary items for logged video activities. It runs one SQL query on the IO dispatcher that
 * joins each activity row to its video (the activity's external id matched against the video's
 * remote_id) and to its activity definition, then maps each cursor row to a
 * DiaryVideoOnDemandItem. Both joins are LEFT joins, so an activity with no matching video or
 * definition still yields an item, with a null thumb and an empty name.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import app.db.sql.getTimestampColumn
import com.belvevia.certificatetransparency.mapRows
import com.belvevia.certificatetransparency.runQuery
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DiaryVideoOnDemandItemInteractor @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * showApplyBonusCTA becomes hasMenuActions on every returned item. No ORDER BY is added, so
     * the results follow the cursor's order, not the order of instanceIds.
     */
    suspend fun getDiaryVideoOnDemandItemsByInstanceIds(instanceIds: List<Long>, showApplyBonusCTA: Boolean): List<DiaryVideoOnDemandItem> {
        var items: List<DiaryVideoOnDemandItem> = emptyList()
        withContext(Dispatchers.IO) {
            val sqlQueryBuilder = SqlQueryBuilder().apply {
                select("${ActivityTable.TABLE_NAME}.*, ${ActivityDefinitionTable.TABLE_NAME}.${ActivityDefinitionTable.NAME}, video_on_demand_video.thumb_url, video_on_demand_video.remote_id")
                addClause("FROM", ActivityTable.TABLE_NAME)

                addCondition("LEFT JOIN", "video_on_demand_video")
                addCondition("ON", String.format("%s.%s = %s.%s", ActivityTable.TABLE_NAME, ActivityTable.EXTERNAL_ACTIVITY_ID, "video_on_demand_video", "remote_id"))

                addCondition("LEFT JOIN", ActivityDefinitionTable.TABLE_NAME)
                addCondition("ON", String.format("%s.%s = %s.%s", ActivityTable.TABLE_NAME, ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID, ActivityDefinitionTable.TABLE_NAME, ActivityDefinitionTable.ACTDEF_ID))

                // This WHERE condition holds only the id column, and whereIn supplies the
                // instanceIds it is matched against.
                addCondition("WHERE", "${ActivityTable.TABLE_NAME}.${ActivityTable.ID}")
                whereIn(instanceIds)
            }.build()

            val cursor = runQuery(sqlQueryBuilder)
            // The stored duration is read as seconds, so 1800 becomes a 30-minute Duration.
            // getColumnIndexOrThrow throws if the select list lacks a named column.
            items = cursor.mapRows { row ->
                DiaryVideoOnDemandItem(
                    showApplyBonusCTA,
                    row.getTimestampColumn(ActivityTable.TIMESTAMP, Timestamp.FACTORY),
                    row.getString(row.getColumnIndexOrThrow("thumb_url")),
                    row.getString(row.getColumnIndexOrThrow(ActivityDefinitionTable.NAME)) ?: "",
                    row.getInt(row.getColumnIndexOrThrow(ActivityTable.KCAL)),
                    Duration(row.getLong(row.getColumnIndexOrThrow(ActivityTable.DURATION)), TimeUnit.SECONDS),
                    row.getLong(row.getColumnIndexOrThrow("remote_id")),
                    row.getLong(row.getColumnIndexOrThrow(ActivityTable.ID))
                )
            }
        }
        return items
    }
}
