/*
 * Holds one user habit with its goal, preferred weekdays, completion timestamps and sync state. It
 * resolves its type from a technical string and encodes the preferred days as comma-separated
 * codes.
 */
package velrato.android.features.habits.domain.model.habit

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.sync.SyncableObject
import java.text.NumberFormat
import java.util.Calendar

class Habit(
    val localId: Long? = null,
    var remoteId: String? = null,
    val userId: Long,
    val typeTechnicalValue: String,
    var enabled: Boolean,
    val dailyGoal: Float,
    var preferredDays: Set<Day>,
    var timestampLatestDayCompleted: Timestamp,
    var timestampLatestWeekCompleted: Timestamp,
    val created: Timestamp,
    var modified: Timestamp,
    var dirty: Boolean
) : SyncableObject() {

    /**
     * Formatted once at construction with the default supported locale, so later changes to the
     * goal or locale are not reflected.
     */
    val formattedDailyGoal: String = NumberFormat.getNumberInstance(Language.getDefaultSupportedLocale()).format(dailyGoal)

    val type: HabitType
        get() = HabitType.fromTechnicalValue(typeTechnicalValue)!!

    val preferredDaysTechnicalString: String
        get() = preferredDays.joinToString(",") { it.value }

    enum class Day(val value: String, val dayIndex: Int) {
        MONDAY("mo", Calendar.MONDAY),
        TUESDAY("tu", Calendar.TUESDAY),
        WEDNESDAY("we", Calendar.WEDNESDAY),
        THURSDAY("th", Calendar.THURSDAY),
        FRIDAY("fr", Calendar.FRIDAY),
        SATURDAY("sa", Calendar.SATURDAY),
        SUNDAY("su", Calendar.SUNDAY);

        companion object {
            val ALL = setOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)
        }
    }
}
