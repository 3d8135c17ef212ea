package velrato.android.virtuagym.presentation.screen.workout.filter.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import javax.inject.Inject

/**
 * Marks the equipment options the filter already includes (matched by key) as selected.
 */
class WorkoutFilterEquipmentItemMapper @Inject constructor() {

    fun map(items: List<FilterEquipmentItem>, filter: WorkoutFilter): List<FilterEquipmentItem> {
        val selectedKeys = filter.includeEquipment.map { it.key }.toSet()
        return items.map { it.copy(isSelected = it.key in selectedKeys) }
    }
}
