/*
 * Holds one day of nutrition history: a date string and four integer percentages, which keep zero
 * or the empty string when their JSON key is absent.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class NutritionHistoryItemJsonModel : JsonModel {

    @JsonField
    var caloriesPerc: Int = 0

    @JsonField
    var carbsPerc: Int = 0

    @JsonField
    var date: String = ""

    @JsonField
    var fatsPerc: Int = 0

    @JsonField
    var proteinsPerc: Int = 0
}
