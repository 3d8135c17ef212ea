package velrato.android.features.habits.presentation.dialog

import java.io.Serializable

/**
 * Wraps one goal state for a single page, and is serialized into that page fragment's arguments.
 * The three resource ids are copied once, when the model is built.
 */
data class HabitCompletedDialogModel(
    var habitCompletedDialogState: HabitCompletedDialogState
) : Serializable {
    var titleId = habitCompletedDialogState.titleId
    var descriptionId = habitCompletedDialogState.descriptionId

    var iconResId = habitCompletedDialogState.habitType.iconResId
}
