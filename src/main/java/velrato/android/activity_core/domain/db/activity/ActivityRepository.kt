/*
 * Reads activity rows, either through queries built by callers or through where clauses built
 * here. Lookups go through selectNow, which runs raw SQL on the database from CommonInjector and
 * maps rows with whichever mapper is set. select wraps that in an Rx Single that runs on
 * subscription; the suspend variants call it directly or on the IO dispatcher. Day lookups share
 * the DAY clause, whose two placeholders dayArgs fills with the day's bounds before any further
 * arguments.
 */
package velrato.android.activity_core.domain.db.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import rx.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Reads stored activities (the actinst table). Deleted rows are left out of every day and plan
 * lookup; queries built by callers are run as they are.
 */
class ActivityRepository @Inject constructor() : Repository<Activity>() {

    /**
     * Preferred over activityMapper whenever injection has set it.
     */
    @Inject
    lateinit var mapper: ActivityMapper

    /** Set instead of mapper by some components; either one maps the rows. */
    lateinit var activityMapper: ActivityMapper

    /**
     * Falls back to activityMapper when mapper was never injected; with neither set, reading
     * activityMapper throws UninitializedPropertyAccessException.
     */
    private val cursorMapper: ActivityMapper
        get() = if (::mapper.isInitialized) mapper else activityMapper

    /**
     * Runs the caller's query unchanged, so deleted rows are left out only if the query says so.
     */
    fun queryActivities(query: SqlQueryBuilder.SqlQuery): Single<List<Activity>> =
        SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(cursorMapper))

    fun getActivities(query: SqlQueryBuilder.SqlQuery): Single<List<Activity>> = queryActivities(query)

    fun findActivities(query: SqlQueryBuilder.SqlQuery): Single<List<Activity>> = queryActivities(query)

    /** First activity the query gives, or null. */
    fun selectActivities(query: SqlQueryBuilder.SqlQuery): Single<Activity?> =
        queryActivities(query).map { it.firstOrNull() }

    /** Like selectActivities; emits null when nothing matches. */
    @Suppress("UNCHECKED_CAST")
    fun find(query: SqlQueryBuilder.SqlQuery): Single<Activity> = selectActivities(query) as Single<Activity>

    /**
     * Matches the local id alone, so a row marked deleted is still returned.
     */
    fun findById(localId: Long): Single<Activity?> =
        select("${ActivityTable.ID} = ?", arrayOf(localId.toString())).map { it.firstOrNull() }

    fun selectOne(localId: Long): Single<Activity?> = findById(localId)

    /** The local, not deleted activity with this remote (activity instance) id, or null. */
    fun findByRemoteId(remoteId: Long): Single<Activity?> =
        select("${ActivityTable.ACTIVITY_INSTANCE_ID} = ? AND ${ActivityTable.DELETED} = 0",
            arrayOf(remoteId.toString()), "${ActivityTable.ID} LIMIT 1").map { it.firstOrNull() }

    /**
     * Runs synchronously on the calling coroutine's thread; unlike
     * findPlanInstanceActivitiesBetween, it does not switch to the IO dispatcher.
     */
    suspend fun findByLocalId(localId: Long): Activity? =
        selectNow("${ActivityTable.ID} = ?", arrayOf(localId.toString())).firstOrNull()

    /**
     * Activities that belong to the plan definition itself rather than to a scheduled instance,
     * ordered by day and then by position in the day.
     */
    fun findByPlanDefinitionLocalId(planDefinitionLocalId: Long): Single<List<Activity>> =
        select("${ActivityTable.PLAN_DEFINITION_LOCAL_ID} = ? AND ${ActivityTable.PLAN_INSTANCE_LOCAL_ID} IS NULL" +
                " AND ${ActivityTable.DELETED} = 0", arrayOf(planDefinitionLocalId.toString()),
            "${ActivityTable.DAY_ID}, ${ActivityTable.ORDER}")

    /** The activity of this definition inside the given plan instance (local id), or null. */
    fun findInPlanInstance(planInstanceLocalId: Long, activityDefinitionRemoteId: Long): Single<Activity?> =
        select("${ActivityTable.PLAN_INSTANCE_LOCAL_ID} = ? AND ${ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID} = ? AND ${ActivityTable.DELETED} = 0",
            arrayOf(planInstanceLocalId.toString(), activityDefinitionRemoteId.toString())).map { it.firstOrNull() }

    /** The user's latest activity of this definition, or null when there is none. */
    fun findForDefinition(userId: Number, activityDefinitionRemoteId: Long): Single<Activity?> =
        select("${ActivityTable.USER_ID} = ? AND ${ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID} = ? AND ${ActivityTable.DELETED} = 0",
            arrayOf(userId.toString(), activityDefinitionRemoteId.toString()),
            "${ActivityTable.TIMESTAMP} DESC, ${ActivityTable.ORDER} DESC LIMIT 1").map { it.firstOrNull() }

    /**
     * Counts by loading and mapping every row of the day.
     */
    fun countForDay(userId: Long, day: Timestamp): Single<Int> = findAllForDay(userId, day).map { it.size }

    /**
     * For user 7 the args are start-of-day millis, end-of-day millis and "7", in the order the
     * placeholders appear.
     */
    fun findAllForDay(userId: Long, day: Timestamp): Single<List<Activity>> =
        select(DAY + " AND ${ActivityTable.USER_ID} = ?", dayArgs(day, userId.toString()), ActivityTable.ORDER)

    /**
     * The origin is compared case-insensitively on both sides.
     */
    fun findByExternalOriginForDay(externalOrigin: String, day: Timestamp, userId: Number): Single<List<Activity>> =
        select(DAY + " AND ${ActivityTable.USER_ID} = ? AND LOWER(${ActivityTable.EXTERNAL_ORIGIN}) = LOWER(?)",
            dayArgs(day, userId.toString(), externalOrigin), ActivityTable.ORDER)

    /**
     * A missing id becomes -1, so every placeholder still gets a string. That side of the OR then
     * matches only rows that store -1.
     */
    suspend fun findPlanInstanceActivities(day: Timestamp, planInstanceLocalId: Long?, planInstanceRemoteId: Long?, userId: Long): List<Activity> =
        selectNow(DAY + " AND ${ActivityTable.USER_ID} = ? AND (${ActivityTable.PLAN_INSTANCE_LOCAL_ID} = ? OR ${ActivityTable.PLAN_INSTANCE_ID} = ?)",
            dayArgs(day, userId.toString(), (planInstanceLocalId ?: -1).toString(), (planInstanceRemoteId ?: -1).toString()), ActivityTable.ORDER)

    /**
     * Activities of the day that belong to no plan instance by either id.
     */
    suspend fun findSingleActivitiesOfDay(day: Timestamp, userId: Long): List<Activity> =
        selectNow(DAY + " AND ${ActivityTable.USER_ID} = ? AND ${ActivityTable.PLAN_INSTANCE_LOCAL_ID} IS NULL" +
                " AND ${ActivityTable.PLAN_INSTANCE_ID} IS NULL", dayArgs(day, userId.toString()), ActivityTable.ORDER)

    /**
     * Not deleted activities of a plan instance (matched by local or remote id) planned between
     * from and to (inclusive millis; null leaves that side open), in plan order.
     */
    suspend fun findPlanInstanceActivitiesBetween(
        planInstanceLocalId: Long?,
        planInstanceRemoteId: Long?,
        from: Timestamp?,
        to: Timestamp?
    ): List<Activity> = withContext(Dispatchers.IO) {
        // Deleted rows are always excluded; date bounds are added only when given.
        val where = StringBuilder("${ActivityTable.DELETED} = 0 AND (${ActivityTable.PLAN_INSTANCE_LOCAL_ID} = ? OR ${ActivityTable.PLAN_INSTANCE_ID} = ?)")
        val args = arrayListOf((planInstanceLocalId ?: -1).toString(), (planInstanceRemoteId ?: -1).toString())
        // Each appended condition adds its argument in the same order, so placeholders and args
        // stay aligned. from alone gives three args; both bounds give four.
        if (from != null) {
            where.append(" AND ${ActivityTable.TIMESTAMP} >= ?")
            args += from.toMillis().toString()
        }
        if (to != null) {
            where.append(" AND ${ActivityTable.TIMESTAMP} <= ?")
            args += to.toMillis().toString()
        }
        selectNow(where.toString(), args.toTypedArray(), "${ActivityTable.TIMESTAMP}, ${ActivityTable.ORDER}")
    }

    /**
     * The day's bounds come first because DAY opens every day clause; the extra values follow in
     * the order of the later placeholders.
     */
    private fun dayArgs(day: Timestamp, vararg more: String) =
        arrayOf(day.startOfDay().toMillis().toString(), day.endOfDay().toMillis().toString(), *more)

    private fun selectNow(where: String, args: Array<String>, orderBy: String? = null): List<Activity> {
        // orderBy is pasted in as is, so callers can put LIMIT after the sort columns, as
        // findByRemoteId does.
        val sql = "SELECT * FROM ${ActivityTable.TABLE_NAME} WHERE $where" + (orderBy?.let { " ORDER BY $it" } ?: "")
        return MapCursorToEntitiesFunction(cursorMapper).call(CommonInjector.getComponent().database().rawQuery(sql, args))
    }

    /**
     * fromCallable defers the query until subscription and delivers a thrown exception as an
     * error.
     */
    private fun select(where: String, args: Array<String>, orderBy: String? = null): Single<List<Activity>> =
        Single.fromCallable { selectNow(where, args, orderBy) }

    private companion object {
        /**
         * Both bounds are inclusive, so an activity stamped exactly at the end of the day still
         * belongs to that day.
         */
        val DAY = "${ActivityTable.TIMESTAMP} >= ? AND ${ActivityTable.TIMESTAMP} <= ? AND ${ActivityTable.DELETED} = 0"
    }
}
