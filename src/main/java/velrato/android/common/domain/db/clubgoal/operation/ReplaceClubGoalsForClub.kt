/*
 * Replaces the stored goals of one club with the given list. The constructor injects the mapper
 * through a Dagger component. performWork then deletes the club's existing club_goal rows and
 * inserts each goal as content values.
 */
package velrato.android.common.domain.db.clubgoal.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class ReplaceClubGoalsForClub(val clubGoals: List<ClubGoal>) : AsyncDatabaseTransaction() {

    @Inject
    lateinit var clubGoalMapper: ClubGoalMapper

    init {
        DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
                .inject(this)
    }

    override fun performWork(): Int {
        // Only the first goal's club id chooses which rows are deleted. An empty list skips both
        // the delete and the inserts.
        clubGoals.map { it.clubId }.distinct().firstOrNull()?.let { clubId ->
            database.delete("club_goal", buildIdSelection("club_id", clubId), idArgs(clubId))
            clubGoals.forEach { goal ->
                database.insert("club_goal", null, clubGoalMapper.toContentValues(goal))
            }
        }

        // Returns the list size, not a count of inserted rows, so an empty list gives 0.
        return clubGoals.size
    }
}
