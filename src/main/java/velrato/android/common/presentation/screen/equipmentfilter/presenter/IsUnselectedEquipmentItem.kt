/*
 * Stateless predicate object, usable where a lambda is expected, that returns true for every item
 * not currently selected.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem

object IsUnselectedEquipmentItem : (FilterEquipmentItem) -> Boolean {
    override fun invoke(it: FilterEquipmentItem): Boolean {
        return !it.isSelected
    }
}
