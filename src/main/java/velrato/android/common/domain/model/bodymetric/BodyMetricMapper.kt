/*
 * Turns body measurements from database rows and server JSON models into BodyMetric objects, and
 * turns lists of them into graph entries. Rows keep their local row id and may lack a remote id.
 * Server models have no local id and are always marked manual. Database timestamps are read as
 * milliseconds and server timestamps as seconds. Graph values pass through the unit system
 * converter, and the increment from the definition is attached to the result.
 */
package velrato.android.common.domain.model.bodymetric

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel
import velrato.android.common.domain.api.bodymetric.requestbody.BodyMetricRequestBody
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry
import velrato.android.logging.Logger
import javax.inject.Inject

class BodyMetricMapper @Inject constructor(): Mapper(),
        Mapper.CursorMapper<BodyMetric>,
        Mapper.JsonRequestBodyMapper<BodyMetricRequestBody, BodyMetric>,
        Mapper.JsonModelMapper<BodyMetricJsonModel, BodyMetric> {

    @Inject lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    /**
     * Fails with IllegalArgumentException through getColumnIndexOrThrow if any listed column is
     * missing from the cursor.
     */
    override fun mapCursor(cursor: Cursor): BodyMetric {
        var remoteId: Long? = null
        try {
            // A null or non-numeric metric id makes parseLong throw NumberFormatException. That
            // leaves remoteId null, and a parsed 0 is also turned into null by BodyMetric.
            val remoteIdTemp = cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricTable.metricIdColumn))
            remoteId = java.lang.Long.parseLong(remoteIdTemp)
        } catch (e: NumberFormatException) {
            // Keeping remote id to null if we have no remote id
        }

        // The SQLite row id becomes the local id.
        val localId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val userId = cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricTable.userIdColumn))
        val type = CursorHelper.getString(cursor, BodyMetricTable.typeColumn)
        val value = cursor.getFloat(cursor.getColumnIndexOrThrow(BodyMetricTable.valueColumn))
        // Stored timestamps are milliseconds, and BodyMetric moves them to noon.
        val timestamp = Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricTable.timestampColumn)))
        val unit = CursorHelper.getString(cursor, BodyMetricTable.unitColumn)
        val modified = Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricTable.modifiedColumn)))
        val deleted = CursorHelper.getBoolean(cursor, BodyMetricTable.deletedColumn)
        val manual = CursorHelper.getBoolean(cursor, BodyMetricTable.manualColumn)

        return BodyMetric(localId, remoteId, userId, type, value, timestamp, unit, modified, deleted, manual)
    }

    /**
     * Keeps the input order and returns an empty list for empty input.
     */
    override fun mapJsonModels(jsonModels: List<BodyMetricJsonModel>): MutableList<BodyMetric> {
        val metrics = ArrayList<BodyMetric>(jsonModels.size)
        for (jsonModel in jsonModels) {
            metrics.add(mapJsonModel(jsonModel))
        }
        return metrics
    }

    override fun mapJsonModel(jsonModel: BodyMetricJsonModel): BodyMetric {
        // The server sends seconds, unlike the milliseconds in the database.
        val timestamp = Timestamp.FACTORY.fromSeconds(jsonModel.timestamp)
        val modified = Timestamp.FACTORY.fromSeconds(jsonModel.timestamp_edit)

        // The deleted flag is true only when the server value is exactly 1, and manual is always
        // true here.
        return BodyMetric(
            null,
            jsonModel.id,
            jsonModel.user_id,
            jsonModel.type,
            jsonModel.value,
            timestamp,
            jsonModel.unit,
            modified,
            jsonModel.deleted == 1,
            true
        )
    }

    /**
     * One try block covers the whole loop. If a conversion throws IllegalArgumentException, the
     * entries converted so far are kept, later metrics are dropped, and the increment is not set.
     */
    fun buildGraphEntries(bodyMetrics: List<BodyMetric>, definition: BodyMetricDefinition): GraphDayEntries {
        val dayEntries = GraphDayEntries()

        try {
            for (metric in bodyMetrics) {
                val value = bodyMetricUnitSystemConverter.convertValue(metric, definition)
                val timestamp = metric.timestamp

                // Each entry takes the converted value but keeps the metric's noon-shifted
                // timestamp.
                val entry = GraphEntry(value, timestamp)
                dayEntries.entries.add(entry)
            }

            dayEntries.increment = definition.increment
        } catch (e: IllegalArgumentException) {
            Logger.recordException(e)
        }

        return dayEntries
    }
}
