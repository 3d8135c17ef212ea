/*
 * Converts body metric definitions between three forms: database cursor rows, API JSON models and
 * ContentValues for writing rows. Cursor reading and ContentValues writing use the same table
 * columns, with the unit type kept as its integer code and the two flags as 1 or 0. An unknown
 * unit type code becomes the mapper's own invalid-input exception, and in a JSON batch such
 * entries are logged and dropped instead of failing the whole list.
 */
package velrato.android.common.domain.model.bodymetricdefinition

import android.content.ContentValues
import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition.UnitType
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.logging.Logger

import javax.inject.Inject

class BodyMetricDefinitionMapper @Inject constructor() : Mapper.CursorMapper<Any>, Mapper.JsonModelMapper<BodyMetricDefinitionJsonModel, BodyMetricDefinition>, Mapper.ContentValuesMapper<BodyMetricDefinition> {

    /**
     * Returns a BodyMetricDefinition even though the declared type is Any, so callers must cast.
     * It reads the row the cursor is on, and a missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException, which is not caught here.
     */
    override fun mapCursor(cursor: Cursor): Any {

        try {

            val type = cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_TYPE))
            val name = cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_NAME))
            // A code outside 0..3 makes fromValue throw UnsupportedUnitType, which the catch below
            // handles.
            val unitType = UnitType.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_UNIT_TYPE)))
            val unitMetric = cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_UNIT_METRIC))
            val unitImperial = cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_UNIT_IMPERIAL))
            val order = cursor.getInt(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_ORD))
            val max = cursor.getInt(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_MAX))
            val increment = Increment.forIncrement(cursor.getFloat(cursor.getColumnIndexOrThrow(BodyMetricDefinitionTable.COLUMN_INCREMENT)))

            val isProOnly = CursorHelper.getBoolean(cursor, BodyMetricDefinitionTable.COLUMN_PRO_ONLY)
            val isReadOnly = CursorHelper.getBoolean(cursor, BodyMetricDefinitionTable.COLUMN_READ_ONLY)

            return BodyMetricDefinition(type, name, unitType, unitMetric, unitImperial, order, max, increment, isProOnly, isReadOnly)
        } catch (e: UnitType.UnsupportedUnitType) {
            e.printStackTrace()
            // Only unit type failures are wrapped here, keeping the original exception as the
            // cause.
            throw InvalidCursorException(e)
        }
    }

    /**
     * Each model is mapped on its own, and one that fails is logged, turned into null and removed
     * by filterNotNull. The output keeps input order and can be shorter: three models with one bad
     * unit code give two definitions, and an empty input gives an empty list.
     */
    override fun mapJsonModels(jsonModels: MutableList<BodyMetricDefinitionJsonModel>): MutableList<BodyMetricDefinition> {

        val clubBodyMetricDefinitions = jsonModels.map { jsonModel ->

            try {
                fromJsonModel(jsonModel)
            } catch (e: InvalidJsonModelException) {
                Logger.logToCrashlytics(e)
                null
            }
        }.filterNotNull().toMutableList()

        return clubBodyMetricDefinitions
    }

    @Throws(InvalidJsonModelException::class)
    override fun fromJsonModel(jsonModel: BodyMetricDefinitionJsonModel): BodyMetricDefinition {

        try {
            // Missing unit labels become empty strings. The flags are true only when exactly 1, so
            // 0, 2 or any other number gives false.
            return BodyMetricDefinition(
                jsonModel.type,
                jsonModel.name,
                UnitType.fromValue(jsonModel.unit_type),
                jsonModel.unit_metric ?: "",
                jsonModel.unit_imperial ?: "",
                jsonModel.order,
                jsonModel.max,
                Increment.forIncrement(jsonModel.increment),
                (jsonModel.pro_only == 1),
                (jsonModel.read_only == 1)
            )
        } catch (e: UnitType.UnsupportedUnitType) {
            // Wrapping means callers such as mapJsonModels only have to catch
            // InvalidJsonModelException.
            throw InvalidJsonModelException(e)
        }
    }

    override fun toContentValues(bodyMetricDefinition: BodyMetricDefinition): ContentValues {
        val contentValues = ContentValues()

        contentValues.put(BodyMetricDefinitionTable.COLUMN_TYPE, bodyMetricDefinition.type)
        contentValues.put(BodyMetricDefinitionTable.COLUMN_NAME, bodyMetricDefinition.name)
        // The enum's value field is stored, and fromValue reads it back by position, so the two
        // agree only while declaration order matches the values.
        contentValues.put(BodyMetricDefinitionTable.COLUMN_UNIT_TYPE, bodyMetricDefinition.unitType.value)
        contentValues.put(BodyMetricDefinitionTable.COLUMN_UNIT_METRIC, bodyMetricDefinition.unitMetric)
        contentValues.put(BodyMetricDefinitionTable.COLUMN_UNIT_IMPERIAL, bodyMetricDefinition.unitImperial)
        contentValues.put(BodyMetricDefinitionTable.COLUMN_ORD, bodyMetricDefinition.order)
        contentValues.put(BodyMetricDefinitionTable.COLUMN_MAX, bodyMetricDefinition.max)
        contentValues.put(BodyMetricDefinitionTable.COLUMN_INCREMENT, bodyMetricDefinition.increment.increment)

        // Booleans are stored as 1 or 0, the same encoding the JSON models use for these flags.
        contentValues.put(BodyMetricDefinitionTable.COLUMN_PRO_ONLY, if (bodyMetricDefinition.isProOnly) 1 else 0)
        contentValues.put(BodyMetricDefinitionTable.COLUMN_READ_ONLY, if (bodyMetricDefinition.isReadOnly) 1 else 0)

        return contentValues
    }
}
