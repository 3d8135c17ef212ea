/*
 * Reads stored on-demand videos from the local video_on_demand_video table and turns them into
 * list items, category collections and one detail item. getVideos turns a filter into a single SQL
 * string, appending the search, category, intensity, duration and equipment parts in that order,
 * then limit and offset, and runs it on the IO dispatcher with rows mapped by the injected mapper.
 * searchVideos and getCollections are thin calls into getVideos, the latter asking the filter
 * interactor for categories first. getVideoById reads one row and resolves its instructor and
 * equipment ids against JSON option lists kept in shared preferences.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import com.belvevia.certificatetransparency.mapRows
import com.belvevia.certificatetransparency.runQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.features.vod.domain.api.jsonmodel.EquipmentJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.InstructorJsonModel
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import javax.inject.Inject
import kotlin.math.max

class VideoOnDemandVideoInteractor @Inject constructor() {
    /**
     * Turns cursor rows into list items and supplies the subtitle, category text and pro flag for
     * the detail item; injected as a field, so it is set only after construction.
     */
    @Inject lateinit var mapper: VideoOnDemandVideoMapper

    /**
     * Source of the category options that getCollections walks through.
     */
    @Inject lateinit var filterInteractor: VideoOnDemandFilterInteractor

    suspend fun getVideos(
        filter: VideoOnDemandFilter,
        showProOnly: Boolean = false,
        limit: Int? = null,
        page: Int? = null
    ): List<VideoOnDemandVideoListItem> {
        return withContext(Dispatchers.IO) {
            // Starts with WHERE 1 so every later part can begin with AND, whether or not any part
            // before it added anything.
            val stringBuilder =
                SqlQueryBuilder()
                    .addClause("FROM", "video_on_demand_video")
                    .addCondition("WHERE", "1")

            val searchSqlParts = StringBuilder()
            val searchText = filter.searchText
            if (!searchText.isNullOrEmpty()) {
                // Special characters are stripped before the words are placed inside quoted LIKE
                // patterns, and the text is then split on any run of whitespace.
                val filteredText = DatabaseUtils.stripSpecialChars(searchText)
                val searchWords = filteredText.split("\\s+".toRegex())

                if (searchWords.isNotEmpty()) {
                    // Every word must appear somewhere in search_field, so 'core beginner' becomes
                    // (search_field LIKE '%core%' AND search_field LIKE '%beginner%').
                    searchSqlParts.append(" AND (")
                    searchWords.forEachIndexed { index, word ->
                        if (index > 0) {
                            searchSqlParts.append(" AND ")
                        }
                        searchSqlParts.append("search_field LIKE '%$word%'")
                    }
                    searchSqlParts.append(") ")
                }
            }
            stringBuilder.addPart(searchSqlParts.toString())

            val categorySqlParts =
                StringBuilder().let { builder ->
                    if (filter.categories.isNotEmpty()) {
                        builder.append(" AND (")
                        filter.categories.forEachIndexed { index, item ->
                            if (index > 0) {
                                builder.append(" OR ")
                            }
                            // Wrapping the stored list in commas makes the id match whole entries
                            // only: '3,15' becomes ',3,15,', which matches '%,15,%' but not
                            // '%,5,%'. Categories are ORed, so a video in any chosen category
                            // qualifies.
                            builder.append("(',' || category_ids || ',') LIKE '%,${item.uniqueId},%'")
                        }
                        builder.append(")")
                    }
                    builder
                }
            stringBuilder.addPart(categorySqlParts.toString())

            val intensitySqlParts =
                StringBuilder().let { builder ->
                    if (filter.intensities.isNotEmpty()) {
                        builder.append(" AND (")
                        filter.intensities.forEachIndexed { index, item ->
                            if (index > 0) {
                                builder.append(" OR ")
                            }
                            // Intensities are ORed as exact matches on difficulty_id.
                            builder.append("difficulty_id = ${item.uniqueId}")
                        }
                        builder.append(")")
                    }
                    builder
                }
            stringBuilder.addPart(intensitySqlParts.toString())

            val durationSqlParts =
                StringBuilder().let {
                    val durationRange = filter.duration?.durationOption?.range
                    // Only a range with at least one bound adds a condition; a range with neither
                    // bound leaves duration unfiltered.
                    if (durationRange != null && (durationRange.to != null || durationRange.from != null)) {
                        it.append(" AND (")
                        if (durationRange.from == null) {
                            // Bounds are multiplied by 60 before comparing, so to = 20 gives
                            // duration < 1200. One-sided ranges compare strictly, while a
                            // two-sided range includes both ends.
                            it.append("duration < ${durationRange.to!! * 60}")
                        } else if (durationRange.to == null) {
                            it.append("duration > ${durationRange.from!! * 60}")
                        } else {
                            // from = 10 and to = 20 give duration >= 600 AND duration <= 1200.
                            it.append("duration >= ${durationRange.from!! * 60}")
                            it.append(" AND ")
                            it.append("duration <= ${durationRange.to!! * 60}")
                        }
                        it.append(")")
                    }
                    it
                }
            stringBuilder.addPart(durationSqlParts.toString())

            val equipmentSqlParts =
                StringBuilder().let { builder ->
                    if (filter.equipmentKeys.isNotEmpty()) {
                        // The without_equipment key is not an id; it is left out of the id list
                        // and instead matches rows whose equipment_ids is empty.
                        val containscWithoutEquipment = filter.equipmentKeys.contains("without_equipment")
                        builder.append(" AND (")
                        filter.equipmentKeys.filter { !it.equals("without_equipment") }.map { key ->
                            when {
                                // Keys with the unknown_key_ prefix carry the id after it, so
                                // unknown_key_12 gives 12, and toInt throws if that text is not a
                                // number; other keys are looked up by name in equipmentNames and
                                // fall back to 0 when no entry has that name.
                                key.contains("unknown_key_") -> {
                                    key.substringAfter("unknown_key_").toInt()
                                }

                                else -> {
                                    VideoOnDemandFilterInteractor.equipmentNames.entries.firstOrNull { it.value == key }?.key ?: 0
                                }
                            }
                        }.let { ids ->
                            ids.forEachIndexed { index, id ->
                                if (index > 0) {
                                    builder.append(" OR ")
                                }
                                // Chosen equipment ids are ORed, using the same comma wrapping as
                                // categories so only whole ids match.
                                builder.append("(',' || equipment_ids || ',') LIKE '%,$id,%'")
                            }
                            if (containscWithoutEquipment) {
                                if (ids.any()) {
                                    builder.append(" OR ")
                                }
                                builder.append("equipment_ids = ''")
                            }
                            builder.append(")")

                            // The ORDER BY is appended here, after the WHERE conditions, so this
                            // part has to stay the last one added before limit and offset; it
                            // exists only when some equipment key is chosen.
                            builder.append(" ORDER BY CASE ")
                            if (containscWithoutEquipment) {
                                // Rows without equipment then sort ahead of every other row.
                                builder.append("WHEN equipment_ids = '' THEN -1 ")
                            }

                            // with more than six ids no power set is built; each id keeps its own rank in list order
                            val idPowerSets =
                                if (ids.size > 6) {
                                    ids.indices.map { setOf(it) }
                                } else {
                                    // Indices are reversed before the power set is built, the
                                    // empty set is dropped, and subsets are sorted by their digits
                                    // read as a number; sortedBy is stable, so ties keep power-set
                                    // order. For ids [5,8,9] the ranks become '5' 0, '8' 1, '8,5'
                                    // 2, '9' 3, '9,5' 4, '9,8' 5, '9,8,5' 6.
                                    ids.indices.toList().sortedDescending().toSortedPowerSet().drop(1).sortedBy {
                                        it.joinToString(separator = "").toLong()
                                    }
                                }
                            idPowerSets.forEachIndexed { index, list ->
                                val joinedIds = list.map { ids[it] }.reversed().joinToString(",")
                                // Each subset ranks a row whose equipment_ids equals exactly those
                                // ids, joined in reversed index order as in the example above; any
                                // other stored list, including the same ids in another order,
                                // falls to ELSE 99.
                                builder.append("WHEN equipment_ids = '$joinedIds' THEN $index ")
                            }

                            builder.append("ELSE 99 END ASC")
                        }
                    }
                    builder
                }
            stringBuilder.addPart(equipmentSqlParts.toString())

            if (limit != null) {
                stringBuilder.limit(limit)
                if (page != null) {
                    // Pages start at 1: with limit 10, page 3 skips 20 rows, while page 1, 0 or a
                    // negative page skips none. OFFSET is added only when a limit is set.
                    val offset = limit * max(0, page - 1)
                    stringBuilder.addCondition("OFFSET", offset.toString())
                }
            }

            // Each row becomes a list item through the mapper, which also receives the showProOnly
            // flag.
            stringBuilder.build().runQuery().mapRows { cursor ->
                mapper.mapVideoListItems(cursor, showProOnly)
            }
        }
    }

    /**
     * The videos whose name, description, focus, categories, equipment or instructors hold every
     * word of the query.
     */
    suspend fun searchVideos(query: String): List<VideoOnDemandVideoListItem> =
        getVideos(VideoOnDemandFilter(searchText = query), true)

    /**
     * One collection per stored category, each with its first page of videos.
     */
    suspend fun getCollections(): List<VideoOnDemandCollectionItem> =
        filterInteractor.getOptions(VideoOnDemandFilterInteractor.Type.CATEGORY).map { category ->
            val videos = getVideos(VideoOnDemandFilter(categories = listOf(category)), true, 10, 1)
            // Each category runs its own getVideos query in turn, capped at 10 videos from offset
            // 0 and with showProOnly set.
            VideoOnDemandCollectionItem(category.uniqueId, category.name, videos)
        }

    suspend fun getVideoById(videoId: Long): VideoOnDemandVideoDetailItem {
        return withContext(Dispatchers.IO) {
            // Matches the row whose remote_id equals videoId; the trailing first() throws when no
            // row matches.
            SqlQueryBuilder()
                .addClause("FROM", "video_on_demand_video")
                .addCondition("WHERE", "remote_id")
                .whereEquals(videoId)
                .build()
                .runQuery()
                .mapRows { cursor ->
                    with(cursor) {
                        val remoteId = getLong(getColumnIndexOrThrow("remote_id"))
                        val imageUrl: String = getString(getColumnIndexOrThrow("thumb_url"))
                        // The pro flag comes from the mapper's current proOnly value, not from the
                        // row.
                        val isProOnly = mapper.proOnly.value
                        val name: String = getString(getColumnIndexOrThrow("name"))
                        val subtitle = mapper.getSubtitle(cursor, false)
                        val calories = cursor.getInt(getColumnIndexOrThrow("calories"))
                        val category = mapper.getCategoryText(cursor)
                        val longDescription = cursor.getString(getColumnIndexOrThrow("description")).orEmpty()

                        // A new Moshi instance and new adapters are built for each mapped row.
                        val moshi = Moshi.Builder().build()
                        val instructorJsonModelAdapter: JsonAdapter<InstructorJsonModel> = moshi.adapter(InstructorJsonModel::class.java)
                        // Stored instructor options are JSON strings; entries that parse to null
                        // are dropped and the rest are sorted by ID. A missing preference falls
                        // back to an empty set.
                        val instructorOptions =
                            VelratoAppBase.prefs.preferences.getStringSet(
                                "video_on_demand.instructor_options_json",
                                setOf()
                            )?.mapNotNull {
                                instructorJsonModelAdapter.fromJson(it)
                            }?.sortedBy { it.ID }
                        val instructorIds: String = getString(getColumnIndexOrThrow("instructor_ids"))
                        val instructorText =
                            if (instructorIds.isNotEmpty()) {
                                val instructors = instructorIds.split(",").map { it.toInt() }
                                // Names follow the options' ID order, not the order in the column,
                                // so instructor_ids '7,2' lists instructor 2 before 7. Ids with no
                                // stored option are skipped, and each piece must parse as an
                                // integer or toInt throws.
                                instructorOptions?.filter { it.ID in instructors }
                                    ?.joinToString(", ", transform = { it.name })
                            } else {
                                ""
                            }
                        val equipmentJsonModelAdapter: JsonAdapter<EquipmentJsonModel> = moshi.adapter(EquipmentJsonModel::class.java)
                        // Equipment options are read and parsed the same way as the instructor
                        // options.
                        val equipmentOptions =
                            VelratoAppBase.prefs.preferences.getStringSet(
                                "video_on_demand.equipment_options_json",
                                setOf()
                            )?.mapNotNull {
                                equipmentJsonModelAdapter.fromJson(it)
                            }?.sortedBy { it.ID }

                        val equipmentIds: String = getString(getColumnIndexOrThrow("equipment_ids"))
                        val equipmentText =
                            if (equipmentIds.isNotEmpty()) {
                                val equipments = equipmentIds.split(",").map { it.toInt() }
                                // Equipment names are joined in ID order with unknown ids skipped,
                                // as for instructors.
                                equipmentOptions?.filter { it.ID in equipments }
                                    ?.joinToString(", ", transform = { it.name })
                            } else {
                                ""
                            }

                        // The instructor and equipment texts are null only when a preference
                        // lookup returns null; orEmpty turns that into an empty string.
                        VideoOnDemandVideoDetailItem(
                            remoteId = remoteId,
                            thumbUrl = imageUrl,
                            isProOnly = isProOnly,
                            name = name,
                            subtitle = subtitle,
                            calories = calories,
                            categoryText = category,
                            description = longDescription,
                            instructorText = instructorText.orEmpty(),
                            equipmentText = equipmentText.orEmpty()
                        )
                    }
                }.first()
        }
    }

    // all subsets of the collection, the empty set included
    fun <T> Collection<T>.toSortedPowerSet(): Set<Set<T>> =
        when {
            // An empty collection has exactly one subset, the empty set, which ends the recursion.
            isEmpty() -> setOf(setOf())
            else -> {
                val rest = drop(1).toSortedPowerSet()
                // Subsets without the first element come first, then each of them with it added;
                // Kotlin's set plus keeps insertion order, so [1,0] gives {}, {0}, {1}, {0,1}, and
                // the empty set always comes first among the 2^n subsets.
                rest + rest.map { it + first() }
            }
        }
}
