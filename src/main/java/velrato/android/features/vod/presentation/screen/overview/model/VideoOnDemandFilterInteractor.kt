/*
 * Builds the option lists for the video filter sheet. Category, instructor, intensity and
 * equipment options come from sets of JSON strings stored in the app preferences, one string per
 * option, parsed with Moshi and sorted by id. Duration options are fixed in code. Labels for the
 * fixed entries come from the injected resourceRetriever, so it must be set before
 * getEquipmentOptions or getDurationOptions is called.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.example.video_on_demand.R

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem.DurationOption
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.features.vod.domain.api.jsonmodel.CategoryJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.DifficultyJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.EquipmentJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.InstructorJsonModel

import javax.inject.Inject

class VideoOnDemandFilterInteractor @Inject constructor() {

    /**
     * Field-injected; reading it before injection throws UninitializedPropertyAccessException,
     * which getOptions avoids by not using it.
     */
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Each key names the preference holding that option kind's JSON strings.
     */
    enum class Type constructor(val key: String) {
        CATEGORY("video_on_demand.category_options_json"),
        INSTRUCTOR("video_on_demand.instructor_options_json"),
        INTENSITY("video_on_demand.difficulty_options_json");
    }

    fun getOptions(type: Type): List<BottomSheetFilterOptionItem> {
        // A missing key gives an empty set, and so an empty list. Malformed JSON, or JSON that
        // parses to null through the !! below, throws instead.
        val optionsJsonSet: Set<String> = VelratoAppBase.prefs.getStringSet(type.key, setOf())
        val moshi = Moshi.Builder().build()
        return when (type) {
            Type.CATEGORY -> {
                val jsonAdapter: JsonAdapter<CategoryJsonModel> = moshi.adapter(CategoryJsonModel::class.java)
                // Stored ids 152, 10, 174, 200 come out as 174, 10, 200, 152, since the first key
                // ranks 174 at -1, 152 at 1 and the rest at 0, and ties fall back to id.
                optionsJsonSet
                        .map { jsonAdapter.fromJson(it)!! }
                        .map { BottomSheetFilterOptionItem(it.id.toLong(), it.name) }
                        .sortedBy { it.uniqueId }
                        // Category 174 goes first and category 152 goes last
                        .sortedWith(compareBy({ when (it.uniqueId) {
                            174L -> -1
                            152L -> 1
                            else -> 0 } }, { it.uniqueId }))
            }
            Type.INSTRUCTOR -> {
                val jsonAdapter: JsonAdapter<InstructorJsonModel> = moshi.adapter(InstructorJsonModel::class.java)
                // The label is fullName, or firstName when fullName is null.
                optionsJsonSet
                        .map { jsonAdapter.fromJson(it)!! }
                        .map { BottomSheetFilterOptionItem(it.id.toLong(), it.fullName ?: it.firstName) }
                        .sortedBy { it.uniqueId }
            }
            Type.INTENSITY -> {
                val jsonAdapter: JsonAdapter<DifficultyJsonModel> = moshi.adapter(DifficultyJsonModel::class.java)
                optionsJsonSet
                        .map { jsonAdapter.fromJson(it)!! }
                        .map { BottomSheetFilterOptionItem(it.id.toLong(), it.name) }
                        .sortedBy { it.uniqueId }
            }
        }
    }

    /**
     * The stored equipment of the videos, by id, keyed by equipment name ("unknown_key_<id>" for ids
     * without one), after the "no equipment" option.
     */
    fun getEquipmentOptions(): List<FilterEquipmentItem> {
        // Sorted by the comparator's id, while the name lookup below uses ID.
        val adapter = Moshi.Builder().build().adapter(EquipmentJsonModel::class.java)
        val equipment = VelratoAppBase.prefs.getStringSet("video_on_demand.equipment_options_json", setOf())
                .map { adapter.fromJson(it)!! }
                .sortedWith(VideoOnDemandFilterInteractorEquipmentIdComparator())
        // The "without_equipment" entry is always prepended, so the result is never empty.
        return listOf(FilterEquipmentItem("without_equipment", resourceRetriever.getString(R.string.filter_option_equipment_none))) +
                equipment.map { FilterEquipmentItem(equipmentNames[it.ID] ?: "unknown_key_${it.ID}", it.name) }
    }

    /**
     * Any duration, then up to 15, 15 to 30 and over 30 minutes.
     */
    fun getDurationOptions(): List<BottomSheetDurationFilterOptionItem> {
        // Wraps a number or range in the short-minutes string, so "15 - 30" becomes that text with
        // the unit added.
        val minutes = { value: String -> resourceRetriever.getFormattedString(R.string.duration_minute_short, value) }
        // Ids run 0 to 3. The any-duration entry carries a null option, and the open ends of the
        // outer ranges are null bounds.
        return listOf(
                BottomSheetDurationFilterOptionItem(0, resourceRetriever.getString(R.string.any_duration), null),
                BottomSheetDurationFilterOptionItem(1, "< " + minutes("15"), DurationOption(MinutesRange(null, 15))),
                BottomSheetDurationFilterOptionItem(2, minutes("15 - 30"), DurationOption(MinutesRange(15, 30))),
                BottomSheetDurationFilterOptionItem(3, "> " + minutes("30"), DurationOption(MinutesRange(30, null)))
        )
    }

    companion object {

        /**
         * Maps stored equipment ids to fixed keys. Id 3 gives "dumbbells", and an id outside 1 to
         * 19, such as 42, gives "unknown_key_42".
         */
        internal val equipmentNames = mapOf(
                Pair(1, "bosu"), Pair(2, "bicycle"), Pair(3, "dumbbells"), Pair(4, "exercise_mat"),
                Pair(5, "jump_rope"), Pair(6, "kettlebell"), Pair(7, "medicine_ball"), Pair(8, "resistance_band"),
                Pair(9, "exercise_ball"), Pair(10, "aerobic_step"), Pair(11, "suspension_trainer"), Pair(12, "yoga_mat"),
                Pair(13, "foam_roller"), Pair(14, "tennis_ball"), Pair(15, "barbell"), Pair(16, "weight_plate"),
                Pair(17, "boxing_gloves"), Pair(18, "sandbag"), Pair(19, "trampoline")
        )
    }
}
