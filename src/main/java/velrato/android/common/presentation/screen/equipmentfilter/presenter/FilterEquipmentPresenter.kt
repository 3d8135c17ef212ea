/*
 * Keeps the top action of an equipment filter screen in step with the selection in filterOptions.
 * Selecting all or clearing all sets every item's isSelected, refreshes the list and then works
 * out the next top action. In single mode, the action clears every item and also writes
 * filterOptions into setup and shows it. view, setup and filterOptions must all be assigned before
 * any of this runs.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.base.Presenter

import javax.inject.Inject

class FilterEquipmentPresenter @Inject constructor() : Presenter() {
    lateinit var view: View
    lateinit var setup: EquipmentFilterSetup
    lateinit var filterOptions: List<FilterEquipmentItem>

    private fun setSelectAll() {
        filterOptions.forEach { it.isSelected = true }
        view.refreshList()
        updateTopActionState()
    }

    private fun deselectAll() {
        filterOptions.forEach { it.isSelected = false }
        view.refreshList()
        updateTopActionState()
    }

    private fun updateSetup() {
        // Assigns the list reference itself, so setup and the presenter share the same item
        // objects.
        setup.options = filterOptions
        view.showSetup(setup)
    }

    private fun updateTopActionState() {
        if (setup.selectionType == EquipmentFilterSetup.SelectionType.SINGLE) {
            // Only the single-mode action calls updateSetup; the select-all and clear-all paths
            // never push options into setup.
            view.setSingleSelectAction {
                deselectAll()
                updateSetup()
            }
        } else {
            // all() is true on an empty list, so no options means Select all is offered. With two
            // items and one selected, Clear all is offered instead.
            if (filterOptions.all { !it.isSelected }) {
                view.setSelectAllAction {
                    setSelectAll()
                }
            } else {
                view.setClearAllAction {
                    deselectAll()
                }
            }
        }
    }

    interface View {
        fun showOptions(options: List<FilterEquipmentItem>)

        fun refreshList()

        fun setSelectAllAction(selectAllListener: () -> Unit)

        fun setClearAllAction(clearAllListener: () -> Unit)

        fun setSingleSelectAction(clearAllSingleListener: () -> Unit)

        fun showSetup(setup: EquipmentFilterSetup)

        fun close()
    }
}
