package velrato.android.virtuagym.presentation.screen.diary.detail.model

import com.belvevia.certificatetransparency.await
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Makes the diary day row of a stored activity, with its definition and editable data. The row's
 * leading parameters follow ActivityListItem: thumbnail id, fallback icon, title and subtitle.
 */
class ActivityDiaryDayItemMapper @Inject constructor() {

    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /**
     * previous is the activity above this one, whose link to the next marks this row as linked.
     * Null while the activity's definition is not stored (not synced yet).
     */
    suspend fun map(activity: Activity, displayDensity: DisplayDensity, previous: Activity?): ActivityDiaryDayItem? {
        val definition = activityDefinitionRepository.selectOne(activity.definitionRemoteId).await() ?: return null
        val flowConfig = ActivityFlowConfig.Builder().withPlannedFor(activity.plannedFor ?: Timestamp.FACTORY.now()).build()
        val editableData = ActivityEditableData.create(flowConfig, activity, ActivityEditableData.DefinitionInfo.fromDefinition(definition))
        val localId = activity.localId ?: 0L
        // Every row of the day can be reordered and linked here, so none counts as planned.
        return ActivityDiaryDayItem(localId, localId, definition.thumbId, R.drawable.ic_activity_default, definition.name,
            definition.equipment, false, activity.order, previous?.linkedToNextInOrder == true, activity.linkedToNextInOrder,
            activity.isDone, null, false, false, activity, activity.planInstanceLocalId ?: 0L, activity.planInstanceRemoteId ?: 0L,
            activity.modified.toMillis(), editableData, displayDensity)
    }
}
