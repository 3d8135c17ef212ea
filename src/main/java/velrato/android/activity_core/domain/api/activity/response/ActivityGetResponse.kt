/*
 * Carries a result count and a mutable list of activity models read from JSON; @JsonClass asks
 * Moshi to generate its adapter.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonClass

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel

@JsonClass(generateAdapter = true)
data class ActivityGetResponse(var result_count: Int,
                               var result: MutableList<ActivityJsonModel>)
