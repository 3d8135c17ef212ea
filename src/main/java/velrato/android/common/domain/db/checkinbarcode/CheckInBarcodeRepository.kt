/*
 * Reads every check-in barcode by building a FROM and ORDER BY query with SqlQueryBuilder, running
 * it through SelectDatabaseOperation and mapping each row with a mapper the class creates itself
 * instead of injecting it.
 */
package velrato.android.common.domain.db.checkinbarcode

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper
import rx.Single
import javax.inject.Inject

/**
 * Reads the user's check-in barcodes (table check_in_barcode), oldest first.
 */
class CheckInBarcodeRepository @Inject constructor() {

    private val mapper = CheckInBarcodeMapper()

    fun findAll(): Single<List<CheckInBarcode>> {
        // There is no WHERE clause, so every stored row is returned; ORDER BY with no direction
        // sorts ascending.
        val query = SqlQueryBuilder.newSqlQueryBuilder()
            .addClause("FROM", CheckInBarcodeTable.tableName)
            .addClause("ORDER BY", CheckInBarcodeTable.timestampColumn)
            .build()
        return SelectDatabaseOperation(query).run().map(MapCursorToEntitiesFunction(mapper))
    }
}
