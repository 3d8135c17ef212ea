/*
 * Loads the active user's club events for the diary list and marks old unfinished event activities
 * as done. getEventItems builds a SQL query over the club event table joined to activity
 * definitions and emits the mapped rows as an Rx Single. markEventActivitiesInPast3MonthsDone
 * first collects matching event ids through a second query, then hands them to the activity data
 * mapper. Both queries read the active user id from the injected user details, so injection must
 * finish before any call.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor

import com.belvevia.certificatetransparency.mapToEntities

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable

import rx.Single

import javax.inject.Inject

class DiaryEventItemInteractor @Inject constructor() {
    /**
     * Injected as fields after construction; touching any of these lateinit properties before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mapper: DiaryEventItemMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    fun getEventItems(start: Timestamp, endTime: Timestamp?): Single<List<DiaryEventItem>> {
        // A left join keeps events without a matching definition, and their NAME and STILL columns
        // then come back null.
        val joinActivityText = " left join ${ActivityDefinitionTable.TABLE_NAME} on ( ${ActivityDefinitionTable.TABLE_NAME}.${ActivityDefinitionTable.ACTDEF_ID} =  ${ClubEventTable.TABLE_NAME}.${ClubEventTable.ACTIVITY_DEFINITION_ID} )"

        val query = SqlQueryBuilder()
            .select(
                "${ClubEventTable.TABLE_NAME}.*",
                ActivityDefinitionTable.NAME,
                ActivityDefinitionTable.STILL
            )
            .from(ClubEventTable.TABLE_NAME)
            .rawClause(joinActivityText)
            .where(ClubEventTable.COLUMN_USER_ID).equalTo(userDetails.activeUserId)
            .and(ClubEventTable.COLUMN_START).greaterThanOrEqual(start.toMillis())
            .apply {
                // With a null endTime there is no upper bound, so every non-deleted event from
                // start onward is returned; both bounds are inclusive.
                if (endTime != null) {
                    and(ClubEventTable.COLUMN_START).lessThanOrEqual(endTime.toMillis())
                }
            }
            .and(ClubEventTable.COLUMN_DELETED).equalTo(0)
            .orderBy(ClubEventTable.COLUMN_START + " ASC")
            .build()

        // Each cursor row becomes a DiaryEventItem through the injected mapper, in ascending start
        // order.
        return SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper))
    }
    
    suspend fun markEventActivitiesInPast3MonthsDone() {

        val eventIds = getUndoneEventIdsFromPast90Days()
        // The ids must be gathered before the update, since the update only receives them as a
        // list.
        activityDataMapper.markActivitiesDoneByEventId(eventIds)
    }

    // Event ids of activities that are not done yet and whose event started within the last 90 days
    suspend fun getUndoneEventIdsFromPast90Days() : List<String> {
        // Rows without a matching event have a null start and fail both range conditions, so they
        // drop out. An event with several undone activities yields its id once per activity.
        val query = SqlQueryBuilder()
            .select("${ClubEventTable.TABLE_NAME}.${ClubEventTable.EVENT_ID} ")
            .from(ActivityTable.TABLE_NAME)
            .rawClause(" left join ${ClubEventTable.TABLE_NAME} on ( ${ClubEventTable.TABLE_NAME}.${ClubEventTable.EVENT_ID} =  ${ActivityTable.TABLE_NAME}.${ActivityTable.EVENT_ID} )")
            .where("${ActivityTable.TABLE_NAME}.${ActivityTable.USER_ID}")
            .equalTo(userDetails.activeUserId)
            .and(ActivityTable.DONE).equalTo(0)
            .and(ClubEventTable.COLUMN_START).greaterThanOrEqual(Timestamp.FACTORY.relativeDays(-90).toMillis())
            .and(ClubEventTable.COLUMN_START).lessThanOrEqual(Timestamp.FACTORY.now().toMillis())
            .build()
        val dbOp: AsyncDatabaseOperation<Cursor> = SelectDatabaseOperation(query)
        var undoneEventIds: List<String> =  dbOp.execute().mapToEntities(DiaryEventIdMapper())
        return undoneEventIds
    }

    class DiaryEventIdMapper : Mapper(), Mapper.CursorMapper<String> {
        override fun mapCursor(cursor: Cursor): String {
            // Reads the event id column by name from each row of the select above.
            return CursorHelper.getString(cursor, ClubEventTable.EVENT_ID)
        }
    }

}
