/*
 * Mutable model for one activity definition, filled and written by the LoganSquare mapper. That
 * mapper ties each property to a lower-case JSON key, mostly snake_case, such as equipmentKeys to
 * equipment_keys and searchField to searchfield.
 */
package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ActivityDefinitionJsonModel : JsonModel {

    /**
     * Nullable properties stay null when their key is absent, and serialize leaves them out when
     * they are null.
     */
    @JsonField var equipment: String? = null
    /**
     * When written, null elements in this list and the other string lists are dropped rather than
     * kept as nulls.
     */
    @JsonField var equipmentKeys: MutableList<String>? = null
    @JsonField var primaryMuscleGroups: String? = null
    @JsonField var primaryMuscleGroupsKeys: MutableList<String>? = null
    @JsonField var secondaryMuscleGroups: String? = null
    @JsonField var secondaryMuscleGroupsKeys: MutableList<String>? = null
    /**
     * Primitive properties keep these defaults when their key is absent. A JSON null also reads
     * back as 0, 0f or false.
     */
    @JsonField var duration: Long = 0L
    @JsonField var video: String? = null
    @JsonField var videoFemale: String? = null
    @JsonField var img: String? = null
    @JsonField var imgFemale: String? = null
    @JsonField var thumb: String? = null
    @JsonField var thumbFemale: String? = null
    @JsonField(name = arrayOf("order")) var order: Int = 0
    @JsonField var gpsTrackable: Int = 0
    @JsonField var met: Float = 0f
    /**
     * clubId is the only nullable number, so it alone keeps an explicit null distinct from 0.
     */
    @JsonField var clubId: Long? = null
    @JsonField var pro: Int = 0
    @JsonField var usesWeights: Int = 0
    @JsonField var instructions: MutableList<String>? = null
    @JsonField var readOnly: Int = 0
    @JsonField(name = arrayOf("is_class")) var isClass: Int = 0
    @JsonField var hasDistance: Int = 0
    @JsonField var availableOnKiosk: Int = 0
    @JsonField var kioskRotation: Float = 0f
    @JsonField var avatarScale: Float = 0f
    @JsonField var id: Long = 0L
    @JsonField var yogaExercise: Int = 0
    /**
     * name, urlId and searchField are non-null and start at their defaults; serialize writes all
     * three every time.
     */
    @JsonField var name: String = ""
    @JsonField var standingAnimation: Int = 0
    /**
     * Entries may be null. The mapper keeps them as JSON nulls when parsing and when writing, so
     * positions stay aligned.
     */
    @JsonField var reps: MutableList<Int?>? = null
    /**
     * timeReps and restSets keep null entries in position, as reps does.
     */
    @JsonField var timeReps: MutableList<Int?>? = null
    @JsonField var restSets: MutableList<Int?>? = null
    /**
     * Read through valueAsBoolean, so an integer 1 in the JSON also sets this to true.
     */
    @JsonField var timeBased: Boolean = false
    @JsonField var restPeriod: Int = 0
    @JsonField var restAfterExercise: Int = 0
    @JsonField var youtubeId: String? = null
    @JsonField var youtubeIdFemale: String? = null
    @JsonField var urlId: String = ""
    @JsonField var addable: Int = 0
    @JsonField var searchField: String = ""
    @JsonField var type: Int = 0
    @JsonField var difficulty: Int = 0
}
