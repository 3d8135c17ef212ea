/*
 * Reads the equipment and equipment-key text of every remaining cursor row and splits each value
 * into single entries. It returns them as two de-duplicated lists, sorted in natural String order
 * by the TreeSets. The cursor is closed once all rows are read.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import rx.functions.Func1
import java.util.TreeSet

class EquipmentCursorMapper(private val repository: PlanDefinitionEquipmentRepository) : Func1<Cursor, PlanDefinitionEquipmentRepository.Result> {

    override fun call(cursor: Cursor): PlanDefinitionEquipmentRepository.Result {
        val equipment = TreeSet<String>()
        val equipmentKeys = TreeSet<String>()
        while (cursor.moveToNext()) {
            val equipmentName = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT))
            val equipmentKey = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT_KEYS))
            if (equipmentName != null) {
                // Names split on a comma plus a space, keys on a bare comma: "Mat, Bench" gives
                // Mat and Bench, while the name "Mat,Bench" stays one entry. Null values add
                // nothing.
                if (equipmentName.contains(", ")) equipment.addAll(equipmentName.split(", ")) else equipment.add(equipmentName)
            }
            if (equipmentKey != null) {
                if (equipmentKey.contains(",")) equipmentKeys.addAll(equipmentKey.split(",")) else equipmentKeys.add(equipmentKey)
            }
        }
        cursor.close()
        return PlanDefinitionEquipmentRepository.Result(equipment.toList(), equipmentKeys.toList())
    }
}
