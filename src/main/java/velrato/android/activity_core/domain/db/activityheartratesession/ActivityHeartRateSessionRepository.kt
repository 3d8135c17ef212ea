/*
 * Reads the heart-rate sessions that belong to one activity and turns them into model objects.
 * findByActivity builds a SELECT with SqlQueryBuilder that left-joins the activity table using
 * buildJoinCondition and filters on the activity's local id. It then runs the query and maps the
 * rows through the injected mapper. The mapper is lateinit, so injection must finish before the
 * first call.
 */
package velrato.android.activity_core.domain.db.activityheartratesession

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSessionMapper
import velrato.android.common.data.db.SqlQueryBuilder
import javax.inject.Inject

class ActivityHeartRateSessionRepository @Inject constructor() {

    @Inject
    lateinit var mapper: ActivityHeartRateSessionMapper

    suspend fun findByActivity(activityId: Long): List<ActivityHeartRateSession> {
        return SqlQueryBuilder().run {
            addClause("SELECT", "*")
            addClause("FROM", ActivityHeartRateSessionTable.tableName)
            addCondition("LEFT JOIN", ActivityTable.TABLE_NAME)
            addCondition("ON", buildJoinCondition())
            // The filter is on the joined activity table's id, not on the session's own column. A
            // session stored with only a remote activity id still matches when its activity's
            // local id equals activityId.
            addCondition("WHERE", ActivityTable.TABLE_NAME + "." + ActivityTable.ID)
            whereEquals(activityId)
        }.run {
            build()
        }.run {
            runQuery(this)
        }.run {
            mapToEntities(this, mapper)
        }.run {
            toList()
        }
    }

    // A session is linked to its activity either by the activity's remote id or by its local id.
    fun buildJoinCondition(): String {
        // Builds a string of the form "activity_heart_rate_session.activity_remote_id = <activity
        // table>.<instance id> OR activity_heart_rate_session.activity_local_id = <activity
        // table>.<id>", with the placeholders filled in from ActivityTable.
        return String.format(
            "%s.%s = %s.%s OR %s.%s = %s.%s",
            ActivityHeartRateSessionTable.tableName,
            ActivityHeartRateSessionTable.activityRemoteIdColumn,
            ActivityTable.TABLE_NAME,
            ActivityTable.ACTIVITY_INSTANCE_ID,
            ActivityHeartRateSessionTable.tableName,
            ActivityHeartRateSessionTable.activityLocalIdColumn,
            ActivityTable.TABLE_NAME,
            ActivityTable.ID
        )
    }
}
