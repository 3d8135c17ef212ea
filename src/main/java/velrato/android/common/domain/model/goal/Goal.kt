/*
 * Holds one goal as a serializable value. Equality and hashing cover all four fields, so two goals
 * with the same id but different names or enabled flags are not equal.
 */
package velrato.android.common.domain.model.goal

import java.io.Serializable

class Goal(val goalId: Long, val technicalValue: String, val goalName: String, val enabled: Boolean = true) : Serializable {

    /** The goal's display name (goalName). */
    val title: String get() = goalName

    /** A goal switched off (no longer offered to choose). */
    val removed: Boolean get() = !enabled

    override fun equals(o: Any?) = when {
        this === o -> true
        o !is Goal -> false
        else -> goalId == o.goalId &&
                technicalValue == o.technicalValue &&
                goalName == o.goalName &&
                enabled == o.enabled
    }

    override fun hashCode(): Int {
        var result = goalId.hashCode()
        result = 31 * result + technicalValue.hashCode()
        result = 31 * result + goalName.hashCode()
        // Adds the flag as 1 or 0, so the hash stays consistent with equals, which also compares
        // enabled.
        result = 31 * result + if (enabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "Goal(id=$goalId, technicalValue=$technicalValue, name=$goalName, enabled=$enabled)"
    }
}
