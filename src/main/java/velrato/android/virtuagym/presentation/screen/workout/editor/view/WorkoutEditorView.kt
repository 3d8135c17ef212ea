/*
 * Declares what a workout editor screen must offer to whatever drives it. Setters push stored
 * values into the form: title, difficulty, duration, start time, rest seconds, description,
 * images, exercises, rest items and goals. Getters read back what the user has entered, such as
 * the name, description, day index, cover image index and selected day. The remaining methods show
 * or hide loading, progress, dialogs, menus and messages, or end the screen.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.content.Intent
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem

interface WorkoutEditorView {

    fun getConstructionParameters(): WorkoutEditorConstructionParameters

    fun showLoading()

    fun hideLoading()

    fun showError(message: String)

    fun setTitle(title: String)

    fun setDifficulty(difficulty: Int)

    /**
     * Takes a position in the list of workout types, not a type value.
     */
    fun setWorkoutType(indexOfSelectedWorkoutType: Int)

    fun setDurationMinutes(durationMinutes: Int)

    fun setSelectedDay(selectedDayIndex: Int)

    fun setDayIndex(dayCount: Int)

    fun getDayIndex(): Int

    fun showGoals(goals: List<Goal>)

    fun showDiscardDialog()

    fun showImages(imageItems: List<WorkoutEditorImageItem>)

    fun showExercises(exercises: MutableList<ListItem>)

    fun setName(name: String)

    fun getName(): String

    fun showNoChanges()

    fun showSavedMessage()

    fun hideKeyboard()

    fun showDayMenu(dayIndex: Int)

    fun notifyDataChanged()

    fun showRestItems(items: MutableList<ListItem>)

    fun getDayCount(): Int

    fun setDescription(description: String)

    fun hasChanges(): Boolean

    fun setStartTime(hourOfDay: Int, minute: Int)

    fun setRestSeconds(initialRestSeconds: Int)

    fun showDeleteConfirmation()

    fun showImage(bannerImageIndex: Int)

    fun getWorkoutId(): Int

    fun showDatePicker()

    /**
     * The intent is nullable, so implementations must handle a null intent.
     */
    fun startActivityForResult(intent: Intent?, requestCode: Int)

    fun getCoverImageIndex(): Int

    fun getDescription(): String

    fun showProgress()

    fun hideProgress()

    fun showDayMenuOptions(options: List<WorkoutEditorDayMenuOption>)

    fun getSelectedDay(): Int

    fun showExitDialog()

    fun showSaveSuccess()

    fun finishScreen()
}
