/*
 * Writes video JSON models into the video_on_demand_video table, one row per item, through the
 * list transaction base class. Each item is flattened into ContentValues: scalar fields are copied
 * straight across, the related lists are reduced to id strings, and their names are merged into
 * one search text. Rows are written with replace, so a video already stored under the same
 * remote_id is overwritten.
 */
package velrato.android.features.vod.domain.db.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper
import velrato.android.features.vod.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject

class InsertVideoOnDemandVideos(videos: List<VideoOnDemandVideoJsonModel>) : AsyncDatabaseListTransaction<VideoOnDemandVideoJsonModel>(videos) {

    @Inject
    lateinit var mapper: VideoOnDemandVideoMapper

    /**
     * Injection runs in the constructor so the lateinit mapper is set before any processItem call;
     * reading it earlier would throw.
     */
    init {
        DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
                .inject(this)
    }

    override fun processItem(item: VideoOnDemandVideoJsonModel): Int {
        var rowsInserted = 0
        val db = database
        val modelMapper = mapper
        val values = ContentValues()
        values.put("remote_id", item.ID)
        values.put("name", item.name)
        values.put("description", item.description)
        values.put("duration", item.duration)
        values.put("calories", item.calories)
        values.put("thumb_url", item.images.thumb)
        // Joins the six parts with single spaces; a null description becomes an empty part, so it
        // leaves two spaces in a row.
        val searchField = listOf(
            item.name,
            item.description.orEmpty(),
            item.focus.joinToString(" ") { it.name },
            item.category.joinToString(" ") { it.name },
            item.equipment.joinToString(" ") { it.name },
            item.instructors.joinToString(" ") { it.name }
        ).joinToString(" ")

        values.put("search_field", searchField)

        values.put("difficulty_id", item.difficulty.ID)
        // Category 158 is dropped, and the rest are ordered by id, so the same set always gives
        // the same string.
        values.put("category_ids", item.category
                .filterNot { it.ID == 158 }
                .sortedBy { it.ID }
                .joinToString(",") { it.ID.toString() })
        values.put("equipment_ids", modelMapper.toIdString(item.equipment))
        values.put("instructor_ids", modelMapper.toIdString(item.instructors))

        // The database call returns the newRowId: -1 if an error occurred, otherwise the row id
        val newRowId = db.replace("video_on_demand_video", null, values)

        // Counts 1 for a written row and 0 when replace reports -1.
        if (newRowId > 0) {
            rowsInserted++
        }

        return rowsInserted
    }
}
