/*
 * Wraps a HabitGuidResponse under the data key, so Moshi nests one generated adapter inside the
 * other.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HabitPostResponse(var data: HabitGuidResponse) {
    override fun toString(): String {
        return "HabitPostResponse(data=$data)"
    }
}
