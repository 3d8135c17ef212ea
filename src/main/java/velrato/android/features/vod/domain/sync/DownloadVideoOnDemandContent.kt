/*
 * Fetches the on-demand video list, gathers the difficulty, category, equipment and instructor
 * entries across all videos, and stores each kind in shared preferences as a set of JSON strings
 * with duplicates by ID removed. Only after all four preference writes does it insert the videos
 * into the database. If that insert throws, the preferences already hold the new options.
 */
package velrato.android.features.vod.domain.sync

import com.squareup.moshi.Moshi
import velrato.android.common.VelratoAppBase
import velrato.android.features.vod.domain.api.VideoOnDemandRequester
import velrato.android.features.vod.domain.api.jsonmodel.CategoryJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.DifficultyJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.EquipmentJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.InstructorJsonModel
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos
import javax.inject.Inject

class DownloadVideoOnDemandContent @Inject constructor() {
    @Inject internal lateinit var requester: VideoOnDemandRequester
    @Inject internal lateinit var dataMapper: VideoOnDemandDataMapper

    suspend fun download() {
        val videos = requester.getVideos()
        val difficulties = ArrayList<DifficultyJsonModel>()
        val categories = ArrayList<CategoryJsonModel>()
        val equipment = ArrayList<EquipmentJsonModel>()
        val instructors = ArrayList<InstructorJsonModel>()

        // Each video adds exactly one difficulty but may add several categories, equipment items
        // and instructors. Repeats across videos are expected here and are removed only when each
        // set is written.
        videos.forEach {
            difficulties.add(it.difficulty)
            categories.addAll(it.category)
            equipment.addAll(it.equipment)
            instructors.addAll(it.instructors)
        }

        // Save the metadata fields that are used to filter videos into shared prefs
        val difficultyJsonAdapter = Moshi.Builder().build().adapter(DifficultyJsonModel::class.java)
        // distinctBy keeps the first entry for each ID, so two videos that both carry difficulty
        // ID 2 yield one JSON string. The new set replaces the stored one, and apply() writes
        // without waiting.
        VelratoAppBase.prefs.prefsName.edit()
            .putStringSet("video_on_demand.difficulty_options_json", difficulties.distinctBy { it.ID }.map { difficultyJsonAdapter.toJson(it) }.toSet())
            .apply()

        // Category 158 is not offered as a filter option
        val categoryJsonAdapter = Moshi.Builder().build().adapter(CategoryJsonModel::class.java)
        // Duplicates are removed before the filter, so category IDs [3, 158, 3] become [3, 158]
        // and then [3].
        VelratoAppBase.prefs.prefsName.edit()
            .putStringSet("video_on_demand.category_options_json", categories.distinctBy { it.ID }.filter { it.ID != 158 }.map { categoryJsonAdapter.toJson(it) }.toSet())
            .apply()

        val equipmentJsonAdapter = Moshi.Builder().build().adapter(EquipmentJsonModel::class.java)
        VelratoAppBase.prefs.prefsName.edit()
            .putStringSet("video_on_demand.equipment_options_json", equipment.distinctBy { it.ID }.map { equipmentJsonAdapter.toJson(it) }.toSet())
            .apply()

        val instructorJsonAdapter = Moshi.Builder().build().adapter(InstructorJsonModel::class.java)
        VelratoAppBase.prefs.prefsName.edit()
            .putStringSet("video_on_demand.instructor_options_json", instructors.distinctBy { it.ID }.map { instructorJsonAdapter.toJson(it) }.toSet())
            .apply()

        // Insert video records into the database
        with(dataMapper) {
            // insertBlocking is called with dataMapper as the implicit receiver in scope.
            InsertVideoOnDemandVideos(videos).insertBlocking()
        }
    }
}
