/*
 * Turns a cursor over activity definition rows into equipment filter options. The optional fixed
 * entries for all equipment and for no equipment come first, in that order. After them comes the
 * equipment parsed from each row's name and key columns, with repeats removed and sorted by name.
 * The cursor is read to the end and closed inside call, so the caller must not use it afterwards.
 */
package velrato.android.ui.activity.domain.model.equipmentfilter

import android.content.Context
import android.database.Cursor
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipment
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.features.ui.activity.R
import rx.functions.Func1

class MapCursorToEquipmentItems(
    val context: Context,
    val equipmentNameColumnName: String,
    val equipmentKeysColumnName: String,
    val includeAllEquipmentOption: Boolean,
    val includeWithoutEquipmentOption: Boolean
) : Func1<Cursor, List<FilterEquipmentItem>> {
    val equipmentMapper = ActivityEquipmentMapper()

    override fun call(cursor: Cursor): List<FilterEquipmentItem> {
        val equipmentItems = mutableListOf<FilterEquipmentItem>()

        if (includeAllEquipmentOption) {
            equipmentItems.add(FilterEquipmentItem("all_equipment", context.getString(R.string.filter_option_equipment_all)))
        }

        if (includeWithoutEquipmentOption) {
            equipmentItems.add(FilterEquipmentItem("without_equipment", context.getString(R.string.filter_option_equipment_none)))
        }

        // A set, so equipment found on several rows is added once, as far as ActivityEquipment
        // equality treats the entries as equal.
        val equipmentSet = mutableSetOf<ActivityEquipment>()
        // Reading starts after the cursor's current position, so a fresh cursor at position -1
        // yields every row.
        while (cursor.moveToNext()) {
            equipmentSet.addAll(parseActivityDefinitionEquipment(cursor))
        }
        cursor.close()

        // Only the parsed equipment is sorted; the fixed options stay at the top because they were
        // added first.
        equipmentSet.toList().sortedBy { it.name }.forEach {
            equipmentItems.add(
                FilterEquipmentItem(
                    key = it.technicalName,
                    name = it.name
                )
            )
        }

        return equipmentItems
    }

    private fun parseActivityDefinitionEquipment(cursor: Cursor): List<ActivityEquipment> {
        // getColumnIndexOrThrow throws IllegalArgumentException when a configured column name is
        // not in the cursor.
        val equipmentNames = cursor.getString(cursor.getColumnIndexOrThrow(equipmentNameColumnName))
        val equipmentKeys = cursor.getString(cursor.getColumnIndexOrThrow(equipmentKeysColumnName))
        return equipmentMapper.parseEquipment(equipmentNames, equipmentKeys)
    }
}
