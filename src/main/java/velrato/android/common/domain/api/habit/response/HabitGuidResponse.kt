/*
 * Holds the single guid string that Moshi reads from a habit response body.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HabitGuidResponse(var guid: String) {
    override fun toString(): String {
        return "HabitGuidResponse(guid=$guid)"
    }
}
