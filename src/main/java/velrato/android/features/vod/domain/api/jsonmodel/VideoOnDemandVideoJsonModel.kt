package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * Only Description has a default; every other field, including the four lists, must be present in
 * the JSON.
 */
@JsonClass(generateAdapter = true)
data class VideoOnDemandVideoJsonModel(
    val ID: Int,
    val Name: String,
    val Duration: Int,
    val Difficulty: DifficultyJsonModel,
    val Calories: Int,
    val Description: String? = "",
    val Images: ImagesJsonModel,
    val Focus: List<FocusJsonModel>,
    val Category: List<CategoryJsonModel>,
    val Equipment: List<EquipmentJsonModel>,
    val Instructors: List<InstructorJsonModel>
)
