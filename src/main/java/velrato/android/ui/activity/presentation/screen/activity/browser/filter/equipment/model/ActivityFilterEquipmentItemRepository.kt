/*
 * Builds the equipment filter options by running the equipment-list query from
 * ActivityQueryBuilder and parsing each row's equipment text and keys with
 * ActivityEquipmentMapper. A fixed "without_equipment" item leads the list, followed by the parsed
 * equipment, deduplicated and sorted by display name, each keyed by its technical name. The
 * injected context must be set before findActivityEquipmentList runs, because it supplies the
 * label of the leading item.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model

import android.content.Context
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipment
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import javax.inject.Inject

class ActivityFilterEquipmentItemRepository @Inject constructor() : Repository<FilterEquipmentItem>() {
    @Inject
    lateinit var context: Context
    private val equipmentMapper = ActivityEquipmentMapper()

    suspend fun findActivityEquipmentList(): List<FilterEquipmentItem> {
        val queryBuilder = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.EQUIPMENT_LIST)
        val query = queryBuilder.buildQuery()
        val cursor = RawDatabaseOperation(query).execute()

        val equipmentList = mutableListOf<FilterEquipmentItem>()
        // The "without equipment" option always comes first
        val allEquipment = context.getString(FilterEquipmentItem.NONE_RES_ID)
        equipmentList.add(FilterEquipmentItem("without_equipment", allEquipment))

        // A set merges equipment repeated across rows, using ActivityEquipment equality, so each
        // option appears once even when many activities share it.
        val equipmentSet = mutableSetOf<ActivityEquipment>()
        while (cursor.moveToNext()) {
            val equipment = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT))
            val equipmentKeys = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.EQUIPMENT_KEYS))
            equipmentSet.addAll(equipmentMapper.parseEquipment(equipment, equipmentKeys))
        }
        // The cursor is closed only after every row has been read; the set already holds the
        // results.
        cursor.close()

        // Sorting by name orders only the parsed entries, for example rows yielding Mat, Barbell,
        // Mat become Barbell, Mat after the leading item.
        equipmentSet.toList().sortedBy { it.name }.forEach { equipment ->
            equipmentList.add(FilterEquipmentItem(equipment.technicalName, equipment.name))
        }

        return equipmentList
    }
}
