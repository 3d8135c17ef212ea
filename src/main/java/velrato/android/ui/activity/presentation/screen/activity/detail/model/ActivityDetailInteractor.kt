/*
 * Assembles what the activity detail screen needs for one activity: it resolves the local
 * activity, loads the remote definition and its instructions, builds editable data from them, and
 * maps the definition's equipment keys into display items. Every repository and factory call is an
 * Rx1 source awaited inside one coroutine switched to the IO dispatcher, so callers suspend until
 * a Result or null is ready. The collaborators are field-injected and must be set before
 * createActivityData runs.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ActivityDetailInteractor @Inject constructor() {

    /**
     * Bundles the editable data, the definition with its instructions attached, and the equipment
     * display items.
     */
    class Result(
        val activityEditableData: ActivityEditableData,
        val activityDefinition: ActivityDefinition,
        val equipmentItems: List<ActivityDetailEquipmentItem>,
    )

    /**
     * These are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var definitionRepository: ActivityDefinitionRepository
    @Inject lateinit var instructionRepository: ActivityInstructionRepository
    @Inject lateinit var equipmentMapper: ActivityEquipmentMapper
    @Inject lateinit var activityFactory: ActivityFactory

    /**
     * A local id of zero or below means there is no stored activity, so one is obtained from the
     * factory for the current time. For example, 0 or -1 takes the factory path and 42 reads row
     * 42. Null is returned only when no local activity is found.
     */
    suspend fun createActivityData(
        activityLocalId: Long,
        activityDefinitionRemoteId: Long,
        flowConfig: ActivityFlowConfig
    ): Result? = withContext(Dispatchers.IO) {
        val localActivity =
            if (activityLocalId <= 0) {
                activityFactory
                    .getActivityInfoForDay(
                        activityDefinitionRemoteId,
                        Timestamp.FACTORY.now()
                    ).map { it.activity!! }
                    .await()
            } else {
                // This repository lookup may yield null, which is handled below.
                activityRepository.selectOne(activityLocalId).await()
            }

        // Logs the ids and the selected day, or 0 millis when plannedFor is null, then returns
        // null so the caller gets no partial Result.
        if (localActivity == null) {
            Logger.d("Activity Local Id : $activityLocalId")
            Logger.d("Activity Definition Remote Id : $activityDefinitionRemoteId")
            Logger.d("Selected day : ${flowConfig.plannedFor?.toMillis() ?: 0} millis")
            Logger.logMessage("Local Activity is missing")
            return@withContext null
        }

        val remoteActivityDefinition = definitionRepository
            .selectOne(activityDefinitionRemoteId)
            .await()

        val activityInstructions = instructionRepository
            .findByActivity(activityDefinitionRemoteId)
            .await()

        // Attaches the instructions to the definition object itself, which is also returned in
        // Result, before it is converted below.
        remoteActivityDefinition!!.instructions = activityInstructions

        val definitionData = ActivityEditableData.DefinitionInfo.fromDefinition(remoteActivityDefinition)

        // Combines the flow config, the resolved activity and the definition info into one
        // editable object.
        val activityEditableData = ActivityEditableData.create(
            flowConfig = flowConfig,
            activity = localActivity,
            definitionInfo = definitionData
        )

        // Without equipment keys there is nothing to map
        val equipmentList =
            if (remoteActivityDefinition.equipmentKeys.isNullOrEmpty()) emptyList()
            else equipmentMapper.parseEquipment(
                names = remoteActivityDefinition.equipment ?: "",
                technicalNames = remoteActivityDefinition.equipmentKeys.joinToString(","),
            )

        // The mapper received all keys as one comma-joined string, for example [band, mat] becomes
        // "band,mat", with an empty names string when equipment is null. Each parsed entry becomes
        // a display item pairing its technical and localized names.
        val equipmentItems = equipmentList.map { equipment ->
            ActivityDetailEquipmentItem(
                technicalName = equipment.technicalName,
                localizedName = equipment.name
            )
        }

        // The coroutine block yields this as its value, so it is what createActivityData returns.
        Result(
            activityEditableData = activityEditableData,
            activityDefinition = remoteActivityDefinition,
            equipmentItems = equipmentItems
        )
    }
}
