/*
 * Loads up to three earlier completed activities of one definition for the active user, and
 * reduces a list of strength sets to its peak reps, seconds or weight. The query is built and run
 * on the IO dispatcher, and the repository's Rx1 result is awaited there. The three max helpers do
 * not depend on the query, and each returns 0 for an empty list.
 */
package velrato.android.ui.activity.presentation.widget.activity.history

import app.db.sql.CommonUtils
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.domain.UserDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ActivityHistoryInteractor @Inject constructor() {

    @Inject internal lateinit var activityRepository: ActivityRepository
    @Inject internal lateinit var userDetails: UserDetails

    /**
     * Keeps rows with done = 1 and deleted = 0 that belong to the active user, leaving out
     * excludedActivityId. They are sorted newest first, and ORDER breaks ties between rows with
     * the same timestamp.
     */
    suspend fun getActivities(activityDefinitionLocalId: Long, excludedActivityId: Long): List<Activity> = withContext(Dispatchers.IO) {
        val query = with(CommonUtils.newSqlQueryBuilder()) {
            addClause("FROM", ActivityTable.TABLE_NAME)
            CommonUtils.applyColumnAndLongLimit(this, "WHERE", ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID, activityDefinitionLocalId)
            addCondition("AND", ActivityTable.ID)
            whereNotEquals(excludedActivityId)
            CommonUtils.applyColumnAndLimit(this, "AND", ActivityTable.DONE, 1)
            CommonUtils.applyColumnAndLimit(this, "AND", ActivityTable.DELETED, 0)
            CommonUtils.applyColumnAndLimit(this, "AND", ActivityTable.USER_ID, userDetails.activeUserId)
            addClause(
                    "ORDER BY",
                    "${ActivityTable.TIMESTAMP} DESC",
                    "${ActivityTable.ORDER} DESC"
            )
            // Caps the history at the three most recent matches.
            limit(3)
            build()
        }

        activityRepository.queryActivities(query).await()
    }

    /**
     * A set's amount counts seconds when timed and reps otherwise, so this helper and
     * maxSecondsAmount each return 0 for the other kind. For example, untimed amounts 8, 12 and 10
     * give 12f reps and 0f seconds.
     */
    fun maxRepAmount(sets: List<StrengthSet>, isTimed: Boolean): Float = if (isTimed) {
        0f
    } else {
        sets.maxByOrNull { it.amount }?.amount?.toFloat() ?: 0f
    }

    fun maxSecondsAmount(sets: List<StrengthSet>, isTimed: Boolean): Float = if (isTimed) {
        sets.maxByOrNull { it.amount }?.amount?.toFloat() ?: 0f
    } else {
        0f
    }

    /**
     * Ignores whether the sets are timed and compares only weight.value.
     */
    fun maxWeight(sets: List<StrengthSet>): Float = sets.maxByOrNull { it.weight.value }?.weight?.value ?: 0f
}
