/*
 * Reads list-row values from a Cursor that carries both activity and activity-definition columns.
 * Each column is looked up by name through getColumnIndexOrThrow, so a missing column throws
 * IllegalArgumentException. getSummary builds the row's subtitle from the activity type, and the
 * thumbnail depends on the user's avatar type. The later getters are aliases that delegate to the
 * first ones, so callers using either set of names read the same columns.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.ui.activity.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class ActivityItemMapper @Inject constructor() : Mapper() {

    @Inject
    internal lateinit var resourceRetriever: ResourceRetriever

    @Inject
    internal lateinit var userDetails: UserDetails

    @Inject
    lateinit var durationFormatter: DurationFormatter

    fun getActivityDefinitionId(cursor: Cursor): Long = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ACTDEF_ID))

    fun getActivityId(cursor: Cursor): Long = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.ID))

    /**
     * Returns null when the equipment column holds SQL NULL.
     */
    fun getEquipment(cursor: Cursor): String? = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT))

    fun getName(cursor: Cursor): String = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.NAME))

    /**
     * Type 0 formats the stored duration in seconds as VERY_SHORT text. Type 1 lists every set's
     * reps or seconds, and any other type or set type yields an empty string. Each entry keeps a
     * trailing space, so seconds 30 and 45 give "30s 45s ".
     */
    open fun getSummary(cursor: Cursor): String = with(StringBuilder()) {
        when (getActivityType(cursor)) {
            0 -> {
                val duration = Duration(cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.DURATION)), TimeUnit.SECONDS)
                append(durationFormatter.format(duration, DurationFormatter.DurationFormat.VERY_SHORT))
            }
            1 -> {
                when (SetType.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.SET_TYPE)))) {
                    SetType.REPS -> {
                        // Reps are stored as a blob and decoded with BitFiddling, and each value
                        // is formatted through the R.string.reps resource.
                        val reps = BitFiddling.bytesToIntArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActivityTable.REPS_IN_SETS)))
                        for (rep in reps) {
                            val formatted = resourceRetriever.getFormattedInt(R.string.reps, rep)
                            append(formatted)
                            append(' ')
                        }
                    }
                    SetType.SECONDS -> {
                        // Seconds are read through CursorHelper and written as a bare number plus
                        // "s", without a string resource.
                        val seconds = CursorHelper.getIntArray(cursor, ActivityTable.SECONDS_IN_SETS)
                        for (second in seconds) {
                            append(second)
                            append("s")
                            append(' ')
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        return@with toString()
    }

    /**
     * Female users get the female thumbnail unless it is null or empty, in which case the male one
     * is used. Every other avatar type gets the male column, which may itself be null.
     */
    fun getThumbnailId(cursor: Cursor): String? {
        val userAvatarType = userDetails.avatarType
        val maleThumbId = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.THUMBNAIL_MALE))
        val femaleAvatar = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.THUMBNAIL_FEMALE))
        return when (userAvatarType) {
            AvatarType.FEMALE -> if (femaleAvatar.isNullOrEmpty()) {
                maleThumbId
            } else {
                femaleAvatar
            }
            else -> maleThumbId
        }
    }

    fun getActivityType(cursor: Cursor): Int = cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ACTIVITY_TYPE))

    /**
     * Reads the PRO column through CursorHelper.getBoolean rather than a raw getInt.
     */
    fun isPro(cursor: Cursor): Boolean = CursorHelper.getBoolean(cursor, ActivityDefinitionTable.PRO)

    /**
     * This alias and the ones below only delegate, so changing getActivityId, getName,
     * getActivityType or getThumbnailId changes what each of them returns too.
     */
    fun getActivityLocalId(cursor: Cursor): Long = getActivityId(cursor)

    /**
     * Returns the same ACTDEF_ID column that getActivityDefinitionId reads.
     */
    fun getActivityDefinitionRemoteId(cursor: Cursor): Long = getActivityDefinitionId(cursor)

    fun getActivityDefinitionTypeId(cursor: Cursor): Int = getActivityType(cursor)

    fun getActivityName(cursor: Cursor): String = getName(cursor)

    fun getThumbnailUrl(cursor: Cursor): String? = getThumbnailId(cursor)

    fun getLocalId(cursor: Cursor): Long = getActivityId(cursor)

    fun getTitle(cursor: Cursor): String = getName(cursor)

    fun getThumbnail(cursor: Cursor): String? = getThumbnailId(cursor)

    /** The line under the name: the sets or the duration. */
    open fun getSubtitle(cursor: Cursor): String? = getSummary(cursor)

    /** The equipment the activity needs. */
    fun getInfoText(cursor: Cursor): String? = getEquipment(cursor)

    /**
     * Reads the activity table's DONE flag, the same column getActivities filters on.
     */
    fun isCompleted(cursor: Cursor): Boolean = CursorHelper.getBoolean(cursor, ActivityTable.DONE)
}
