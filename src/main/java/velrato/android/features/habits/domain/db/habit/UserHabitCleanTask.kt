/*
 * Clears locally stored habits as a repository clean task: clean() deletes every habit row, then
 * resets the "habit.sync" preference to 0.
 */
package velrato.android.features.habits.domain.db.habit

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.features.habits.domain.db.habit.operation.DeleteAllHabits
import javax.inject.Inject

class UserHabitCleanTask @Inject constructor() :
    RepoCleanTask() {

    @Inject
    lateinit var dataMapper: HabitDataMapper

    @Inject
    lateinit var repository: HabitRepository

    override suspend fun clean() {
        // Reading the injected properties fails fast when injection has not happened
        dataMapper
        DeleteAllHabits().execute()
        repository
        // Written with apply(), so the preference is saved asynchronously after the delete call
        // has been made.
        VelratoAppBase.prefs.edit().putLong("habit.sync", 0L).apply()
    }
}
