package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import java.io.Serializable

/**
 * An activity (null while none is planned or done yet) together with its definition, as the
 * player, editors and notes screens pass it around.
 */
class ActivityInfo(var activity: Activity?, val definition: ActivityDefinition) : Serializable {

    val activityDefinition: ActivityDefinition
        get() = definition

    val type: Type
        get() = definition.type

    /** Player settings of this item. */
    var settings = Settings()

    /** Player session this item was loaded in. */
    var session = Session()

    /** Sound settings of this item in the player. */
    var soundSettings = SoundSettings()

    /** Length of the activity's video, as the video view reports it. */
    var videoDuration: Int = 0
    var videoDurationMillis: Int = 0

    val isCompleted: Boolean
        get() = activity?.isDone == true

    fun isInProgress(): Boolean = activity != null && !isCompleted

    fun isTimed(): Boolean = definition.type == Type.CARDIO || activity?.setType == SetType.SECONDS

    /** Rest after the activity, in seconds: the activity's own or else the definition's. */
    val restSeconds: Int
        get() = activity?.restPeriodAfterExercise ?: definition.restPeriodAfterExercise

    /** Time one repetition takes in the player, in milliseconds. */
    val repDurationMillis: Int
        get() = REP_DURATION_MILLIS

    /** Rest after the set, in seconds: the set's own or else the definition's. */
    fun getRestTimeForSet(setIndex: Int): Int = activity?.getSet(setIndex)?.restAfterSet ?: getRestPeriodAfterSet(setIndex)

    fun getRestPeriodAfterSet(index: Int): Int =
        if (definition.hasRestAfterSet(index)) definition.getRestAfterSet(index) else 0

    companion object {
        /** Same pace the sets use to convert repetitions to seconds. */
        const val REP_DURATION_MILLIS = 4000
    }

    data class Settings(
        var isEnabled: Boolean = true,
        var requiresPro: Boolean = false,
        var showsAdvanced: Boolean = false,
        var showsRepsHint: Boolean = false
    ) : Serializable

    data class SoundSettings(var isMuted: Boolean = false) : Serializable

    data class Session(
        var planInstanceId: Long = 0,
        var oneRmEnabled: Boolean = false
    ) : Serializable
}
