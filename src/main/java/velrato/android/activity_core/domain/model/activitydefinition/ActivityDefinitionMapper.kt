/*
 * Converts activity definitions between three forms: server JSON models, database cursor rows and
 * ContentValues for writing rows. mapJsonModels runs fromJsonModel over a batch. mapCursor
 * rebuilds a definition from the current row, and toContentValues flattens one into column values.
 * Both readers copy avatarType from the injected userDetails, so injection must finish before
 * either is called. Most list fields go through joinWithCommas on the way in and CursorHelper list
 * readers on the way out, but reps are stored as a byte blob through BitFiddling.
 */
package velrato.android.activity_core.domain.model.activitydefinition

import android.content.ContentValues
import android.database.Cursor
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.util.BitFiddling
import velrato.android.logging.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The constructor takes no arguments so the injector can build it. userDetails is filled in
 * afterwards by field injection, not passed in.
 */
class ActivityDefinitionMapper @Inject constructor() : Mapper(),
    Mapper.JsonModelMapper<ActivityDefinitionJsonModel, ActivityDefinition>,
    Mapper.ContentValuesMapper<ActivityDefinition>,
    Mapper.CursorMapper<ActivityDefinition> {

    /**
     * This is read by fromJsonModel and mapCursor. Being lateinit, any mapping call made before
     * injection throws UninitializedPropertyAccessException instead of yielding a definition with
     * a missing avatar type.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Builds a new list and keeps the input order. A model whose conversion throws
     * InvalidJsonModelException is printed and skipped. Any other exception from fromJsonModel is
     * not caught here and ends the whole batch. For example, three models where the second has an
     * unknown type give a two-element list; an empty input gives an empty list.
     */
    override fun mapJsonModels(jsonModels: MutableList<ActivityDefinitionJsonModel>): MutableList<ActivityDefinition> {
        val list: MutableList<ActivityDefinition> = mutableListOf()
        for (jsonModel in jsonModels) {
            var activityDefinition: ActivityDefinition? = null
            try {
                activityDefinition = fromJsonModel(jsonModel)
            } catch (e: InvalidJsonModelException) {
                e.printStackTrace()
            }
            // activityDefinition is still null only when the catch above ran, so this check is
            // what drops the rejected model.
            if (activityDefinition != null) {
                list.add(activityDefinition)
            }
        }
        return list
    }

    /**
     * The result comes from one named-argument constructor call, with most fields copied straight
     * across. The catch order matters: an unknown type is turned into InvalidJsonModelException,
     * which mapJsonModels treats as skippable. Every other exception is logged and rethrown as it
     * is.
     */
    override fun fromJsonModel(jsonModel: ActivityDefinitionJsonModel): ActivityDefinition {
        val activityType: Type
        val difficulty: Difficulty
        val instructions: MutableList<ActivityInstruction> = mutableListOf()
        try {
            activityType = Type.fromId(jsonModel.type)
            difficulty = Difficulty.fromInt(jsonModel.difficulty)

            // A null instruction list from the server gives an empty list, not null. Each string
            // becomes one ActivityInstruction, in the same order.
            jsonModel.instructions?.let { stringList ->
                for (instruction in stringList) {
                    instructions.add(ActivityInstruction(instruction))
                }
            }

            // The JSON duration is taken as a count of seconds; toContentValues later writes it
            // back as totalSeconds.
            val duration: Duration = Duration(jsonModel.duration, TimeUnit.SECONDS)
            // The boolean is turned into a SetType id: true maps to id 1 and false to id 0. This
            // is the same id that toContentValues stores for setType.
            val setType: SetType = SetType.fromId(if (jsonModel.timeBased) 1 else 0)

            // The integer flags count as true only when they equal exactly 1, so 0, 2 or -1 all
            // become false. The reps, timeReps and restSets lists drop null entries but stay null
            // if the whole list is null. For example, reps [10, null, 8] becomes [10, 8]. Some
            // JSON names differ from the model names, such as availableOnKiosk feeding
            // has3dAnimation.
            return ActivityDefinition(
                    remoteId = jsonModel.id,
                    name = jsonModel.name,
                    urlId = jsonModel.urlId,
                    isAddable = jsonModel.addable == 1,
                    searchField = jsonModel.searchField,
                    type = activityType,
                    difficulty = difficulty,
                    equipment = jsonModel.equipment,
                    equipmentKeys = jsonModel.equipmentKeys,
                    primaryMuscleGroups = jsonModel.primaryMuscleGroups,
                    primaryMuscleGroupKeys = jsonModel.primaryMuscleGroupsKeys,
                    secondaryMuscleGroups = jsonModel.secondaryMuscleGroups,
                    secondaryMuscleGroupKeys = jsonModel.secondaryMuscleGroupsKeys,
                    duration = duration,
                    maleVideoFileName = jsonModel.video,
                    femaleVideoFileName = jsonModel.videoFemale,
                    maleStillFileName = jsonModel.img,
                    femaleStillFileName = jsonModel.imgFemale,
                    maleThumbId = jsonModel.thumb,
                    femaleThumbId = jsonModel.thumbFemale,
                    order = jsonModel.order,
                    gpsTrackable = jsonModel.gpsTrackable == 1,
                    met = jsonModel.met,
                    clubId = jsonModel.clubId,
                    isProOnly = jsonModel.pro == 1,
                    usesWeights = jsonModel.usesWeights == 1,
                    readOnly = jsonModel.readOnly == 1,
                    isClass = jsonModel.isClass == 1,
                    hasDistance = jsonModel.hasDistance == 1,
                    has3dAnimation = jsonModel.availableOnKiosk == 1,
                    avatarRotation = jsonModel.kioskRotation,
                    avatarScale = jsonModel.avatarScale,
                    isYogaActivity = jsonModel.yogaExercise == 1,
                    isStandingAnimation = jsonModel.standingAnimation == 1,
                    restPeriodAfterExercise = jsonModel.restAfterExercise,
                    maleYoutubeId = jsonModel.youtubeId,
                    femaleYoutubeId = jsonModel.youtubeIdFemale,
                    setType = setType,
                    repsInSets = jsonModel.reps?.filterNotNull(),
                    secondsInSets = jsonModel.timeReps?.filterNotNull(),
                    restAfterSets = jsonModel.restSets?.filterNotNull(),
                    instructions = instructions,
                    avatarType = userDetails.avatarType
            )
        } catch (e: Type.UnknownActivityDefinitionType) {
            // Wrapping the exception is what lets mapJsonModels skip just this model rather than
            // fail the batch.
            throw InvalidJsonModelException(e)
        } catch (e: Exception) {
            // Non-type failures are recorded through Logger before rethrowing, because the batch
            // loop will not catch them.
            Logger.recordException(e)
            throw e
        }
    }

    /**
     * Reads the row the cursor is positioned on; the caller must move the cursor there first. A
     * missing column makes getColumnIndexOrThrow throw. Most constructor arguments are positional,
     * so their order must match ActivityDefinition's parameter order exactly. Instructions are
     * always empty, because they are not read from this row.
     */
    override fun mapCursor(cursor: Cursor): ActivityDefinition {
        try {
            // The type is resolved first, so a row with an unknown type fails before any other
            // column is read. That failure is turned into InvalidCursorException below.
            val type = Type.fromId(
                    cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ACTIVITY_TYPE))
            )

            // DEF_REPS holds the blob that toContentValues writes with BitFiddling.intListToBytes.
            // It is decoded with the matching bytesToIntArray.
            var repsBytes = cursor.getBlob(
                    cursor.getColumnIndexOrThrow(ActivityDefinitionTable.DEF_REPS)
            )
            var repsInSets: MutableList<Int> = mutableListOf()
            val repsIntArray = BitFiddling.bytesToIntArray(repsBytes)
            // Copies the decoded array into a list one element at a time, keeping the order.
            for (repInt: Int in repsIntArray) {
                repsInSets.add(repInt)
            }

            // A stored 0 for club id, rotation or scale means the value is not set
            return ActivityDefinition(
                    cursor.getLong(
                            cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ACTDEF_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.URL_ID)),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.ADDABLE),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.SEARCH)),
                    type,
                    Difficulty.fromInt(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.DIFFICULTY))),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT)),
                    CursorHelper.getStringList(cursor, ActivityDefinitionTable.EQUIPMENT_KEYS),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.MUSCLE_PRIMARY)),
                    CursorHelper.getStringList(cursor, ActivityDefinitionTable.MUSCLE_PRIMARY_KEYS),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.MUSCLE_SECONDARY)),
                    CursorHelper.getStringList(cursor, ActivityDefinitionTable.MUSCLE_SECONDARY_KEYS),
                    Duration(cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.DEF_DURATION)),
                            TimeUnit.SECONDS),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.VIDEO)),
                    cursor.getString(
                            cursor.getColumnIndexOrThrow(ActivityDefinitionTable.VIDEO_FEMALE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.STILL)),
                    cursor.getString(
                            cursor.getColumnIndexOrThrow(ActivityDefinitionTable.STILL_FEMALE)),
                    cursor.getString(
                            cursor.getColumnIndexOrThrow(ActivityDefinitionTable.THUMBNAIL)),
                    cursor.getString(
                            cursor.getColumnIndexOrThrow(ActivityDefinitionTable.THUMBNAIL_FEMALE)),
                    cursor.getInt(
                            cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ORD)),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.GPS),
                    cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.MET)),
                    if (cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.CLUB_ID)) == 0L)
                        null else cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.CLUB_ID)),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.PRO),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.USES_WEIGHTS),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.READ_ONLY),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.IS_CLASS),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.HAS_DISTANCE),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.HAS_3D_ANIMATION),
                    if (cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.AVATAR_ROTATION)) == 0F)
                        null else cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.AVATAR_ROTATION)),
                    if (cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.AVATAR_SCALE)) == 0F)
                        null else cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.AVATAR_SCALE)),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.IS_YOGA_ACTIVITY),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.IS_STANDING_ANIMATION),
                    SetType.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.DEF_SET_TYPE))),
                    repsInSets,
                    CursorHelper.getIntList(cursor, ActivityDefinitionTable.DEF_SECONDS_IN_SETS),
                    CursorHelper.getIntList(cursor, ActivityDefinitionTable.DEF_RESTS_AFTER_SETS),
                    cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.REST_AFTER_EXERCISE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.YOUTUBE_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.YOUTUBE_ID_FEMALE)),
                    avatarType = userDetails.avatarType,
                    instructions = emptyList()
            )
        } catch (e: Type.UnknownActivityDefinitionType) {
            // Only an unknown type is wrapped. Other cursor errors, such as a missing column,
            // propagate as they are.
            throw InvalidCursorException(e)
        }
    }

    /**
     * Builds one ContentValues keyed by ActivityDefinitionTable column names. Booleans are stored
     * as 1 or 0, and enums by their id. Duration is stored as whole seconds. It also writes
     * NAME_SAFE from nameSafe, a column that mapCursor does not read back.
     */
    override fun toContentValues(activityDefinition: ActivityDefinition): ContentValues {
        val values = ContentValues()

        // The list-valued fields are flattened into single strings before the puts. That lets each
        // one fit a single column, which mapCursor reads back with CursorHelper.getStringList or
        // getIntList.
        val equipmentKeys = joinWithCommas(activityDefinition.equipmentKeys)
        val primaryKeys = joinWithCommas(activityDefinition.primaryMuscleGroupKeys)
        val secondaryKeys = joinWithCommas(activityDefinition.secondaryMuscleGroupKeys)
        val secondsInSets = joinWithCommas(activityDefinition.secondsInSets)
        val restsAfterSets = joinWithCommas(activityDefinition.restAfterSets)
        // Duration is stored as total seconds, the same unit that mapCursor and fromJsonModel use
        // to rebuild it.
        val durationInSeconds = activityDefinition.duration.totalSeconds

        values.put(ActivityDefinitionTable.ACTDEF_ID, activityDefinition.remoteId)
        values.put(ActivityDefinitionTable.NAME, activityDefinition.name)
        values.put(ActivityDefinitionTable.NAME_SAFE, activityDefinition.nameSafe)
        values.put(ActivityDefinitionTable.URL_ID, activityDefinition.urlId)
        // Each boolean flag is written as 1 for true and 0 for false.
        values.put(ActivityDefinitionTable.ADDABLE, if (activityDefinition.isAddable) 1 else 0)
        values.put(ActivityDefinitionTable.SEARCH, activityDefinition.searchField)
        // Type and difficulty are stored by id; mapCursor resolves them again with Type.fromId and
        // Difficulty.fromInt.
        values.put(ActivityDefinitionTable.ACTIVITY_TYPE, activityDefinition.type.id)
        values.put(ActivityDefinitionTable.DIFFICULTY, activityDefinition.difficulty.id)
        values.put(ActivityDefinitionTable.EQUIPMENT, activityDefinition.equipment)
        values.put(ActivityDefinitionTable.EQUIPMENT_KEYS, equipmentKeys)
        values.put(ActivityDefinitionTable.MUSCLE_PRIMARY, activityDefinition.primaryMuscleGroups)
        values.put(ActivityDefinitionTable.MUSCLE_PRIMARY_KEYS, primaryKeys)
        values.put(ActivityDefinitionTable.MUSCLE_SECONDARY, activityDefinition.secondaryMuscleGroups)
        values.put(ActivityDefinitionTable.MUSCLE_SECONDARY_KEYS, secondaryKeys)
        values.put(ActivityDefinitionTable.DEF_DURATION, durationInSeconds)
        values.put(ActivityDefinitionTable.VIDEO, activityDefinition.maleVideoFileName)
        values.put(ActivityDefinitionTable.VIDEO_FEMALE, activityDefinition.femaleVideoFileName)
        values.put(ActivityDefinitionTable.STILL, activityDefinition.maleStillId)
        values.put(ActivityDefinitionTable.STILL_FEMALE, activityDefinition.femaleStillId)
        values.put(ActivityDefinitionTable.THUMBNAIL, activityDefinition.maleThumbId)
        values.put(ActivityDefinitionTable.THUMBNAIL_FEMALE, activityDefinition.femaleThumbId)
        values.put(ActivityDefinitionTable.ORD, activityDefinition.order)
        values.put(ActivityDefinitionTable.GPS, if (activityDefinition.gpsTrackable) 1 else 0)
        values.put(ActivityDefinitionTable.MET, activityDefinition.met)
        // A null clubId is put as it is. Since mapCursor reads a stored 0 as unset, a real club id
        // of 0 would come back as null. The same holds for avatar rotation and scale at 0F.
        values.put(ActivityDefinitionTable.CLUB_ID, activityDefinition.clubId)
        values.put(ActivityDefinitionTable.PRO, if (activityDefinition.isProOnly) 1 else 0)
        values.put(ActivityDefinitionTable.USES_WEIGHTS, if (activityDefinition.usesWeights) 1 else 0)
        values.put(ActivityDefinitionTable.READ_ONLY, if (activityDefinition.readOnly) 1 else 0)
        values.put(ActivityDefinitionTable.IS_CLASS, if (activityDefinition.isClass) 1 else 0)
        values.put(ActivityDefinitionTable.HAS_DISTANCE, if (activityDefinition.hasDistance) 1 else 0)
        values.put(ActivityDefinitionTable.HAS_3D_ANIMATION, if (activityDefinition.has3dAnimation) 1 else 0)
        // Rotation and scale may be null here and are written without a default.
        values.put(ActivityDefinitionTable.AVATAR_ROTATION, activityDefinition.avatarRotation)
        values.put(ActivityDefinitionTable.AVATAR_SCALE, activityDefinition.avatarScale)
        values.put(ActivityDefinitionTable.IS_YOGA_ACTIVITY, if (activityDefinition.isYogaActivity) 1 else 0)
        values.put(ActivityDefinitionTable.IS_STANDING_ANIMATION, if (activityDefinition.isStandingAnimation) 1 else 0)
        // Reps are stored as a byte blob, not a joined string. mapCursor decodes this column with
        // BitFiddling.bytesToIntArray.
        values.put(ActivityDefinitionTable.DEF_REPS, BitFiddling.intListToBytes(activityDefinition.repsInSets))
        values.put(ActivityDefinitionTable.DEF_SECONDS_IN_SETS, secondsInSets)
        values.put(ActivityDefinitionTable.REST_AFTER_EXERCISE, activityDefinition.restPeriodAfterExercise)
        values.put(ActivityDefinitionTable.YOUTUBE_ID, activityDefinition.maleYoutubeId)
        values.put(ActivityDefinitionTable.YOUTUBE_ID_FEMALE, activityDefinition.femaleYoutubeId)
        // SetType is stored by id and resolved again with SetType.fromId when the row is read.
        values.put(ActivityDefinitionTable.DEF_SET_TYPE, activityDefinition.setType.id)
        // ContentValues.put replaces any earlier value for the same key, so this second DEF_REPS
        // put is the one that is stored.
        values.put(ActivityDefinitionTable.DEF_REPS, BitFiddling.intListToBytes(activityDefinition.repsInSets))
        values.put(ActivityDefinitionTable.DEF_RESTS_AFTER_SETS, restsAfterSets)

        return values
    }

    companion object
}
