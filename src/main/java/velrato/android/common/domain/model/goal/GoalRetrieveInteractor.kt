/*
 * Supplies the goals to offer: the built-in defaults, or the club's own goals from the repository
 * when custom goals are switched on. Club goals are sorted and mapped to Goal, and disabled ones
 * are kept but get a generic localized name. The injected fields must be set before any method is
 * called.
 */
package velrato.android.common.domain.model.goal

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.common.R
import rx.Single
import javax.inject.Inject

class GoalRetrieveInteractor @Inject constructor() {

    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var clubGoalRepository: ClubGoalRepository
    @Inject lateinit var clubFeatures : ClubFeatures

    fun getDefaultGoals(): List<Goal> {
        return DefaultGoalOption.values().map { it.toGoal(resourceRetriever.getResources()) }
    }

    fun getGoals(): Single<List<Goal>> {
        return if (!clubFeatures.hasCustomGoalsEnabled()) {
             Single.just(getDefaultGoals())
        } else {
            // The sorting and mapping run only when the repository's Single emits its list.
            clubGoalRepository.fetchClubGoals().map { getValidClubGoals(it) }
        }
    }

    // Falls back to the default goals when the club has no enabled goals.
    private fun getValidClubGoals(clubGoals: List<ClubGoal>): List<Goal> {
        if (clubGoals.isEmpty() || !clubGoals.any { it.enabled }) {
            return getDefaultGoals()
        }
        // Ties on external id are broken by name. For example, two goals with id 3 named B and A
        // come out as A, then B.
        return clubGoals.sortedWith(compareBy(ClubGoal::externalId, ClubGoal::name)).map { goal ->
            val goalName = if (goal.enabled) {
                goal.name
            } else {
                resourceRetriever.getString(R.string.other)
            }
            Goal(goal.externalId, goal.technicalValue, goalName, goal.enabled)
        }
    }

    fun getSelectedGoal(): Goal? {
        // A stored value of -1 means no choice was saved. The lookup searches only the default
        // goals, so a club goal id returns null unless it equals a default id.
        val selectedGoalId = VelratoAppBase.prefs.sharedPreferences.getLong("intake_selected_goal", -1)
        if (selectedGoalId == -1L) {
            return null
        } else {
            return getDefaultGoals().find { it.goalId == selectedGoalId }
        }
    }
}
