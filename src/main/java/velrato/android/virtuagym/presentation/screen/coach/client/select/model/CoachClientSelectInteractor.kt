/*
 * Keeps a set of selected client list items; deselecting clears the item's flag and removes every
 * entry sharing its clientId.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.model

import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import javax.inject.Inject

class CoachClientSelectInteractor @Inject constructor() {
    var selectedItems: MutableSet<CoachClientListItem> = mutableSetOf()

    fun deselect(item: CoachClientListItem) {
        item.selected = false
        // Matches on clientId rather than set equality, and swaps in a new set.
        selectedItems = selectedItems.asSequence().filter { it.clientId != item.clientId }.toMutableSet()
    }

    fun hasSelectedItems(): Boolean = selectedItems.isNotEmpty()
}
