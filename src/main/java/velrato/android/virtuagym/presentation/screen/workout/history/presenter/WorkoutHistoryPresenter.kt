/*
 * Shows the active user's workout history and handles deleting an entry from it. Every resume and
 * every delete reloads the plan instances joined to their plan definitions, then switches the view
 * between the list and an empty message. The caller must assign view before any call and
 * itemToDelete before either delete handler. Both deletion paths end in the same reload. Work runs
 * in coroutines launched on GlobalScope with the main dispatcher.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.presenter

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class WorkoutHistoryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var model: WorkoutHistoryModel

    @Inject
    lateinit var deletePlanInstanceInteractor: DeletePlanInstanceInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Must be assigned before onViewResumed or any delete handler; reading an unset lateinit
     * throws.
     */
    lateinit var view: WorkoutHistoryView
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * The two choices offered for removing an entry; only DELETE_ALL_DAYS deletes at once, the
     * other goes through a confirmation dialog.
     */
    val deleteOptions = listOf(DeleteTrainingOption.DELETE_ALL_DAYS, DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS)

    /**
     * Entry targeted by the delete handlers; set it before calling them or reading it throws.
     */
    lateinit var itemToDelete: WorkoutHistoryItem

    /**
     * Reloads on every resume, so the list reflects deletions or changes made elsewhere.
     */
    fun onViewResumed() {
        GlobalScope.launch(Dispatchers.Main) {
            loadData()
        }
    }

    /**
     * DELETE_ALL_DAYS deletes straight away; any other option only opens the confirmation dialog,
     * whose OK button leads to onConfirmationDialogOkClicked.
     */
    fun onDeleteOptionClicked(option: DeleteTrainingOption) {
        when (option) {
            DeleteTrainingOption.DELETE_ALL_DAYS -> {
                GlobalScope.launch(Dispatchers.Main) {
                    // A null startDate with an endDate at the start of today bounds the deletion
                    // only at its end.
                    deletePlanInstanceInteractor.delete(
                            itemToDelete.planInstanceId,
                            itemToDelete.planDefinitionId,
                            itemToDelete.totalActivities,
                            startDate = null,
                            endDate = Timestamp.now().startOfDay()
                    )
                    // Runs after the suspending delete returns, so the reload sees the result of
                    // the deletion.
                    loadData()
                }
            }
            else -> view.showDeleteConfirmationDialog()
        }
    }

    fun onConfirmationDialogOkClicked() {
        GlobalScope.launch(Dispatchers.Main) {
            // Removes the plan definition together with its still-pending plan instances, using
            // only the two ids of the selected entry.
            deletePlanInstanceInteractor.deleteProtocolDefinitionWithAllPendingPlanInstances(
                    itemToDelete.planInstanceId,
                    itemToDelete.planDefinitionId
            )
            loadData()
        }
    }

    private suspend fun loadData() {
        // Joins each instance to its definition on either the remote or the local id, and keeps
        // only the active user's rows that are not flagged deleted. Rows come newest end_date
        // first.
        val rawQuery = StringBuilder()
        rawQuery.append("SELECT ")
                .append(" plan_instance.").append("plan_inst_id").append(",")
                .append(" plan_definition.").append(PlanDefinitionTable.THUMBNAIL).append(",")
                .append(" plan_definition.").append(PlanDefinitionTable.NAME).append(",")
                .append(" plan_instance.").append("_id").append(",")
                .append(" plan_instance.").append("plan_inst_id").append(",")
                .append(" plan_instance.").append("start_date").append(",")
                .append(" plan_instance.").append("remote_plan_definition_id").append(",")
                .append(" plan_instance.").append("end_date").append(" FROM ")
                .append("plan_instance").append(" AS plan_instance").append(" LEFT JOIN ")
                .append(PlanDefinitionTable.TABLE_NAME).append(" AS plan_definition").append(" ON (plan_instance.")
                .append("remote_plan_definition_id").append(" = plan_definition.")
                .append(PlanDefinitionTable.REMOTE_ID).append(" OR").append(" plan_instance.")
                .append("local_plan_definition_id").append(" = plan_definition.")
                .append(PlanDefinitionTable.LOCAL_ID).append(")")
                .append(" WHERE plan_instance.").append("user_id")
                .append(" = ").append(model.userDetails.getActiveUserId())
                .append(" AND plan_instance.").append(PlanDefinitionTable.DELETED).append(" = 0")
                .append(" ORDER BY plan_instance.").append("end_date").append(" DESC")

        // The repository maps the raw query's rows into history items for display.
        val items = model.repository.queryWorkoutHistoryItems(rawQuery.toString())
        // An empty result hides the list and shows the empty message; otherwise the list is shown
        // and filled.
        if (items.isEmpty()) {
            view.hideList()
            view.showEmptyMessage()
        } else {
            view.showList()
            view.hideEmptyMessage()
            view.showItems(items)
        }
    }

    /**
     * Implemented by the screen; the presenter drives it only through these calls.
     */
    interface WorkoutHistoryView {

        fun showItems(items: List<WorkoutHistoryItem>)
        fun hideList()
        fun showList()
        fun showDeleteConfirmationDialog()
        fun showSelectedDays(daysToDisplay: List<Int>)
        fun showEmptyMessage()
        fun hideEmptyMessage()
    }
}
