/*
 * Maps between CheckInBarcode objects and table rows: mapCursor reads id, value, type and name
 * from the cursor's current row, and toContentValues writes value, type id and name.
 */
package velrato.android.common.domain.model.checkinbarcode

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import javax.inject.Inject

/**
 * Reads and writes check-in barcode rows (table check_in_barcode).
 */
class CheckInBarcodeMapper @Inject constructor() : Mapper.CursorMapper<CheckInBarcode>, Mapper.ContentValuesMapper<CheckInBarcode> {

    /**
     * Columns are looked up by name, so a query lacking one throws IllegalArgumentException; the
     * stored type string goes back through BarcodeType.fromId.
     */
    override fun mapCursor(cursor: Cursor): CheckInBarcode = CheckInBarcode(
        cursor.getLong(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.idColumn)),
        cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.valueColumn)),
        BarcodeType.fromId(cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.typeColumn))),
        cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.nameColumn))
    )

    /** The local id is left to the database; the timestamp is the time of writing. */
    override fun toContentValues(barcode: CheckInBarcode): ContentValues {
        val values = ContentValues()
        values.put(CheckInBarcodeTable.valueColumn, barcode.code)
        // The type is stored by its id, the same form mapCursor reads back.
        values.put(CheckInBarcodeTable.typeColumn, barcode.type.id)
        values.put(CheckInBarcodeTable.nameColumn, barcode.description)
        // Set on every call, so writing the same barcode again stores a new time.
        values.put(CheckInBarcodeTable.timestampColumn, System.currentTimeMillis())
        return values
    }
}
