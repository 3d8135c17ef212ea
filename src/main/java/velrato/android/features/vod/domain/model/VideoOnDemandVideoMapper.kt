package velrato.android.features.vod.domain.model

import android.database.Cursor

import com.squareup.moshi.Moshi

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.vod.domain.api.jsonmodel.CategoryJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.DifficultyJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.IdentifiableJsonModel
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem

import javax.inject.Inject

/**
 * Maps rows of the video_on_demand_video table to what the screens show.
 */
class VideoOnDemandVideoMapper @Inject constructor() {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Videos are for pro users only, unless the club offers them to everyone.
     */
    val proOnly = lazy { !userDetails.isProUser() && !clubFeatures.isFitnessOnDemandForNonProEnabled }

    fun mapVideoListItems(cursor: Cursor, showProOnly: Boolean) = mapCursor(cursor, showProOnly)

    /**
     * Items are marked pro-only only in lists that show that mark (showProOnly).
     */
    fun mapCursor(cursor: Cursor, showProOnly: Boolean): VideoOnDemandVideoListItem = with(cursor) {
        VideoOnDemandVideoListItem(
            remoteId = getLong(getColumnIndexOrThrow("remote_id")),
            thumbUrl = getString(getColumnIndexOrThrow("thumb_url")).orEmpty(),
            isProOnly = showProOnly && proOnly.value,
            name = getString(getColumnIndexOrThrow("name")).orEmpty(),
            subtitle = getSubtitle(cursor, showProOnly)
        )
    }

    /**
     * The length in whole minutes (the column holds seconds) and the difficulty, e.g.
     * "25 min · Beginner"; showProOnly does not change it.
     */
    fun getSubtitle(cursor: Cursor, showProOnly: Boolean): String {
        val minutes = cursor.getInt(cursor.getColumnIndexOrThrow("duration")) / 60
        val difficultyId = cursor.getInt(cursor.getColumnIndexOrThrow("difficulty_id"))
        val difficulty = storedOptions("video_on_demand.difficulty_options_json", DifficultyJsonModel::class.java)
            .firstOrNull { it.ID == difficultyId }?.name
        return listOfNotNull("$minutes min", difficulty).joinToString(" · ")
    }

    /**
     * The names of the row's categories, in the stored order, joined by commas.
     */
    fun getCategoryText(cursor: Cursor): String {
        val ids = cursor.getString(cursor.getColumnIndexOrThrow("category_ids")).orEmpty()
            .split(",").mapNotNull { it.toIntOrNull() }
        val categories = storedOptions("video_on_demand.category_options_json", CategoryJsonModel::class.java)
        return ids.mapNotNull { id -> categories.firstOrNull { it.ID == id }?.name }.joinToString(", ")
    }

    /**
     * The ids as stored in the id columns, ascending and comma separated, e.g. "3,12,40".
     */
    fun toIdString(items: List<IdentifiableJsonModel>): String = items.map { it.ID }.sorted().joinToString(",")

    private fun <T> storedOptions(key: String, type: Class<T>): List<T> {
        val adapter = Moshi.Builder().build().adapter(type)
        return VelratoAppBase.prefs.preferences.getStringSet(key, setOf()).orEmpty().mapNotNull { adapter.fromJson(it) }
    }
}
