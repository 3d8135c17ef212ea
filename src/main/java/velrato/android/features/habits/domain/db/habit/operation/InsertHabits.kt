/*
 * Inserts a list of habits as new rows of the habit table. Building the object injects the
 * HabitMapper through a new Dagger component, which must happen before any item is processed.
 * processItem then maps each item to ContentValues and inserts it, reporting 1 for each stored
 * row.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.DaggerHabitDatabaseOperationComponent
import javax.inject.Inject

class InsertHabits(habits: List<Any>) : AsyncDatabaseListTransaction<Any>(habits) {

    @Inject
    lateinit var mapper: HabitMapper

    init {
        DaggerHabitDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent())
                .build()
                .inject(this)
    }

    override fun processItem(item: Any): Int {
        // Items are typed Any, so an item that is not a Habit throws ClassCastException here.
        val habit = item as Habit
        val contentValues = mapper.toContentValues(habit)
        val result = database.insert("habit", null, contentValues)
        return if (result > 0) 1 else 0
    }
}
