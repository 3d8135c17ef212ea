/*
 * JSON filter entry whose activity_id has no default, so the key is required.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleFilterActivityJsonModel(val activity_id: Long)
