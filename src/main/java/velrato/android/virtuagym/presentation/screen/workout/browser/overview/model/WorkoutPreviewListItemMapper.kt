/*
 * Turns one plan definition, plus the known goals, into a workout preview list item. Its subtitle
 * joins a length text, the difficulty title and, when a goal matches, the goal name, separated by
 * bullets. mapToListItem builds the item and asks mapToDuration for the length text. Both read the
 * field-injected resourceRetriever, so injection must finish before any mapping.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.Mapper
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.virtuagym.client.android.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WorkoutPreviewListItemMapper @Inject constructor() : Mapper() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun mapToListItem(planDefinition: PlanDefinition, goals: List<Goal>): WorkoutPreviewListItem {
        // Matches on goalId only. An empty list or no match leaves goal null, and the subtitle
        // then drops its goal segment.
        val goal = goals.firstOrNull { it.goalId == planDefinition.goal.goalId }

        val difficulty = planDefinition.difficulty
        val proOnly = planDefinition.proOnly

        // localId!! throws on a null id, so callers must filter those plans out first, as
        // WorkoutPreviewRetrieveInteractor.toListItems does.
        return WorkoutPreviewListItem(
                planDefinition.localId!!,
                planDefinition.thumbnail,
                planDefinition.name,
                StringBuilder().append(mapToDuration(planDefinition)).append(BULLET).append(resourceRetriever.getString(planDefinition.difficulty.titleResId)).toString().let {
                    if (goal != null) {
                        StringBuilder(it).append(BULLET).append(goal.goalName).toString()
                    } else {
                        it
                    }
                },
                difficulty,
                proOnly
        )
    }

    private fun mapToDuration(planDefinition: PlanDefinition): String {
        // Branch order matters. A repeat above 1 wins even when there are several days, so repeat
        // 4 with 3 day names yields the weeks plural for 4. Only when repeat is at most 1 and
        // there are at most one day name does the duration branch run.
        return when {
            planDefinition.repeat > 1 -> {
                resourceRetriever.getQuantityStringFormatted(R.plurals.workoutdetails_repeat_weeks, planDefinition.repeat, planDefinition.repeat)
            }
            planDefinition.dayNames.size > 1 -> {
                resourceRetriever.getQuantityStringFormatted(R.plurals.day_plural, planDefinition.dayNames.size, planDefinition.dayNames.size)
            }
            else -> {
                // The duration is taken as seconds. The rounded minute value is used both to pick
                // the plural form and as the format argument.
                val duration = Duration(planDefinition.duration, TimeUnit.SECONDS)
                resourceRetriever.getQuantityStringFormatted(velrato.android.coaching.R.plurals.duration_minutes_short, duration.ceilMinutes(15, 5), duration.ceilMinutes(15, 5))
            }
        }
    }

    companion object {
        /**
         * Spaces on both sides of the bullet mean the joined segments need no spacing of their
         * own.
         */
        private const val BULLET = " \u2022 "
    }
}
