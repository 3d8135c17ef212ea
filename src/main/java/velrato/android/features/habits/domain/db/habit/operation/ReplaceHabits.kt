/*
 * Writes a list of habits into the habit table with SQLite replace semantics, so a row that
 * conflicts on a unique key is removed and the new one is inserted. The mapper is injected in the
 * constructor, before any item is processed.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.DaggerHabitDatabaseOperationComponent
import javax.inject.Inject

class ReplaceHabits(habits: List<Any>) : AsyncDatabaseListTransaction<Any>(habits) {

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
        val result = database.replace("habit", null, contentValues)
        // replace returns -1 on failure, which counts as 0.
        return if (result > 0) 1 else 0
    }
}
