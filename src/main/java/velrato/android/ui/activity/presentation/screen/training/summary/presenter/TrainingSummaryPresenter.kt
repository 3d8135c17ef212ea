/*
 * Assembles the done activities of a training with their definitions for the summary screen and
 * holds the results that the helper classes write back. getDoneActivityInfos filters activities to
 * the done ones, fetches their definitions in one repository request, joins each activity to its
 * definition by remote id and caches the list. ShareOptionsLoader then fills muscleGroupItems and
 * summaryItems, and CalorieCounter drives the view; both expect view to be assigned first.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import javax.inject.Inject
import kotlinx.coroutines.rx1.await

class TrainingSummaryPresenter @Inject constructor() : Presenter() {
    interface View {
        fun updateCalorieCount(calorieCount: Int)
    }

    /**
     * Because this is lateinit, reading it before assignment throws, so the owner must set it
     * before any loader or counter runs.
     */
    lateinit var view: View
    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator
    @Inject
    lateinit var optionsInteractor: TrainingSummaryOptionsInteractor
    /**
     * These stay null until a load has run, and nothing here resets them.
     */
    var summaryItems: List<TrainingSummaryItem>? = null
    var muscleGroupItems: List<MuscleGroupsView.MuscleGroupItem>? = null
    var doneActivityInfos: List<ActivityInfo>? = null

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /** The training's activities, set by the owner before getDoneActivityInfos. */
    var activities: List<Activity> = emptyList()

    private fun loadDoneActivities(): List<Activity> = activities.filter { it.isDone }

    /** Each definition is requested once, however many activities share it. */
    private suspend fun loadActivityDefinitions(activities: List<Activity>): List<ActivityDefinition> {
        val remoteIds = activities.map { it.definitionRemoteId }.distinct()
        return activityDefinitionRepository.selectByRemoteIds(remoteIds).await()
    }

    suspend fun getDoneActivityInfos(): List<ActivityInfo> {
        val activities = loadDoneActivities()
        val definitions = loadActivityDefinitions(activities)
        // If the repository returns two definitions with the same remoteId, the later one wins.
        val definitionsByRemoteId = LinkedHashMap<Long, ActivityDefinition>()
        definitions.forEach { definitionsByRemoteId[it.remoteId] = it }

        val doneActivityInfos = ArrayList<ActivityInfo>(activities.size)
        activities.forEach { activity ->
            doneActivityInfos += ActivityInfo(activity, definitionsByRemoteId[activity.definitionRemoteId]!!)
        }
        this.doneActivityInfos = doneActivityInfos
        return doneActivityInfos
    }
}
