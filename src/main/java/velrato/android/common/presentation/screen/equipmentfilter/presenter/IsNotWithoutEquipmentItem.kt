/*
 * Predicate object that returns true for every item whose key is not "without_equipment", so it
 * can filter that one entry out.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem

object IsNotWithoutEquipmentItem : (FilterEquipmentItem) -> Boolean {
    override fun invoke(it: FilterEquipmentItem): Boolean {
        return it.key != "without_equipment"
    }
}
