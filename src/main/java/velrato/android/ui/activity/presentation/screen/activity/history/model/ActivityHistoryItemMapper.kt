/*
 * Builds an `ActivityHistoryItem` from the current row of a query that joins activity columns with
 * definition columns. Columns shared by both kinds are read first. The definition's activity type
 * then selects strength or cardio decoding. The injected units and duration formatter are used
 * only in the cardio branch.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import android.database.Cursor

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.util.BitFiddling

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

class ActivityHistoryItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ActivityHistoryItem> {
    @Inject
    lateinit var velocityUnit: VelocityUnit

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var durationFormatter: DurationFormatter

    /**
     * The cursor must already sit on a row. `getColumnIndexOrThrow` throws if any named column is
     * absent from the result, so the query must select every column read here.
     */
    override fun mapCursor(cursor: Cursor): ActivityHistoryItem {
        val localId = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.ID))
        val timestampValue = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.TIMESTAMP))
        val note = cursor.getString(cursor.getColumnIndexOrThrow(ActivityTable.PERSONAL_NOTE))
        val activityType = Type.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ACTIVITY_TYPE)))

        // This branch has no else, so it covers every `Type` value the compiler knows.
        val setData: ActivityHistoryItem.TypeData = when (activityType) {
            Type.STRENGTH -> {
                val setType = SetType.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.SET_TYPE)))
                // Reps and weights are decoded from byte blobs, while seconds come through
                // `CursorHelper`.
                val reps = BitFiddling.bytesToIntArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActivityTable.REPS_IN_SETS)))
                val seconds = CursorHelper.getIntArray(cursor, ActivityTable.SECONDS_IN_SETS)
                var weights = BitFiddling.bytesToFloatArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActivityTable.WEIGHTS_IN_SETS)))

                val usesWeights = CursorHelper.getBoolean(cursor, ActivityDefinitionTable.USES_WEIGHTS)
                // With no stored weights, a zero array sized to the longer of reps and seconds
                // keeps the arrays aligned by set. For example, 3 reps and no seconds give [0, 0,
                // 0].
                if (weights.isEmpty()) {
                    weights = (0 until max(reps.size, seconds.size)).map { 0F }.toFloatArray()
                }
                ActivityHistoryItem.StrengthTypeData(setType, reps, seconds, weights, usesWeights)
            }
            Type.CARDIO -> {
                // The stored duration is read as a whole number of seconds.
                val duration = Duration(
                        cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.DURATION)),
                        TimeUnit.SECONDS
                )
                // The stored float is wrapped in the user's injected unit; no conversion happens
                // here.
                val speed = Velocity(cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityTable.SPEED)), velocityUnit)
                val distance = Distance(cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityTable.DISTANCE)), distanceUnit)
                val hasDistance = CursorHelper.getBoolean(cursor, ActivityDefinitionTable.HAS_DISTANCE)
                val calories = cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.KCAL))
                // The display text is formatted once here, so the list does not need the
                // formatter.
                val durationText = durationFormatter.format(duration, DurationFormatter.DurationFormat.TECHNICAL)
                ActivityHistoryItem.CardioTypeData(duration, durationText, distance, hasDistance, speed, calories)
            }
        }
        // The stored timestamp is epoch milliseconds.
        val timestamp = Timestamp.FACTORY.fromMillis(timestampValue)

        return ActivityHistoryItem(
                localId,
                timestamp,
                note,
                setData
        )
    }
}
