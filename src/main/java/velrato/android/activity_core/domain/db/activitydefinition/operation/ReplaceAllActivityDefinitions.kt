/*
 * Replaces the whole stored set of activity definitions with a downloaded list. It empties the
 * instruction and definition tables, then inserts one definition row per JSON model and one
 * instruction row per instruction string. The ActivityDefinitionMapper is injected through Dagger
 * when the object is built, so it is set before performWork runs. Definition rows share one INSERT
 * text built from the first model's keys, and instructions share one compiled statement that is
 * rebound for each row. Failed inserts are logged and skipped, so the returned count is the list
 * size, not the number of stored rows.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger

import javax.inject.Inject

/**
 * Stores a list of downloaded [ActivityDefinitionJsonModel]s to the DB.
 *
 * Beware that ALL previous activity definitions will be removed!
 */
class ReplaceAllActivityDefinitions(internal val jsonModels: List<ActivityDefinitionJsonModel>) : AsyncDatabaseTransaction() {

    @Inject lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    /**
     * Runs at construction, so the mapper is injected before any performWork call. A new component
     * is built from the application component for each instance.
     */
    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
            .setApplicationComponent(CommonInjector.getApplicationComponent())
            .build().inject(this)
    }

    /**
     * Adds all [ActivityDefinitionJsonModel]s to the DB.
     *
     * Beware that ALL previous activity definitions will be removed!
     * @return The number of given activity definitions.
     */
    override fun performWork(): Int {
        // Empty activity instruction and activity definition tables.
        database.delete(ActivityInstructionTable.TABLE_NAME, null, null)
        // The instruction table is emptied first, then every definition row is removed with no
        // where clause. The new list fully replaces the old data, and an empty list leaves both
        // tables empty.
        database.delete(ActivityDefinitionTable.TABLE_NAME, null, null)

        // Start time for the closing debug log. The catch parameters named t below shadow it only
        // inside their own blocks.
        val t = System.currentTimeMillis()

        // Built from the first model's keys and reused for every later row. This works because
        // each pass puts the same keys into the same values object, so the key set does not change
        // between rows.
        var sqln: String? = null
        // Reused without clearing. Every pass puts all of the same keys, so each value is
        // overwritten and nothing from an earlier model is left behind.
        val values = ContentValues()

        // Setup insert statement for instructions.
        val instructionInsert = database.compileStatement("INSERT INTO " + ActivityInstructionTable.TABLE_NAME +
                    " (" + ActivityInstructionTable.ACTDEF_ID + ", " +
                    ActivityInstructionTable.INSTRUCTION + ") " +
                    "VALUES (?,?)")

        jsonModels.forEach {
            val model = it
            // Keep only letters, digits and single spaces.
            val nameSafe = model.name.replace(Regex("[^A-Za-z0-9 ]"), "").replace(Regex(" +"), " ")
            // Each list field is flattened by joinWithCommas into one of the text columns that the
            // table notes describe as comma separated.
            val equipmentKeys = activityDefinitionMapper.joinWithCommas(model.equipmentKeys)
            val primaryMuscleKeys = activityDefinitionMapper.joinWithCommas(model.primaryMuscleGroupsKeys)
            val secondaryMuscleKeys = activityDefinitionMapper.joinWithCommas(model.secondaryMuscleGroupsKeys)
            val defSecondsInSets = activityDefinitionMapper.joinWithCommas(model.timeReps)
            val defRestsAfterSets = activityDefinitionMapper.joinWithCommas(model.restSets)

            values.put(ActivityDefinitionTable.ACTDEF_ID, model.id)
            values.put(ActivityDefinitionTable.NAME, model.name)
            values.put(ActivityDefinitionTable.NAME_SAFE,             nameSafe)
            values.put(ActivityDefinitionTable.URL_ID,                model.urlId)
            values.put(ActivityDefinitionTable.ADDABLE,               model.addable)
            values.put(ActivityDefinitionTable.SEARCH,                model.searchField)
            values.put(ActivityDefinitionTable.ACTIVITY_TYPE,         model.type)
            values.put(ActivityDefinitionTable.DIFFICULTY,            model.difficulty)
            values.put(ActivityDefinitionTable.EQUIPMENT,             model.equipment)
            values.put(ActivityDefinitionTable.EQUIPMENT_KEYS,        equipmentKeys)
            values.put(ActivityDefinitionTable.MUSCLE_PRIMARY,        model.primaryMuscleGroups)
            values.put(ActivityDefinitionTable.MUSCLE_PRIMARY_KEYS,   primaryMuscleKeys)
            values.put(ActivityDefinitionTable.MUSCLE_SECONDARY,      model.secondaryMuscleGroups)
            values.put(ActivityDefinitionTable.MUSCLE_SECONDARY_KEYS, secondaryMuscleKeys)
            values.put(ActivityDefinitionTable.DEF_DURATION,          model.duration)
            values.put(ActivityDefinitionTable.VIDEO,                 model.video)
            values.put(ActivityDefinitionTable.VIDEO_FEMALE,          model.videoFemale)
            values.put(ActivityDefinitionTable.STILL,                 model.img)
            values.put(ActivityDefinitionTable.STILL_FEMALE,          model.imgFemale)
            values.put(ActivityDefinitionTable.THUMBNAIL,             model.thumb)
            values.put(ActivityDefinitionTable.THUMBNAIL_FEMALE,      model.thumbFemale)
            values.put(ActivityDefinitionTable.ORD,                   model.order)
            values.put(ActivityDefinitionTable.GPS,                   model.gpsTrackable)
            values.put(ActivityDefinitionTable.MET,                   model.met)
            values.put(ActivityDefinitionTable.CLUB_ID,               model.clubId)
            values.put(ActivityDefinitionTable.PRO,                   model.pro)
            values.put(ActivityDefinitionTable.USES_WEIGHTS,          model.usesWeights)
            values.put(ActivityDefinitionTable.READ_ONLY,             model.readOnly)
            values.put(ActivityDefinitionTable.IS_CLASS,              model.isClass)
            values.put(ActivityDefinitionTable.HAS_DISTANCE,          model.hasDistance)
            values.put(ActivityDefinitionTable.HAS_3D_ANIMATION,      model.availableOnKiosk)
            values.put(ActivityDefinitionTable.AVATAR_ROTATION,       model.kioskRotation)
            values.put(ActivityDefinitionTable.AVATAR_SCALE,          model.avatarScale)
            values.put(ActivityDefinitionTable.IS_YOGA_ACTIVITY,      model.yogaExercise)
            values.put(ActivityDefinitionTable.IS_STANDING_ANIMATION, model.standingAnimation)
            // Reps are stored as bytes to match the BLOB type of def_reps, while the seconds and
            // rest lists go in as joined text.
            values.put(ActivityDefinitionTable.DEF_REPS,              BitFiddling.intListToBytes(model.reps))
            values.put(ActivityDefinitionTable.DEF_RESTS_AFTER_SETS,  defRestsAfterSets)
            values.put(ActivityDefinitionTable.REST_AFTER_EXERCISE,   model.restAfterExercise)
            values.put(ActivityDefinitionTable.YOUTUBE_ID,            model.youtubeId)
            values.put(ActivityDefinitionTable.YOUTUBE_ID_FEMALE,     model.youtubeIdFemale)
            // The time-based boolean becomes 1 or 0, so this NOT NULL column always receives a
            // value.
            values.put(ActivityDefinitionTable.DEF_SET_TYPE,          if (model.timeBased) 1 else 0)
            values.put(ActivityDefinitionTable.DEF_SECONDS_IN_SETS,   defSecondsInSets)

            if (sqln == null) {
                // With three keys k1, k2 and k3, the text becomes "INSERT INTO activitydef
                // (k1,k2,k3) VALUES (?,?,?)", one "?" per key.
                val ks = values.keySet().joinToString(",")
                val argSlots = values.keySet().joinToString(",") { "?" }
                sqln = "INSERT INTO ${ActivityDefinitionTable.TABLE_NAME}" + " (" + ks + ") VALUES (" + argSlots + ')'
            }

            // Filled by iterating keySet the same way the column list was built, so entry i binds
            // to the i-th column. The array size equals the key count, which is also the number of
            // "?" slots.
            val o = arrayOfNulls<Any>(values.size())
            var i = 0

            for (key in values.keySet()) {
                o[i++] = values.get(key)
            }

            try {
                // A failing row, such as a duplicate actdefid hitting the UNIQUE constraint, is
                // logged and skipped. The loop goes on and still inserts that model's
                // instructions.
                database.execSQL(sqln!!, o)
            } catch (t: Throwable) {
                Logger.recordException(t)
            }

            // A null instructions list adds no rows. Each string becomes one row tied to model.id.
            model.instructions?.forEach {
                try {
                    instructionInsert.bindLong(1, model.id)
                    instructionInsert.bindString(2, it)

                    instructionInsert.execute()
                    // Skipped when execute throws, but the next row binds both slots again, so no
                    // stale value is reused.
                    instructionInsert.clearBindings()
                } catch (t: Throwable) {
                    Logger.recordException(t)
                }
            }
        }

        // Closed once after all models, since every instruction insert shares this compiled
        // statement.
        instructionInsert.close()

        Logger.debug("Preloader activity inserting activities time: " + (System.currentTimeMillis() - t) + "ms")
        // Counts every given model, including any whose insert failed and was only logged.
        return jsonModels.size
    }
}
