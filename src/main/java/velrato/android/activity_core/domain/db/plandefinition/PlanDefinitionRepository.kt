/*
 * Reads plan definitions from the local database and maps them to PlanDefinition entities, either
 * through SqlQueryBuilder queries or through a raw SQL string built by buildSqlQuery from a
 * WorkoutFilter. buildSqlQuery starts the WHERE clause with a fixed DELETED = 0 test and then
 * appends one fragment per filter, so every fragment begins with AND. selectByFilter and
 * selectCount share that string and differ only in the SELECT list and in how they read the
 * cursor. Which workout sources are searched depends on the injected ClubFeatures and on the clubs
 * subscribed for workouts. Lookups either return RxJava Singles or are suspend functions, and
 * selectWithActivities attaches activities after the base select.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.database.Cursor
import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.CLUB_ID
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.DAY_NAMES
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.DELETED
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.DIFFICULTY
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.DURATION
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.EQUIPMENT
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.GOAL
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.IS_CIRCUIT_TRAINING
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.IS_CUSTOM
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.IS_MINE
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.LOCAL_ID
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.NAME
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.ORDER
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.PER_WEEK
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.PRIVACY_SETTING
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.REPEAT
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion.TABLE_NAME
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContentType
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class PlanDefinitionRepository @Inject constructor() : Repository<PlanDefinition>() {

    /**
     * The dependencies arrive through field injection, so calling any query method before
     * injection has run throws UninitializedPropertyAccessException; buildSqlQuery needs
     * clubFeatures and subscribedContentRepository, and the mappers need planDefinitionMapper.
     */
    @Inject lateinit var planDefinitionMapper: PlanDefinitionMapper
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var subscribedContentRepository: ClubSubscribedContentRepository

    /**
     * Turns a single-row MAX result into the next ORDER value, which is the highest existing value
     * plus one (a max of 4 gives 5), or 1 when the cursor has no row; it closes the cursor itself.
     */
    private class GetNextPlanDefinitionOrder : Func1<Cursor, Int> {
        override fun call(cursor: Cursor): Int {
            var order = 1

            if (cursor.moveToFirst()) {
                // The column is looked up by the literal name max(<ORDER column>), so this name
                // must match the column name that getNextOrder's selectMax query produces.
                order = cursor.getInt(cursor.getColumnIndexOrThrow(
                        String.format("max(%s)", PlanDefinitionTable.ORDER))) + 1
            }

            cursor.close()

            return order
        }
    }

    /**
     * Reads one integer from the first row, found under the column name "count(distinct null)",
     * returns 0 when the cursor has no row, and closes the cursor.
     */
    private class GetCount : Func1<Cursor, Int> {
        override fun call(cursor: Cursor): Int {
            val count = if (cursor.moveToFirst())
                cursor.getInt(cursor.getColumnIndexOrThrow("count(distinct null)"))
            else
                0

            cursor.close()

            return count
        }
    }

    /**
     * Builds the SQL query for the plan definitions that match the given filter.
     * @param workoutFilter content search, goals, includeEquipment, difficulties, duration...
     * @param maxResults LIMIT of the query, null for none.
     * @param resultType ResultType.PLAN_DEFINITION for the rows or ResultType.COUNT for their count
     * @return the SQL query
     **/
    fun buildSqlQuery(
        workoutFilter: WorkoutFilter,
        maxResults: Int?,
        resultType: WorkoutQueryBuilder.ResultType
    ): String {

        // Start with the workout types contains create by user
        val workoutTypes: LinkedHashSet<WorkoutQueryBuilder.WorkoutType> = linkedSetOf(WorkoutQueryBuilder.WorkoutType.CREATED_BY_USER)
        // This set stays empty unless club plans are enabled and the filter isn't limited to the
        // user's own plans; it becomes builder.userIds for the CLUB_ID IN (...) clause.
        var clubIdsForClubsWorkoutType: Set<Long> = emptySet()

        // When showOnlyCreatedByMe is set, the set keeps only CREATED_BY_USER, so only rows with
        // IS_MINE = 1 can match.
        if (!workoutFilter.showOnlyCreatedByMe) {
            if (clubFeatures.isPlatformPlansEnabled) {
                workoutTypes.add(WorkoutQueryBuilder.WorkoutType.PLATFORM)
            }

            if (clubFeatures.isClubPlansEnabled) {
                workoutTypes.add(WorkoutQueryBuilder.WorkoutType.CLUB)

                // clubs whose workouts are included for the CLUB workout type
                clubIdsForClubsWorkoutType = subscribedContentRepository
                    .findByContentType(SubscribedContentType.WORKOUTS)
                    .map { it.contentClubClubId }
                    .toSet()
            }
        }


        // get the strings from the list of equipment filter objects from workoutfilter
        val equipmentKeys =
            workoutFilter.includeEquipment.map { equipmentFilter -> equipmentFilter.key }.toSet()

        // Copies every filter field onto the builder. maxResults is assigned only when it was
        // given, so a null argument leaves the builder's own value in place.
        val builder = WorkoutQueryBuilder(resultType).apply {
            searchText = workoutFilter.searchQuery
            this.equipmentKeys = equipmentKeys
            this.workoutTypes = workoutTypes
            userIds = clubIdsForClubsWorkoutType
            goals = workoutFilter.goals.toMutableList()
            difficulties = workoutFilter.difficulties
            duration = workoutFilter.duration

            if (maxResults != null) {
                this.maxResults = maxResults
            }
        }

        val sql = StringBuilder()

        // SELECT the rows or their count
        when (builder.resultType) {
            // The alias count is the column name that selectCount reads. LIMIT applies after
            // aggregation, so a limit here caps the single result row and not the number of plans
            // counted.
            WorkoutQueryBuilder.ResultType.COUNT ->
                sql.append("SELECT COUNT(0) AS count")

            // Every column is returned, and planDefinitionMapper maps them in selectByFilter.
            WorkoutQueryBuilder.ResultType.PLAN_DEFINITION ->
                sql.append("SELECT *")
        }

        // Specify which table to query from.
        sql.append(StringBuilder(" FROM ")
            .append(TABLE_NAME)
            .append(" AS def"))

        // FILTER: Exclude deleted Workouts
        sql.append(StringBuilder().append(" WHERE ")
            .append(DELETED).append(" = 0"))

        // FILTER: Add search query
        val searchText = builder.searchText
        // Each whitespace-separated token must appear in EQUIPMENT or NAME, and the tokens are
        // ANDed. For example, "red run" gives AND ((EQUIPMENT LIKE '%red%' OR NAME LIKE '%red%')
        // AND (EQUIPMENT LIKE '%run%' OR NAME LIKE '%run%')).
        val searchQuery = StringBuilder()

        if (searchText != null && !searchText.isEmpty()) {
            val search = DatabaseUtils.stripSpecialChars(searchText)
            val searchQueryTokens = search.split(Regex("\\s+"))
            val numberOfSearchTerms = searchQueryTokens.size
            if (numberOfSearchTerms > 0) {
                searchQuery.append(" AND (")
                for (i in 0 until numberOfSearchTerms) {
                    if (i > 0) {
                        searchQuery.append(" AND ")
                    }
                    searchQuery.append("(")
                    searchQuery.append(StringBuilder().append(EQUIPMENT).append(" LIKE '%")
                        .append(searchQueryTokens[i]).append("%'").toString())
                    searchQuery.append(" OR ")
                    searchQuery.append(StringBuilder().append(NAME).append(" LIKE '%")
                        .append(searchQueryTokens[i]).append("%'").toString())
                    searchQuery.append(")")
                }
                searchQuery.append(") ")
            }
        }
        // Without search text, the builder stays empty and this append adds nothing.
        sql.append(searchQuery)

        // FILTER: Add workout type filters
        val filters = builder.workoutTypes
        val workoutFilterSql: String
        workoutFilterSql = if (filters.isEmpty()) {
            ""
        } else {
            // The workout types are ORed inside one group, in LinkedHashSet insertion order, with
            // CREATED_BY_USER first. With all three types and subscribed clubs 3 and 7, the group
            // reads AND (IS_MINE = 1 OR CLUB_ID IS NULL AND IS_CUSTOM = 0 OR (CLUB_ID IN (3, 7) )
            // ). The PLATFORM pair needs no parentheses because SQL AND binds tighter than OR.
            val workoutFilters = StringBuilder(" AND (")
            for (i in filters.indices) {
                if (i > 0) {
                    workoutFilters.append(" OR ")
                }
                val filter = filters.elementAt(i)

                when {
                    filter === WorkoutQueryBuilder.WorkoutType.CLUB -> {
                        workoutFilters.append("(")
                        workoutFilters.append(StringBuilder().append(CLUB_ID).append(" IN (")
                            .append(builder.userIds.joinToString()).append(
                                ')'
                            ))
                        workoutFilters.append(" )")
                    }

                    filter === WorkoutQueryBuilder.WorkoutType.CREATED_BY_USER ->
                        workoutFilters.append(StringBuilder().append(IS_MINE).append(" = 1"))

                    filter === WorkoutQueryBuilder.WorkoutType.PLATFORM ->
                        workoutFilters.append(StringBuilder().append(CLUB_ID).append(" IS NULL AND ")
                            .append(IS_CUSTOM).append(" = 0"))
                }
            }
            // Closes the group. The result of append is turned into the String that becomes the
            // value of the if-expression.
            workoutFilters.append(" )").toString()
        }
        sql.append(workoutFilterSql)

        // FILTER: Add Equipment filter
        val equipmentFilterSql = if (!builder.equipmentKeys.isEmpty())
            // Equipment keys and category keys go through the same builder method, differing only
            // in the second argument; an empty set adds no clause.
            builder.buildEquipmentFilter(builder.equipmentKeys, true)
        else
            ""
        sql.append(equipmentFilterSql)

        // FILTER: Add categories filter
        val categoriesFilter = if (!builder.categories.isEmpty())
            builder.buildEquipmentFilter(builder.categories, false)
        else
            ""
        sql.append(categoriesFilter)

        // FILTER: Add filter for planDefinition difficulty
        val difficulties = builder.difficulties
        val difficultyFilter2: String
        // The difficulty ids are ORed in one group, so ids 1 and 3 give AND (DIFFICULTY = 1 OR
        // DIFFICULTY = 3). A null or empty list adds nothing.
        difficultyFilter2 = if (!difficulties.isNullOrEmpty()) {
            var query = " AND ("
            for (i in difficulties.indices) {
                if (i > 0) {
                    query = query + " OR "
                }
                query = StringBuilder(query)
                    .append(DIFFICULTY)
                    .append(" = ")
                    .append(difficulties[i].id).toString()
            }
            query = query + ")"
            query
        } else {
            ""
        }
        sql.append(difficultyFilter2)

        // FILTER: Add filter for planDefinition goal
        val goals2 = builder.goals
        val goalFilter2: String
        // This works the same way as the difficulty filter but on goalId, so goals 2 and 5 give
        // AND (GOAL = 2 OR GOAL = 5).
        goalFilter2 = if (!goals2.isNullOrEmpty()) {
            var query = " AND ("
            for (i in goals2.indices) {
                if (i > 0) {
                    query = query + " OR "
                }
                query = StringBuilder(query)
                    .append(GOAL)
                    .append(" = ")
                    .append(goals2[i].goalId).toString()
            }
            query = query + ")"
            query
        } else {
            ""
        }
        sql.append(goalFilter2)

        // FILTER: Add filter for planDefinition duration
        val durationFilter = builder.duration
        var duration = ""
        if (durationFilter != null) {
            // A single-day plan has REPEAT at most 1 and no comma in DAY_NAMES, which is the
            // negation of the multi-day test in the else branch.
            if (durationFilter.isSingleDay) {
                duration = StringBuilder(" AND ")
                    .append(REPEAT).append(" <= 1").append(" AND ")
                    .append(DAY_NAMES).append(" NOT LIKE '%,%'").toString()

                val singleDayRange = durationFilter.singleDayRange
                if (singleDayRange != null) {
                    // range bounds are minutes
                    val from = singleDayRange.from
                    // Bounds are minutes and are compared as minutes × 60. A range of 10 to 20
                    // gives DURATION > 600 AND DURATION <= 1200, so the lower bound is exclusive.
                    if (from != null) {
                        duration = StringBuilder().append(duration).append(" AND ")
                            .append(DURATION)
                            .append(" > ")
                            .append(from.toInt() * 60).toString()
                    }

                    val to = singleDayRange.to
                    if (to != null) {
                        // The upper bound is inclusive only when a lower bound exists; an upper
                        // bound of 20 alone gives DURATION < 1200.
                        duration = StringBuilder().append(duration).append(" AND ")
                            .append(DURATION)
                            .append(' ')
                            .append(if (singleDayRange.from != null) "<=" else "<")
                            .append(' ')
                            .append(to.toInt() * 60).toString()
                    }
                }
            } else {
                // A multi-day plan repeats more than once, or it lists several comma-separated day
                // names.
                duration = StringBuilder(" AND (")
                    .append(REPEAT).append(" > 1 OR ")
                    .append(DAY_NAMES).append(" LIKE '%,%')").toString()
            }
        }
        sql.append(duration)

        // FILTER: per week (0 for any)
        val perWeek2 = builder.offset
        val perWeekFilter: String
        // The value comes from builder.offset. A value of 0 means any and adds no clause, 5
        // matches five or more, and any other non-null value must match PER_WEEK exactly, so 3
        // gives AND PER_WEEK = 3.
        perWeekFilter = if (perWeek2 != null && perWeek2.toInt() == 0) {
            ""
        } else {
            val query = StringBuilder(" AND ")
                .append(PER_WEEK).toString()
            // plus returns a new String, and that String is the value of the else branch.
            query.plus(
                if (perWeek2 == null || perWeek2.toInt() != 5)
                    " = $perWeek2" else
                    " >= 5"
            )
        }
        sql.append(perWeekFilter)

        // FILTER: Privacy settings
        val privacySettings = builder.privacySettings
        // Privacy settings are ORed on their id, so ids 1 and 2 give AND (PRIVACY_SETTING=1 OR
        // PRIVACY_SETTING=2 ). An empty collection adds nothing.
        val privacySettingsFilter = StringBuilder()
        if (!privacySettings.isEmpty()) {
            privacySettingsFilter.append(" AND (")
            for (i in privacySettings.indices) {
                if (i > 0) {
                    privacySettingsFilter.append(" OR ")
                }
                privacySettingsFilter.append(StringBuilder().append(PRIVACY_SETTING).append("=")
                        .append(privacySettings.elementAt(i).id))
            }
            privacySettingsFilter.append(" ) ")
        }
        sql.append(privacySettingsFilter.toString())

        // FILTER: local IDs (empty for any)
        val clubFilter = builder.clubIds
        // builder.clubIds limits results to the listed LOCAL_ID values, joined with ", ". An empty
        // collection leaves every row allowed.
        val filterByClubIDs = StringBuilder()
        if (!clubFilter.isEmpty()) {
            filterByClubIDs.append(" AND (")
            filterByClubIDs.append(LOCAL_ID)
            val clubIds = clubFilter.joinToString()
            filterByClubIDs.append(" IN ($clubIds)")
            filterByClubIDs.append(") ")
        }
        // After this step, a fixed clause keeps only rows whose IS_CIRCUIT_TRAINING is 0 or NULL.
        // The explicit IS NULL test is needed because NULL = 0 is not true in SQL. Results are
        // then sorted by NAME, ignoring case.
        sql.append(filterByClubIDs.toString())

        // FILTER: circuit training
        sql.append(" AND ($IS_CIRCUIT_TRAINING = 0 OR $IS_CIRCUIT_TRAINING IS NULL)")

        // Sort by Name Ascending
        sql.append(StringBuilder().append(" ORDER BY ").append(NAME).append(" COLLATE NOCASE ASC"))

        // LIMIT comes after ORDER BY, so the cap keeps the first names in case-insensitive order.
        val finalLimit = builder.maxResults
        if (finalLimit != null) {
            sql.append(" LIMIT $finalLimit")
        }

        return sql.toString()
    }


    /**
     * Returns every row that has a CLUB_ID, from any club. runQuery's cursor is mapped by
     * planDefinitionMapper. Like the other suspend lookups here, its conditions include no DELETED
     * test.
     */
    suspend fun findAllFromClub(): List<PlanDefinition> =
        SqlQueryBuilder().apply {
            addClause("FROM", PlanDefinitionTable.TABLE_NAME)
            addCondition("WHERE", PlanDefinitionTable.CLUB_ID).whereNotNull()
        }.build().let { sqlQuery: SqlQueryBuilder.SqlQuery -> runQuery(sqlQuery) }
            .let { cursor -> mapToEntities(cursor, planDefinitionMapper) }


    /**
     * Platform plans are rows with IS_CUSTOM = 0 and no club, which is the same test the PLATFORM
     * workout type uses in buildSqlQuery.
     */
    suspend fun findAllFromPlatform(): List<PlanDefinition> =
        SqlQueryBuilder().apply {
            addClause("FROM", PlanDefinitionTable.TABLE_NAME)
            addCondition("WHERE", PlanDefinitionTable.IS_CUSTOM).whereEquals(0)
            addCondition("AND", PlanDefinitionTable.CLUB_ID).whereNull()
        }.build().let { sqlQuery: SqlQueryBuilder.SqlQuery -> runQuery(sqlQuery) }
            .let { cursor -> mapToEntities(cursor, planDefinitionMapper) }


    /**
     * User plans are rows with IS_CUSTOM = 1 and no club.
     */
    suspend fun findAllFromUser(): List<PlanDefinition> =
        SqlQueryBuilder().apply {
            addClause("FROM", PlanDefinitionTable.TABLE_NAME)
            addCondition("WHERE", PlanDefinitionTable.IS_CUSTOM).whereEquals(1)
            addCondition("AND", PlanDefinitionTable.CLUB_ID).whereNull()
        }.build().let { sqlQuery: SqlQueryBuilder.SqlQuery -> runQuery(sqlQuery) }
            .let { cursor -> mapToEntities(cursor, planDefinitionMapper) }

    /**
     * Maps every matching row and keeps the first one, or returns null when the list is empty.
     */
    fun findById(localId: Long): Single<PlanDefinition?> {
        return SqlQueryBuilder().apply {
            addClause("FROM", PlanDefinitionTable.TABLE_NAME)
            addCondition("WHERE", PlanDefinitionTable.LOCAL_ID).whereEquals(localId)
        }.build().let { sqlQuery: SqlQueryBuilder.SqlQuery -> select(sqlQuery) }
            .map { list -> if (list.isEmpty()) null else list[0] }
    }

    /** The stored plan definition with its activities (daysWithActivities), or null when there is none. */
    fun getDownloadedPlanDefinitionWithActivities(localId: Long): Single<PlanDefinition?> =
        selectWithActivities(SqlQueryBuilder().apply {
            // Goes through selectWithActivities so the returned plan already carries its
            // activities; firstOrNull gives null when no row has this LOCAL_ID.
            addClause("FROM", PlanDefinitionTable.TABLE_NAME)
            addCondition("WHERE", PlanDefinitionTable.LOCAL_ID).whereEquals(localId)
        }.build()).map { it.firstOrNull() }

    /**
     * Works like findById but matches REMOTE_ID.
     */
    fun findByServerId(remoteId: Long): Single<PlanDefinition?> {
        return SqlQueryBuilder().apply {
            addClause("FROM", PlanDefinitionTable.TABLE_NAME)
            addCondition("WHERE", PlanDefinitionTable.REMOTE_ID).whereEquals(remoteId)
        }.build().let { sqlQuery: SqlQueryBuilder.SqlQuery -> select(sqlQuery) }
            .map { list -> if (list.isEmpty()) null else list[0] }
    }

    fun selectByFilter(
        workoutFilter: WorkoutFilter,
        maxResults: Int? = null
    ): Single<List<PlanDefinition>> {
        // Runs the PLAN_DEFINITION variant of buildSqlQuery as raw SQL. The Single emits the
        // mapped list, which is empty when nothing matches.
        val sqlQuery = buildSqlQuery(workoutFilter, maxResults, WorkoutQueryBuilder.ResultType.PLAN_DEFINITION)
        return RawDatabaseOperation(sqlQuery).toSingle()
            .map(MapCursorToEntitiesFunction(planDefinitionMapper))
    }

    fun selectCount(
        workoutFilter: WorkoutFilter,
        maxResults: Int? = null
    ): Single<Int> {
        // The count variant reads the same filters, so selectCount and selectByFilter agree on
        // which plans match.
        val sqlQuery = buildSqlQuery(workoutFilter, maxResults, WorkoutQueryBuilder.ResultType.COUNT)

        // cursor.use closes the cursor even if the column lookup throws. The column name must
        // equal the alias from buildSqlQuery's COUNT branch, and 0 is returned when the cursor has
        // no row.
        val getCount: (Cursor) -> Int = { cursor ->
            cursor.use {
                if (cursor.moveToFirst())
                    cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                else
                    0
            }
        }

        return RawDatabaseOperation(sqlQuery).toSingle()
            .map(getCount)
    }

    /**
     * Computes the next ORDER for a new user plan. It considers only user-created (IS_CUSTOM = 1),
     * club-less, non-deleted rows, so platform plans, club plans and deleted plans don't affect
     * the result.
     */
    fun getNextOrder(): Single<Int> {
        val queryBuilder: SqlQueryBuilder = SqlQueryBuilder()
        queryBuilder.selectMax(ORDER)
        queryBuilder.addClause("FROM", TABLE_NAME)
        queryBuilder.addCondition("WHERE", IS_CUSTOM).whereEquals(1)
        queryBuilder.addCondition("AND", CLUB_ID).whereNull()
        queryBuilder.addCondition("AND", DELETED).whereEquals(0)

        // GetNextPlanDefinitionOrder turns the single MAX row into max + 1, or 1 when there is no
        // row.
        return SelectDatabaseOperation(queryBuilder.build()).toSingle().map(GetNextPlanDefinitionOrder())
    }

    /**
     * Returns all plans of one club, matched by CLUB_ID.
     */
    suspend fun findforClub(clubId: Long): List<PlanDefinition> =
        SqlQueryBuilder().apply {
            addClause("FROM", PlanDefinitionTable.TABLE_NAME)
            addCondition("WHERE", PlanDefinitionTable.CLUB_ID).whereEquals(clubId)
        }.build().let { sqlQuery: SqlQueryBuilder.SqlQuery -> runQuery(sqlQuery) }
            .let { cursor -> mapToEntities(cursor, planDefinitionMapper) }

    /**
     * findById and findByServerId use this, and it is the base select for selectWithActivities.
     */
    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<PlanDefinition>> =
        SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(planDefinitionMapper))

    /**
     * Loads the plans first, then flatMaps them through AddActivitiesToPlans with
     * activityRepository to attach their activities. The cast narrows that function's result back
     * to List<PlanDefinition>.
     */
    fun selectWithActivities(query: SqlQueryBuilder.SqlQuery): Single<List<PlanDefinition>> =
        select(query).flatMap(AddActivitiesToPlans(activityRepository)).map { it as List<PlanDefinition> }
}
