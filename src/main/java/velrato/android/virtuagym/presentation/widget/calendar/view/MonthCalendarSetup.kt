/*
 * Serializable holder of a selected date and optional min and max bounds, with a selectionChanged
 * flag. The constructor clamps the selected date into the bounds, but later assignments to
 * selectedDate are not clamped. Equality and hashing use the date and both bounds, not
 * selectionChanged.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

class MonthCalendarSetup(
    selectedDate: Timestamp,
    val minDate: Timestamp? = null,
    val maxDate: Timestamp? = null
) : Serializable {

    var selectedDate: Timestamp = selectedDate
    var selectionChanged: Boolean = false

    init {
        // Example: a selected date before minDate becomes minDate; the min check runs first, so it
        // wins when both would apply.
        if (minDate != null && selectedDate.isBefore(minDate)) {
            this.selectedDate = minDate
        } else if (maxDate != null && selectedDate.isAfter(maxDate)) {
            this.selectedDate = maxDate
        }
    }

    /**
     * Two setups differing only in selectionChanged count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthCalendarSetup) return false

        if (selectedDate != other.selectedDate) return false
        if (minDate != other.minDate) return false
        if (maxDate != other.maxDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedDate.hashCode()
        // A missing bound contributes 0, matching equals, where two null bounds compare equal.
        result = 31 * result + (minDate?.hashCode() ?: 0)
        result = 31 * result + (maxDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MonthCalendarSetup(selectedDate=$selectedDate, minDate=$minDate, maxDate=$maxDate)"
    }
}
