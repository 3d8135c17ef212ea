package velrato.android.features.habits.domain

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType

import javax.inject.Inject

import rx.Single

class HabitInteractor @Inject constructor() {

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var habitRepository: HabitRepository

    @Inject
    lateinit var habitFactory: HabitFactory

    /**
     * Creates default habits for the current user.
     */
    fun createDefaultHabits(): Single<List<Habit>> {
        val habits = mutableListOf<Single<Habit>>()
        // Defaults are created in this order, so the saved list follows it.
        val habitTypes = listOf(HabitType.STEPS, HabitType.CARDIO, HabitType.STRENGTH)

        habitTypes.forEach { type ->
            val habit = habitFactory.create(type)
            // Sets enabled and saves each habit; the saves are only collected here and run when
            // the combined result is subscribed.
            val enableHabit = enableHabit(habit)
            habits.add(enableHabit)
        }

        // Combines the separate saves into a single list result
        return ViewRxDataHelpers.zipAll(habits.toList())
    }

    /**
     * Enables a given habit and saves it.
     * @return an updated habit.
     */
    fun enableHabit(habit: Habit): Single<Habit> {
        habit.enabled = true
        return saveHabit(habit)
    }

    /**
     * Get all habits for the specified day.
     *
     * If habits for the given week aren't stored, default habits are constructed.
     * The order of the [Habit]s returned is the same as [HabitType]s.
     *
     * @return the user's habits for the given week
     */
    suspend fun getHabitsForDate(date: Timestamp): List<Habit> {
        val storedHabits = habitRepository.findForWeek(date)
        // If two stored habits share a type, the later one in the list wins.
        val storedHabitsMap = storedHabits.map { it.type to it }.toMap()

        return HabitType.values()
                .map {
                    // A type with no stored habit gets a fresh unsaved one from the factory, so
                    // the result always holds one habit per HabitType.
                    storedHabitsMap[it] ?: habitFactory.create(it)
                }
                .sortedBy(sortOnTypeOrder())
    }

    /**
     * Sorting by ordinal keeps the result in the declared HabitType order.
     */
    private fun sortOnTypeOrder(): (Habit) -> Int = { habit -> habit.type.ordinal }

    /**
     * Checks whether or not the user has habits.
     */
    suspend fun hasHabits(): Boolean = habitRepository.getHasHabitsHistory()

    /**
     * Saves a given [Habit].
     * @return an updated habit.
     */
    fun saveHabit(habit: Habit): Single<Habit> {
        // Marks the habit dirty and stamps the modification time before replacing, so the stored
        // row carries both.
        habit.dirty = true
        habit.modified = Timestamp.FACTORY.now()
        // The returned Single emits the same instance that was passed in, not a copy read back
        // from storage.
        return habitDataMapper.replace(listOf(habit)).map { habit }
    }

}
