/*
 * Loads a user's activities between two timestamps as HabitActivity rows. It builds one SQL query
 * with SqlQueryBuilder, joining each activity to its definition for type and MET and adding a
 * local calendar day column. It runs the query and maps the cursor through HabitActivityMapper.
 * The injected user details limit the rows to the active user.
 */
package velrato.android.features.habits.domain.model.habitactivity

import android.database.Cursor
import com.belvevia.certificatetransparency.ViewRxDataHelpers.runQuery
import com.belvevia.certificatetransparency.ViewRxDataHelpers.mapToEntities
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

class HabitActivityRepository @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var mapper: HabitActivityMapper

    /**
     * Both bounds are inclusive, so a from later than till yields an empty list.
     */
    suspend fun findAllFromTill(from: Timestamp, till: Timestamp): List<HabitActivity> {
        val tablePlusAll = "${ActivityTable.TABLE_NAME}.*, "
        // Calendar day of the activity, derived from its timestamp in milliseconds
        var days = "DATE("
        days += ActivityTable.TIMESTAMP
        // Dividing by 1000 turns milliseconds into the seconds 'unixepoch' expects; DATE yields a
        // local 'YYYY-MM-DD' string. The trailing comma separates it from the columns that follow.
        days += "/1000, 'unixepoch', 'localtime') AS day,"
        val type = "${ActivityDefinitionTable.TABLE_NAME}.${ActivityDefinitionTable.ACTIVITY_TYPE}, "
        // met starts with the type string, so the select list ends with the type column and then
        // the MET column, each qualified by the definition table name.
        val met = type + ActivityDefinitionTable.TABLE_NAME + "." + ActivityDefinitionTable.MET

        val sqlQueryBuilder = SqlQueryBuilder()
        sqlQueryBuilder.select(tablePlusAll + days + met)

        sqlQueryBuilder.addClause("FROM", ActivityTable.TABLE_NAME)

        // A LEFT JOIN keeps activities that have no matching definition, and for them the type and
        // MET columns come back null.
        sqlQueryBuilder.addCondition("LEFT JOIN", ActivityDefinitionTable.TABLE_NAME)
        val leftJoinCondition = String.format("%s.%s = %s.%s",
                ActivityTable.TABLE_NAME, ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID,
                ActivityDefinitionTable.TABLE_NAME, ActivityDefinitionTable.ACTDEF_ID)
        sqlQueryBuilder.addCondition("ON", leftJoinCondition)

        sqlQueryBuilder.addCondition("WHERE", ActivityTable.TIMESTAMP)
        sqlQueryBuilder.whereGreaterOrEqual(from.toMillis())
        sqlQueryBuilder.addCondition("AND", ActivityTable.TIMESTAMP)
        sqlQueryBuilder.whereLessOrEqual(till.toMillis())
        // Rows flagged as deleted are skipped by requiring the flag to equal 0.
        sqlQueryBuilder.addCondition("AND", ActivityTable.DELETED)
        sqlQueryBuilder.whereEquals(0)
        sqlQueryBuilder.addCondition("AND", ActivityTable.USER_ID)
        sqlQueryBuilder.whereEquals(userDetails.activeUserId)

        val query = sqlQueryBuilder.build()
        // The cursor's columns must match what HabitActivityMapper reads, including the day alias.
        val cursor: Cursor = runQuery(query)
        return mapToEntities(cursor, mapper)
    }
}
