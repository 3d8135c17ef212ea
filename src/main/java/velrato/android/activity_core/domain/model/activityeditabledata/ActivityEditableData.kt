/*
 * Holds an editable snapshot of one activity for the edit flow. create copies the activity's
 * identity fields into ActivityInfo, takes the given DefinitionInfo, and copies the editable
 * values into mutable properties. Before that, create marks the shared ActivityFlowConfig
 * read-only when the definition is read-only or the activity has an external origin. Derived flags
 * such as weightsEditable and isSecondsSetType are read from these parts, and every nested type is
 * Serializable so the whole object can be passed as one value.
 */
package velrato.android.activity_core.domain.model.activityeditabledata

import velrato.android.activity_core.R
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Energy
import velrato.android.common.data.unit.EnergyUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.Serializable

/**
 * Class representing activity info that can be edited
 */
data class ActivityEditableData(
    /**
     * Activity Info
     */
    val activity: ActivityInfo,

    /**
     * Definition Info
     */
    val definition: DefinitionInfo,

    /**
     * Flow Config
     */
    val flowConfig: ActivityFlowConfig,

    /**
     * Set list of the activity
     */
    var sets: List<StrengthSet>,
    var setType: SetType,
    var duration: Duration,
    var restPeriodAfterExercise: Int?,
    var distance: Distance,
    var speed: Velocity,
    var kcal: Energy?,
    var workoutNote: String?,
    var personalNote: String?,
    var isDone: Boolean
) : Serializable {

    /**
     * Evaluated once at construction, unlike the getters below. Both the flow and the definition
     * must allow weights; for example, weightsEnabled true with usesWeights false gives false.
     */
    val weightsEditable: Boolean = flowConfig.weightsEnabled && definition.usesWeights

    val areAllSetsWeighted: Boolean
        get() = if (definition.usesWeights) {
            sets.all {
                it.weight.value == 0f
            }
        } else false

    /**
     * Recomputed on each read, so it follows later changes to the mutable setType.
     */
    val isSecondsSetType: Boolean
        get() = setType == SetType.SECONDS

    /** Whether distance (and so speed) can be recorded for this activity. */
    val isWeighable: Boolean
        get() = definition.hasDistance

    /**
     * Whether the activity was recorded elsewhere and only checked in here (it has an external
     * origin, e.g. a wearable); such activities have no rest period to edit.
     */
    val isCheckin: Boolean
        get() = activity.externalOrigin != null

    /**
     * Identity and origin of the activity are kept here as read-only values, while the editable
     * values live in the outer class's var properties.
     */
    data class ActivityInfo(
        val activityLocalId: Long?,
        val externalOrigin: ExternalOrigin?,
        val externalActivityId: String?,
        val plannedFor: Timestamp?
    ) : Serializable

    data class DefinitionInfo(
        val remoteId: Long,
        val name: String,
        val type: Type,
        val difficulty: Difficulty,
        val isProOnly: Boolean,
        val usesWeights: Boolean,
        val hasDistance: Boolean,
        val selectedAvatarThumb: String?,
        val readOnly: Boolean,
        val met: Float,
        val clubId: Long
    ) : Serializable {

        /**
         * Computed on first read and then cached; type is a val, so the cached value cannot go
         * stale.
         */
        val isCardio: Boolean by lazy {
            type == Type.CARDIO
        }

        val isStrength: Boolean by lazy {
            type == Type.STRENGTH
        }

        companion object {
            /**
             * Copies the definition's fields in constructor order. thumbId becomes
             * selectedAvatarThumb, and a null clubId becomes 0.
             */
            fun fromDefinition(definition: ActivityDefinition) = DefinitionInfo(definition.remoteId,
                definition.name,
                definition.type,
                definition.difficulty,
                definition.isProOnly,
                definition.usesWeights,
                definition.hasDistance,
                definition.thumbId,
                definition.readOnly,
                definition.met,
                definition.clubId ?: 0)
        }
    }

    companion object {
        /**
         * Changes the flowConfig passed in, so the caller's object and the returned data share one
         * read-only state. The checks are skipped when the flow is already read-only, so an
         * existing readOnlyMessageId is kept.
         */
        fun create(flowConfig: ActivityFlowConfig,
                   activity: Activity, definitionInfo: DefinitionInfo): ActivityEditableData {
            // Read only status handling
            if (!flowConfig.readOnly) {
                if (definitionInfo.readOnly) {
                    flowConfig.readOnly = true
                    flowConfig.readOnlyMessageId = R.string.activity_read_only_message_definition
                }
                // Checked after the definition rule, so when both apply the external-source
                // message wins. For example, a read-only definition on an externally recorded
                // activity shows the external-source message.
                if (activity.externalOrigin != null) {
                    flowConfig.readOnly = true
                    flowConfig.readOnlyMessageId = R.string.activity_read_only_message_external_source
                }
            }

            val activityInfo = ActivityInfo(activity.localId,
                activity.externalOrigin,
                activity.externalActivityId,
                activity.plannedFor)

            // Values are passed through as they are, except kcal, which is wrapped in an Energy
            // tagged with the kilocalorie unit.
            return ActivityEditableData(activityInfo,
                definitionInfo,
                flowConfig,
                activity.sets,
                activity.setType,
                activity.duration,
                activity.restPeriodAfterExercise,
                activity.distance,
                activity.speed,
                Energy(activity.kcal, EnergyUnit.KCAL),
                activity.workoutNote,
                activity.personalNote,
                activity.isDone)
        }
    }
}
