package velrato.android.common.domain.api.foodplan.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A structure to store values for the food plan
 */
@JsonClass(generateAdapter = true)
data class FoodPlanJsonModel(
        var id: Long,
        var diet_id: String,
        var user_id: Int,
        var pref_weight: Float,
        var calories: Int,
        var protein: Int? = 0,
        var fats: Int? = 0,
        var carbs: Int? = 0,
        var daily_need: Int,
        var start_date: Int,
        var end_date: Int,
        var workdays: Int,
        var workhours: Int,
        var sleeptime: Int,
        var active_type: Int,
        var work_type: Int,
        var timestamp_created: Int,
        var timestamp_edit: Int
) : JsonModel
