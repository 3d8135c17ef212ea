package velrato.android.activity_core.domain.model.activityeditabledata

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import java.io.Serializable

/**
 * Class representing activity flow configuration
 */
class ActivityFlowConfig(
    var readOnly: Boolean,
    var readOnlyMessageId: Int,

    /**
     * Shows if weights feature is enabled in the current flow
     */
    val weightsEnabled: Boolean,

    /**
     * Whether distance is enabled in the current flow
     */
    val distanceEnabled: Boolean,

    /**
     * Whether speed is enabled in the current flow
     */
    val speedEnabled: Boolean,
    val energyEnabled: Boolean,

    /**
     * Whether the flow is created from the home screen
     */
    val isCreatedFromHome: Boolean = false,
    var plannedFor: Timestamp?,
    var userWeights: List<UserWeight> = emptyList()

) : Serializable {

    /** Whether the activity may be tracked for several participants (a coach's clients). */
    var participantsEnabled: Boolean = false

    /**
     * The builder has no setter for userWeights, so built configs always start with an empty list.
     */
    class Builder {
        var readOnly = false
        /**
         * A message id of 0 means no read-only message has been chosen.
         */
        var readOnlyMessageId = 0
        /**
         * Weights default to enabled while distance, speed and energy default to disabled.
         */
        var weightsEnabled = true
        var isCreatedFromHome = false
        var distanceEnabled = false
        var speedEnabled = false
        var energyEnabled = false

        var plannedFor: Timestamp? = null

        /**
         * Returns the same builder so calls can be chained.
         */
        fun withPlannedFor(date: Timestamp): Builder {
            plannedFor = date
            return this
        }

        fun withDistanceEnabled(enabled: Boolean): Builder {
            distanceEnabled = enabled
            return this
        }

        fun withDistanceTracking(enabled: Boolean) = withDistanceEnabled(enabled)

        fun withEnergyTracking(enabled: Boolean) = apply { energyEnabled = enabled }

        var participantsEnabled = false

        fun withParticipants(enabled: Boolean) = apply { participantsEnabled = enabled }

        fun build() = ActivityFlowConfig(
            readOnly,
            readOnlyMessageId,
            weightsEnabled,
            distanceEnabled,
            speedEnabled,
            energyEnabled,
            isCreatedFromHome,
            plannedFor
        ).also { it.participantsEnabled = participantsEnabled }
    }
}
