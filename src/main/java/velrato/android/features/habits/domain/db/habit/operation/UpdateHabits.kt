/*
 * Updates existing habit rows from a list of habits, matching each habit's localId against the _id
 * column. The HabitMapper is injected at construction. Each item is mapped to ContentValues, and
 * its modified column is set to the current time before the update.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.DaggerHabitDatabaseOperationComponent
import javax.inject.Inject

class UpdateHabits(habits: List<Any>) : AsyncDatabaseListTransaction<Any>(habits) {
    @Inject
    lateinit var mapper: HabitMapper

    init {
        DaggerHabitDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent())
                .build()
                .inject(this)
    }

    override fun processItem(item: Any): Int {
        val habit = item as Habit
        val contentValues = mapper.toContentValues(habit)
        // Overwrites any modified value from the mapper, so the stored time is the moment of this
        // write.
        contentValues.put("modified", Timestamp.FACTORY.now().toMillis())
        val rows = database.update("habit", contentValues, buildIdSelection("_id", habit.localId), idArgs(habit.localId))
        // A habit with no matching row updates 0 rows and counts as 0.
        return if (rows > 0) 1 else 0
    }
}
