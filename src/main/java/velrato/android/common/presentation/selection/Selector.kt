/*
 * Holds a mutable item list and selects, deselects or queries it, acting only on items that
 * implement Selectable; every other item is skipped.
 */
package velrato.android.common.presentation.selection

open class Selector<SelectableItem> {

    var items = mutableListOf<SelectableItem>()

    fun selectAll() {
        items.forEach {
            selectItem(it)
        }
    }

    fun areAllSelected(): Boolean {
        // An empty list, or one with no Selectable items, counts as all selected because both
        // counts are zero.
        return getSelectedItems().size == items.count { it is Selectable }
    }

    fun getSelectedItems(): List<SelectableItem> {
        return items.filter { item -> item is Selectable && item.isSelected() }
    }

    fun deselectAll() {
        items.forEach {
            deselectItem(it)
        }
    }

    fun selectItem(item: SelectableItem) {
        if (item is Selectable) {
            item.select()
        }
    }

    fun deselectItem(item: SelectableItem) {
        if (item is Selectable) {
            item.deselect()
        }
    }

}
