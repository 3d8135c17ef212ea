package velrato.android.activity_core.domain.model.activitydefinition

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * This represents a single activity definition.
 */
class ActivityDefinition(
    /** The remote identifier of this activity definition.
     * @return The ID. */
    val remoteId: Long,
    /** The name of this activity definition.
     * @return The name of the activity. */
    val name: String,
    /** The url id of this activity.
     * @return The url ID. */
    val urlId: String,
    /** Whether or not this is addable to the library. */
    val isAddable: Boolean,
    /** The search field of the activity used to search this activity.
     * @return The search field. */
    val searchField: String,
    /** The activity type.
     * @return The type of activity. */
    val type: Type,
    /** The activity difficulty.
     * @return The difficulty of the activity. */
    val difficulty: Difficulty,
    /** The equipment this activity uses as text.
     * @return The equipment, in string format. */
    val equipment: String?,
    /** The equipment this activity uses as keys.
     * @return The equipment keys. */
    val equipmentKeys: List<String>?,
    /** The primary muscle groups (the ones that are in the focus of this activity) as a string.
     * @return The primary muscle groups. */
    val primaryMuscleGroups: String?,
    /** The primary muscle groups (the ones that are in the focus of this activity) using keys.
     * @return The primary muscle group keys. */
    val primaryMuscleGroupKeys: List<String>?,
    /** The secondary muscle groups (the ones that aren't in the focus of this activity) as a string.
     * @return The secondary muscle groups. */
    val secondaryMuscleGroups: String?,
    /** The secondary muscle groups (the ones that aren't in the focus of this activity) using keys.
     * @return The secondary muscle group keys. */
    val secondaryMuscleGroupKeys: List<String>?,
    /** The duration in [Duration]. */
    val duration: Duration = Duration(0, TimeUnit.SECONDS),
    val maleVideoFileName: String?,
    val femaleVideoFileName: String?,
    /** The still image file name that describes this movement for male users. */
    val maleStillFileName: String?,
    val femaleStillFileName: String?,
    /** The thumb id that describes this movement for male users. */
    val maleThumbId: String?,
    val femaleThumbId: String?,
    val order: Int,
    val gpsTrackable: Boolean,
    val met: Float,
    /** The id of the club that the activity definition belongs to, if any. */
    val clubId: Long?,
    val isProOnly: Boolean,
    val usesWeights: Boolean,
    val readOnly: Boolean,
    val isClass: Boolean,
    val hasDistance: Boolean,
    val has3dAnimation: Boolean,
    /** Gets the rotation for the 3D avatar in the animation.
     * @return Returns the rotation value, or <tt>null</tt> if it's not set. */
    val avatarRotation: Float?,
    /** Gets the scale for the 3D avatar in the animation.
     * @return Returns the scale value, or <tt>null</tt> if it's not set. */
    val avatarScale: Float?,
    /** Gets if this activity is a yoga activity.
     * @return true if yes, false otherwise. */
    val isYogaActivity: Boolean,
    /** Gets if this activity has standing animation.
     * @return true if yes, false otherwise. */
    val isStandingAnimation: Boolean,
    val setType: SetType = SetType.REPS,
    val repsInSets: List<Int>?,
    val secondsInSets: List<Int>?,
    /** The rest value after each set of the exercise.
     * @return A list of the rest after sets. */
    val restAfterSets: List<Int>? = ArrayList(),
    val restPeriodAfterExercise: Int,
    val maleYoutubeId: String?,
    val femaleYoutubeId: String?,
    val avatarType: AvatarType,
    /** The instructions of this activity definition.
     * @return The instructions. */
    var instructions: List<ActivityInstruction> = ArrayList()
) : Serializable {

    /** The name with all characters except letters, digits and spaces removed, and runs of spaces collapsed to one. */
    val nameSafe: String? by lazy {
        // Only ASCII letters and digits survive. Accented letters are dropped, e.g. "Push-up
        // (wide)" becomes "Pushup wide" and "Crème" becomes "Crme". Leading and trailing single
        // spaces are kept.
        name.replace("[^A-Za-z0-9 ]".toRegex(), "").replace(" +".toRegex(), " ")
    }

    /** Gets if this activity definition has a duration.
     * @return True if it has a duration that's bigger than 0, false otherwise. */
    val hasDuration: Boolean by lazy {
        // A zero-length duration, which is also the default, counts as having no duration.
        duration.getTotalSeconds() > 0
    }

    // --- Images

    /** Gets if the currently selected avatar is female. */
    val isFemaleAvatar: Boolean = avatarType === AvatarType.FEMALE

    /** Gets the appropriate video file name for the currently selected avatar. */
    val videoFileName: String? by lazy {
        // The male file name is the fallback even when it is null. So this is null only when
        // neither usable name exists for the chosen avatar.
        if (isFemaleAvatar && !femaleVideoFileName.isNullOrEmpty()) {
            femaleVideoFileName
        } else maleVideoFileName
    }

    /** Gets the appropriate still id for the currently selected avatar. */
    val maleStillId: String by lazy {
        // A missing male still falls back to a fixed default image path, so this value is never
        // null.
        maleStillFileName ?: "/images/default-act-image.jpg"
    }
    val femaleStillId: String by lazy {
        // Falls back to the male still, and through it to the default image. It is empty only when
        // femaleStillFileName is an empty string.
        femaleStillFileName ?: maleStillId
    }

    val stillId: String by lazy {
        // The empty check matters only for an empty female file name. A null one has already been
        // replaced by the male still.
        if (isFemaleAvatar && femaleStillId.isNotEmpty()) {
            femaleStillId
        } else maleStillId
    }
    val thumbId: String? by lazy {
        // Same rule as the video file: an empty or null female thumb falls back to the male thumb,
        // which may be null.
        if (isFemaleAvatar && !femaleThumbId.isNullOrEmpty()) {
            femaleThumbId
        } else maleThumbId
    }

    /** Gets if this activity has a rest period after the exercise.
     * @return True if the rest period after the exercise is bigger than 0.*/
    val hasRestPeriodAfterExercise: Boolean by lazy {
        // Zero or a negative value means there is no rest after the exercise.
        restPeriodAfterExercise > 0
    }

    // --- Youtube videos

    /** Gets the appropriate YouTube id for the currently selected avatar. */
    val youtubeId: String? by lazy {
        // The female id wins when it is non-empty and either the avatar is female or the male id
        // is null or empty. So a male avatar still gets a video when only the female id is set.
        // Otherwise the male id is returned, which may itself be null.
        if (!femaleYoutubeId.isNullOrEmpty() && (isFemaleAvatar || maleYoutubeId.isNullOrEmpty())) {
            femaleYoutubeId
        } else maleYoutubeId
    }

    /** Gets if this activity definition has a YouTube video.
     * @return True if it has a video for ANY type of gender, false otherwise. */
    val hasYoutubeVideo: Boolean by lazy {
        // True if either gender has a non-empty id, even when youtubeId for the current avatar
        // would come from the other gender.
        !maleYoutubeId.isNullOrEmpty() || !femaleYoutubeId.isNullOrEmpty()
    }

    /** Gets if this activity has a video file.
     * @return True if it has a video for ANY type of gender, false otherwise. */
    val hasVideoFile: Boolean by lazy {
        !maleVideoFileName.isNullOrEmpty() || !femaleVideoFileName.isNullOrEmpty()
    }

    val hasVideo: Boolean by lazy {
        hasVideoFile || hasYoutubeVideo
    }

    /** True if there is at least one instruction. */
    val hasInstructions: Boolean by lazy {
        // Evaluated once, on first read. Assigning a new list to instructions afterwards does not
        // change this value.
        instructions.isNotEmpty()
    }

    val isTypeCardio: Boolean by lazy {
        type === Type.CARDIO
    }

    val isTypeStrength: Boolean by lazy {
        type === Type.STRENGTH
    }

    /** Gets if this activity is a cardio activity without any video. */
    val isCardioWithoutVideo: Boolean = isTypeCardio && !hasVideo

    /** Gets the source type based on the available videos and the club id. */
    val sourceType: String
        get() {
            // Local video files take precedence over YouTube ids. When there is neither, a
            // positive club id marks the activity as custom.
            if (hasVideoFile) {
                return "virtuagym_video"
            } else if (hasYoutubeVideo) {
                return "custom_video"
            }
            val sourceType: String
            // A null club id is treated like 0, which counts as not belonging to a club.
            val clubId = clubId ?: 0L
            sourceType = if (clubId > 0L) {
                "custom_static"
            } else {
                "virtuagym_static"
            }
            return sourceType
        }

    /**
     * Throws if restAfterSets is null or position is out of range. Call it only after
     * hasRestAfterSet(position) returns true.
     */
    fun getRestAfterSet(position: Int): Int {
        return restAfterSets!![position]
    }

    fun hasRestAfterSet(position: Int): Boolean {
        // An empty or null list means no set has a rest. A negative position is not rejected here.
        return !restAfterSets.isNullOrEmpty() && position < restAfterSets.size
    }

    override fun toString(): String {
        return "ActivityDefinition(remoteId=$remoteId, " +
            "name=$name, " +
            "urlId=$urlId, " +
            "isAddable=$isAddable, " +
            "searchField=$searchField, " +
            "type=$type, " +
            "difficulty=$difficulty, " +
            "equipment=$equipment, " +
            "equipmentKeys=$equipmentKeys, " +
            "primaryMuscleGroups=$primaryMuscleGroups, " +
            "primaryMuscleGroupKeys=$primaryMuscleGroupKeys, " +
            "secondaryMuscleGroups=$secondaryMuscleGroups, " +
            "secondaryMuscleGroupKeys=$secondaryMuscleGroupKeys, " +
            "duration=$duration, " +
            "maleVideoFileName=$maleVideoFileName, " +
            "femaleVideoFileName=$femaleVideoFileName, " +
            "maleStillFileName=$maleStillFileName, " +
            "femaleStillFileName=$femaleStillFileName, " +
            "maleThumbId=$maleThumbId, " +
            "femaleThumbId=$femaleThumbId, " +
            "order=$order, " +
            "gpsTrackable=$gpsTrackable, " +
            "met=$met, " +
            "clubId=$clubId, " +
            "isProOnly=$isProOnly, " +
            "usesWeights=$usesWeights, " +
            "readOnly=$readOnly, " +
            "isClass=$isClass, " +
            "hasDistance=$hasDistance, " +
            "has3dAnimation=$has3dAnimation, " +
            "avatarRotation=$avatarRotation, " +
            "avatarScale=$avatarScale, " +
            "isYogaActivity=$isYogaActivity, " +
            "isStandingAnimation=$isStandingAnimation, " +
            "setType=$setType, " +
            "repsInSets=$repsInSets, " +
            "secondsInSets=$secondsInSets, " +
            "restAfterSets=$restAfterSets, " +
            "restPeriodAfterExercise=$restPeriodAfterExercise, " +
            "maleYoutubeId=$maleYoutubeId, " +
            "femaleYoutubeId=$femaleYoutubeId, " +
            "avatarType=$avatarType, " +
            "instructions=$instructions" +
            ")"
    }

    /**
     * Compares every constructor field. The lazy and derived values are left out because they
     * follow from those fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActivityDefinition) return false

        if (remoteId != other.remoteId) return false
        if (name != other.name) return false
        if (urlId != other.urlId) return false
        if (isAddable != other.isAddable) return false
        if (searchField != other.searchField) return false
        if (type != other.type) return false
        if (difficulty != other.difficulty) return false
        if (equipment != other.equipment) return false
        if (equipmentKeys != other.equipmentKeys) return false
        if (primaryMuscleGroups != other.primaryMuscleGroups) return false
        if (primaryMuscleGroupKeys != other.primaryMuscleGroupKeys) return false
        if (secondaryMuscleGroups != other.secondaryMuscleGroups) return false
        if (secondaryMuscleGroupKeys != other.secondaryMuscleGroupKeys) return false
        if (duration != other.duration) return false
        if (maleVideoFileName != other.maleVideoFileName) return false
        if (femaleVideoFileName != other.femaleVideoFileName) return false
        if (maleStillFileName != other.maleStillFileName) return false
        if (femaleStillFileName != other.femaleStillFileName) return false
        if (maleThumbId != other.maleThumbId) return false
        if (femaleThumbId != other.femaleThumbId) return false
        if (order != other.order) return false
        if (gpsTrackable != other.gpsTrackable) return false
        // Float compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. That matches
        // Float.hashCode below, so equal objects keep equal hashes.
        if (met.compareTo(other.met) != 0) return false
        if (clubId != other.clubId) return false
        if (isProOnly != other.isProOnly) return false
        if (usesWeights != other.usesWeights) return false
        if (readOnly != other.readOnly) return false
        if (isClass != other.isClass) return false
        if (hasDistance != other.hasDistance) return false
        if (has3dAnimation != other.has3dAnimation) return false
        if (avatarRotation != other.avatarRotation) return false
        if (avatarScale != other.avatarScale) return false
        if (isYogaActivity != other.isYogaActivity) return false
        if (isStandingAnimation != other.isStandingAnimation) return false
        if (setType != other.setType) return false
        if (repsInSets != other.repsInSets) return false
        if (secondsInSets != other.secondsInSets) return false
        if (restAfterSets != other.restAfterSets) return false
        if (restPeriodAfterExercise != other.restPeriodAfterExercise) return false
        if (maleYoutubeId != other.maleYoutubeId) return false
        if (femaleYoutubeId != other.femaleYoutubeId) return false
        if (avatarType != other.avatarType) return false
        if (instructions != other.instructions) return false

        return true
    }

    /**
     * Every field compared in equals is mixed in here with the usual 31 multiplier, and overflow
     * just wraps. A field added to one method must be added to the other, or hashed collections
     * will misbehave.
     */
    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + urlId.hashCode()
        result = 31 * result + (if (isAddable) 1 else 0)
        result = 31 * result + searchField.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + difficulty.hashCode()
        result = 31 * result + (equipment?.hashCode() ?: 0)
        result = 31 * result + (equipmentKeys?.hashCode() ?: 0)
        result = 31 * result + (primaryMuscleGroups?.hashCode() ?: 0)
        result = 31 * result + (primaryMuscleGroupKeys?.hashCode() ?: 0)
        result = 31 * result + (secondaryMuscleGroups?.hashCode() ?: 0)
        result = 31 * result + (secondaryMuscleGroupKeys?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + (maleVideoFileName?.hashCode() ?: 0)
        result = 31 * result + (femaleVideoFileName?.hashCode() ?: 0)
        result = 31 * result + (maleStillFileName?.hashCode() ?: 0)
        result = 31 * result + (femaleStillFileName?.hashCode() ?: 0)
        result = 31 * result + (maleThumbId?.hashCode() ?: 0)
        result = 31 * result + (femaleThumbId?.hashCode() ?: 0)
        result = 31 * result + order
        result = 31 * result + (if (gpsTrackable) 1 else 0)
        result = 31 * result + met.hashCode()
        result = 31 * result + (clubId?.hashCode() ?: 0)
        result = 31 * result + (if (isProOnly) 1 else 0)
        result = 31 * result + (if (usesWeights) 1 else 0)
        result = 31 * result + (if (readOnly) 1 else 0)
        result = 31 * result + (if (isClass) 1 else 0)
        result = 31 * result + (if (hasDistance) 1 else 0)
        result = 31 * result + (if (has3dAnimation) 1 else 0)
        result = 31 * result + (avatarRotation?.hashCode() ?: 0)
        result = 31 * result + (avatarScale?.hashCode() ?: 0)
        result = 31 * result + (if (isYogaActivity) 1 else 0)
        result = 31 * result + (if (isStandingAnimation) 1 else 0)
        result = 31 * result + setType.hashCode()
        result = 31 * result + (repsInSets?.hashCode() ?: 0)
        result = 31 * result + (secondsInSets?.hashCode() ?: 0)
        result = 31 * result + (restAfterSets?.hashCode() ?: 0)
        result = 31 * result + restPeriodAfterExercise
        result = 31 * result + (maleYoutubeId?.hashCode() ?: 0)
        result = 31 * result + (femaleYoutubeId?.hashCode() ?: 0)
        result = 31 * result + avatarType.hashCode()
        result = 31 * result + instructions.hashCode()
        return result
    }

    /**
     * These are mutable and shared by every instance, so changing them affects all later readers.
     */
    companion object {

        /** Default value for the reps: 3 sets of 12, 10 and 8 reps. */
        var defaultReps = intArrayOf(12, 10, 8)
        /**
         * Default low, high and step values. With these numbers the range 80 to 120 in steps of 10
         * gives 5 values.
         */
        var defaultLowValue = 80f
        var defaultHighValue = 120f
        var defaultStepValue = 10f
    }
}
