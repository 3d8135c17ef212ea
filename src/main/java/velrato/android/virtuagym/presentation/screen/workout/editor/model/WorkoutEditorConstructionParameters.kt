/*
 * Serializable values for setting up the workout editor: plan definition id, start day in millis,
 * and optional prefilled difficulty and goal.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import java.io.Serializable

data class WorkoutEditorConstructionParameters(
    val planDefinitionLocalId: Long,
    val startDayMillis: Long,
    val prefilledDifficulty: Difficulty?,
    val prefilledGoal: Goal?
) : Serializable {
    /**
     * Computed once at construction; true if either prefill is non-null.
     */
    val hasPrefilledValues = prefilledDifficulty != null || prefilledGoal != null
}
