/*
 * Writes a list of body metric definitions into their table, one row per item.
 * AsyncDatabaseListTransaction passes each definition to processItem. Each item is turned into
 * ContentValues by the mapper and stored with replace.
 */
package velrato.android.common.domain.db.bodymetricdefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class InsertBodyMetricDefinitions(definitions: List<BodyMetricDefinition>) : AsyncDatabaseListTransaction<BodyMetricDefinition>(definitions) {

    @Inject
    lateinit var mapper: BodyMetricDefinitionMapper

    init {
        DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
        // The mapper is assigned here in init, so it is set before any processItem call reads it.
        mapper = BodyMetricDefinitionMapper()
    }

    public override fun processItem(item: BodyMetricDefinition): Int {
        // replace inserts the row, or overwrites one that clashes on a unique constraint, and
        // returns the new row id, or -1 on error; so row id 7 gives 1 and -1 gives 0.
        val rowId = database.replace(BodyMetricDefinitionTable.TABLE_NAME, null, mapper.toContentValues(item))
        val result = (rowId > 0L)
        return if (result) 1 else 0
    }
}
