/*
 * Builds one SELECT over the definitions table, with an optional filter and always ordered by the
 * order column, and maps each cursor row to a definition. Every public lookup goes through select,
 * and getDefinition and getByType are aliases of findByType.
 */
package velrato.android.common.presentation.progress.detail.model

import velrato.android.common.data.db.Repository
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Reads the body metric definitions (weight, fat percentage, ...) stored in the bodymetricdef table.
 */
class BodyMetricDefinitionRepository @Inject constructor() : Repository<BodyMetricDefinition>() {

    @Inject lateinit var mapper: BodyMetricDefinitionMapper

    private fun select(where: String?, args: Array<String>?): List<BodyMetricDefinition> {
        // The where clause is spliced in as text, while values go in as bound args. For example,
        // findByType("weight") gives "... WHERE <type column> = ?" with args ["weight"].
        val sql = "SELECT * FROM ${BodyMetricDefinitionTable.TABLE_NAME}" +
                (if (where != null) " WHERE $where" else "") + " ORDER BY ${BodyMetricDefinitionTable.COLUMN_ORD}"
        // use closes the cursor once the list is built; generateSequence stops at the first null,
        // which comes when moveToNext runs out of rows.
        return CommonInjector.getComponent().database().rawQuery(sql, args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) mapper.mapCursor(cursor) as BodyMetricDefinition else null }.toList()
        }
    }

    fun getAll(): List<BodyMetricDefinition> = select(null, null)

    /**
     * A null type returns null without running a query; if several rows match, the first by order
     * column is returned.
     */
    fun findByType(type: String?): BodyMetricDefinition? =
        if (type == null) null else select("${BodyMetricDefinitionTable.COLUMN_TYPE} = ?", arrayOf(type)).firstOrNull()

    fun getDefinition(type: String?): BodyMetricDefinition? = findByType(type)

    fun getByType(type: String?): BodyMetricDefinition? = findByType(type)

    /** Definitions whose name contains the query, ignoring case. */
    fun findAllBySearchQuery(query: String): List<BodyMetricDefinition> =
        select("${BodyMetricDefinitionTable.COLUMN_NAME} LIKE ?", arrayOf("%$query%"))
}
