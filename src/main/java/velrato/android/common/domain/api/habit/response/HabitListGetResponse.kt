/*
 * Models one page of habits together with a timestamp and pagination metadata.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.habit.jsonmodel.HabitJsonModel
import velrato.android.networking.api.pagination.PaginationMetaJsonModel

/**
 * The generated adapter fills data with an empty list when the key is absent, but fails when
 * timestamp or meta is missing.
 */
@JsonClass(generateAdapter = true)
data class HabitListGetResponse(
    var data: List<HabitJsonModel> = emptyList(),
    var timestamp: Long,
    var meta: PaginationMetaJsonModel
) {
    override fun toString(): String {
        return "HabitListGetResponse(data=$data, timestamp=$timestamp, meta=$meta)"
    }
}
