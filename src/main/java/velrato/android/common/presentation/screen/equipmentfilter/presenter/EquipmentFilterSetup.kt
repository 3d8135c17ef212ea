/*
 * Pairs a selection mode with a replaceable list of filter items.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem

data class EquipmentFilterSetup(val selectionType: SelectionType, var options: List<FilterEquipmentItem>) {
    /**
     * Builds a new list of the items whose isSelected is true, in their original order. It is
     * empty when none are selected, and the result is not updated by later changes.
     */
    fun getSelectedOptions(): List<FilterEquipmentItem> {
        val selected: MutableList<FilterEquipmentItem> = ArrayList()
        for (option in options) {
            if (option.isSelected) {
                selected.add(option)
            }
        }
        return selected
    }

    enum class SelectionType {
        SINGLE, MULTIPLE
    }
}
