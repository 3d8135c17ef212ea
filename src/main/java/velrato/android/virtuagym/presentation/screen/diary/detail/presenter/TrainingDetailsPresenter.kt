package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import androidx.core.util.Pair
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem

/**
 * Presenter of the training details of a day.
 *
 * Written so far: the display state, what the screen shows (a workout's planned day, PLAN, or the single
 * activities of the day, SINGLE), and the View that TrainingDetailsActivity implements. The presenter's
 * own members that the screen calls are still to join.
 */
class TrainingDetailsPresenter : Presenter() {

    lateinit var view: View

    /** What TrainingDetailsActivity shows and answers. */
    interface View {
        fun collapseNavigationFab()
        fun disableDeleteMenu()
        fun disableSelectMenu()
        fun exitSelectionModeAfter(delayMillis: Long)
        fun expandNavigationFab()
        fun finishWithResult()
        fun finishWithSlideOut()
        fun getBottomMenu(): BottomMenu
        fun getDateActivitiesTitle(): String
        fun getDayLabel(): String
        fun getDiaryWorkoutItem(): DiaryWorkoutItem?
        fun getPlanDayIndex(): Int
        fun getPlanInstanceIds(): Pair<Long, Long>
        fun getState(): DisplayState
        fun getTimestamp(): Timestamp
        fun hideCollapsedFab()
        fun hideEmptyState()
        fun hideExtendedFab()
        fun hideRefreshing()
        fun hideSelectAll()
        fun notifyItemMoved(currentFrom: Int, currentTarget: Int)
        fun openEditor(inputFieldType: ActivityEditorPresenter.InputFieldType, setAdvanceState: Int, editableData: ActivityEditableData)
        fun openTrainingSummary(activities: List<Activity>, imageId: String)
        fun refreshSelectionState()
        fun removeItems(items: List<ListItem>)
        fun resetAdapterSelection()
        fun scrollListToBottom()
        fun setActionMode(actionMode: ActivityDiaryDayItem.ActionMode)
        fun setCalories(calories: Int)
        fun setCoverGradient()
        fun setDescription(description: String)
        fun setDurationText(totalDuration: Int)
        fun setListItems(items: List<ListItem>)
        fun setPlanDayName(planDayName: String)
        fun setTitle(title: String)
        fun showAlsoAddToFutureDialog(traineeActivitiesCount: Int)
        fun showConfirmation(confirmationText: String)
        fun showDatePickerDialog(onDateSelected: (Timestamp) -> Unit)
        fun showDeleteConfirmationDialog(messageResId: Int)
        fun showDeleteMenu()
        fun showDeleteOptionsDialog(deleteOptions: List<Int>)
        fun showEmptyState()
        fun showExtendedFab()
        fun showImage(imageId: String)
        fun showMessageDialog(messageResId: Int)
        fun showNavigationFabItems(items: List<NavigationItem>)
        fun showRemoveFuturePlanDaysDialog(removedActivitiesNames: List<String>)
        fun showSelectAll()
        fun showSelectMenu()
        fun showUnableToDeleteDialog()
        fun updateActivitiesDoneHeader(amountOfItems: Int, amountOfActivitiesDone: Int)
        fun updateToolbar()
    }

    enum class DisplayState {
        PLAN,
        SINGLE,
    }
}
