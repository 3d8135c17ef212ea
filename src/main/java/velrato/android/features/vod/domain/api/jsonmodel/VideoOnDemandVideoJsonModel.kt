/*
 * Describes one on-demand video as parsed from JSON, with nested image, focus, category, equipment
 * and instructor models. Every field is non-null except description, which is nullable and
 * defaults to an empty string.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoOnDemandVideoJsonModel(
    val ID: Int,
    @Json(name = "Name") val name: String,
    @Json(name = "Duration") val duration: Int,
    @Json(name = "Difficulty") val difficulty: DifficultyJsonModel,
    @Json(name = "Calories") val calories: Int,
    @Json(name = "Description") val description: String? = "",
    @Json(name = "Images") val images: ImagesJsonModel,
    @Json(name = "Focus") val focus: List<FocusJsonModel>,
    @Json(name = "Category") val category: List<CategoryJsonModel>,
    @Json(name = "Equipment") val equipment: List<EquipmentJsonModel>,
    @Json(name = "Instructors") val instructors: List<InstructorJsonModel>
)
