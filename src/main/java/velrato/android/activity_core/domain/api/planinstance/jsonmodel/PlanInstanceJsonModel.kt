/*
 * Data class that Moshi fills from one element of the plan-instance GET response's result list;
 * deleted defaults to false when absent.
 */
package velrato.android.activity_core.domain.api.planinstance.jsonmodel

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class PlanInstanceJsonModel(
        var plan_instance_id: Long,
        var user_id: Long,
        var plan_id: Long,
        var start_date: Long,
        var end_date: Long,
        var deleted: Boolean = false
) : JsonModel
