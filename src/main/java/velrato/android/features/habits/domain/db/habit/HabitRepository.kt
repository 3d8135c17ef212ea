/*
 * Reads habits from the habit table through SqlQueryBuilder and turns result rows into Habit
 * objects with the injected HabitMapper. Two queries split dirty rows by whether they have a
 * remote id. The others look up the active user's habits per type for a week, or check whether
 * that user has any habit row. Both injected fields must be set before any query runs, and
 * userDetails supplies activeUserId at call time.
 */
package velrato.android.features.habits.domain.db.habit

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.db.habit.HabitTable.Companion.CREATED
import velrato.android.features.habits.domain.db.habit.HabitTable.Companion.DIRTY
import velrato.android.features.habits.domain.db.habit.HabitTable.Companion.REMOTE_ID
import velrato.android.features.habits.domain.db.habit.HabitTable.Companion.TYPE
import velrato.android.features.habits.domain.db.habit.HabitTable.Companion.USER_ID
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.sync.SyncableObjectRepository
import javax.inject.Inject

class HabitRepository @Inject constructor() : SyncableObjectRepository<Habit>() {

    @Inject internal lateinit var mapper: HabitMapper
    @Inject internal lateinit var userDetails: UserDetails

    /**
     * Returns rows that have no remote id and are still dirty, meaning habits created locally that
     * have not yet been given a remote id.
     */
    override suspend fun getUnsynced(): List<Habit> {
        return SqlQueryBuilder()
                .addClause("FROM", "habit")
                .addCondition("WHERE", REMOTE_ID).whereNull()
                .addCondition("AND", DIRTY).whereEquals(1)
                .build()
                .runQuery()
                .mapToEntities(mapper)
    }

    /**
     * Returns dirty rows that already have a remote id, which keeps this result disjoint from
     * getUnsynced's.
     */
    override suspend fun getUpdated(): List<Habit> {
        return SqlQueryBuilder()
                .addClause("FROM", "habit")
                .addCondition("WHERE", REMOTE_ID).whereNotNull()
                .addCondition("AND", DIRTY).whereEquals(1)
                .build()
                .runQuery()
                .mapToEntities(mapper)
    }

    /**
     * Picks the newest habit of the given type created no later than the end of currentDate's
     * week; habits from earlier weeks also qualify. ORDER BY created DESC puts that habit first,
     * so firstOrNull returns it, or null when no habit qualifies.
     */
    suspend fun findByTypeInWeek(currentDate: Timestamp, type: HabitType): Habit? {
        val sqlQueryBuilder = SqlQueryBuilder()
                .addClause("FROM", "habit")
                .addCondition("WHERE", USER_ID).whereEquals(userDetails.activeUserId)
                .addCondition("AND", CREATED).whereLessOrEqual(currentDate.endOfWeek().toMillis())
                .addCondition("AND", TYPE).whereEquals(type.technicalValue)
                .addClause("ORDER BY", "$CREATED DESC")
        val findQuery = sqlQueryBuilder.build()
        val cursor = findQuery.runQuery()
        return cursor.mapToEntities(mapper).firstOrNull()
    }

    /**
     * Runs one findByTypeInWeek query per HabitType, so the list holds at most one habit per type,
     * in HabitType.values() order.
     */
    suspend fun findForWeek(currentDate: Timestamp): List<Habit> {
        val habits = mutableListOf<Habit>()
        for (type in HabitType.values()) {
            findByTypeInWeek(currentDate, type)?.let { habit ->
                habits.add(habit)
            }
        }
        return habits
    }

    suspend fun getHasHabitsHistory(): Boolean {
        val sqlQueryBuilder = SqlQueryBuilder()
                .selectCountDistinct("_id")
                .addClause("FROM", "habit")
                .addCondition("WHERE", USER_ID).whereEquals(userDetails.activeUserId)
        val findQuery = sqlQueryBuilder.build()
        val cursor = findQuery.runQuery()
        // The count query yields a single row. moveToFirst positions the cursor on it before
        // reading, and the value is then read by the column name "count".
        cursor.moveToFirst()
        val count = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
        cursor.close()
        return count > 0
    }
}
