/*
 * Drives the bottom action menu shown while diary activities are selected. updateMenu reads the
 * current selection from an ActivityDiaryDaySelector, shows or hides the link, unlink, mark-done
 * and mark-undone items, sets a count title and refreshes the menu. Clicks come back through
 * MenuItemClickListener, which forwards each known item id to the presenter's menuListener. The
 * injected validator, the resource retriever and menuListener are lateinit, so each must be set
 * before updateMenu runs or a click arrives.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.view.menu

import android.view.MenuItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.selection.Selectable
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.common.presentation.widget.menu.BottomMenuPresenter
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelector
import velrato.android.virtuagym.pro.theprojectphysique.R
import javax.inject.Inject

class TrainingDetailBottomMenuPresenter @Inject constructor() : BottomMenuPresenter() {
    @Inject
    lateinit var selectionLinkableValidator: SelectionLinkableValidator

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Set by the host before any click reaches MenuItemClickListener; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuListener: TrainingDetailsMenuListener

    /**
     * The three link/unlink branches are exclusive. When containsOnlyLinkedActivities is true,
     * only unlink shows. Otherwise link shows, and it is enabled only when the validator calls the
     * selection linkable.
     */
    fun updateMenu(selector: ActivityDiaryDaySelector) {
        val isLinkableSelection = selectionLinkableValidator.isLinkableSelection(selector.getSelectedItems())
        val hasNoLinkedActivities = selectionLinkableValidator.containsOnlyLinkedActivities(selector.getSelectedItems())

        if (hasNoLinkedActivities) {
            bottomMenu.menu.findItem(R.id.link).isVisible = false
            bottomMenu.menu.findItem(R.id.unlink).isEnabled = true
            bottomMenu.menu.findItem(R.id.unlink).isVisible = true
        } else if (isLinkableSelection) {
            bottomMenu.menu.findItem(R.id.link).isVisible = true
            bottomMenu.menu.findItem(R.id.link).isEnabled = true
            bottomMenu.menu.findItem(R.id.unlink).isVisible = false
        } else {
            bottomMenu.menu.findItem(R.id.link).isVisible = true
            bottomMenu.menu.findItem(R.id.link).isEnabled = false
            bottomMenu.menu.findItem(R.id.unlink).isVisible = false
        }

        // One pass over the selected day items sets two flags: any markable item, and any item not
        // done. Example: a markable item plus a not-done item gives mark_done only; markable items
        // that are all done give mark_undone only; no markable item hides both.
        var containsDoneActivities = false
        var containsNotDoneActivities = false
        for (item in selector.getSelectedDayItems().asIterable()) {
            if (item.isMarkable()) {
                containsDoneActivities = true
            }
            if (!item.done) {
                containsNotDoneActivities = true
            }
        }
        if (containsDoneActivities) {
            if (containsNotDoneActivities) {
                bottomMenu.menu.findItem(R.id.mark_done).isVisible = true
                bottomMenu.menu.findItem(R.id.mark_undone).isVisible = false
            } else {
                bottomMenu.menu.findItem(R.id.mark_undone).isVisible = true
                bottomMenu.menu.findItem(R.id.mark_done).isVisible = false
            }
        } else {
            bottomMenu.menu.findItem(R.id.mark_undone).isVisible = false
            bottomMenu.menu.findItem(R.id.mark_done).isVisible = false
        }

        // Only Selectable entries count toward the total, so non-selectable rows do not inflate
        // it. The total picks the plural form, and both numbers fill the string, for example 2 of
        // 5.
        val totalItems = selector.items.count { it is Selectable }
        val amountSelected = selector.getSelectedItems().size
        val title =
            resourceRetriever.getQuantityStringWithArgs(R.plurals.activities_selected, totalItems, amountSelected, totalItems)
        bottomMenu.setTitle(title)

        bottomMenu.refresh()
        bottomMenu.refresh()
    }

    class MenuItemClickListener(private val presenter: TrainingDetailBottomMenuPresenter) :
        BottomMenu.OnMenuItemClickedListener {
        /**
         * Ids not listed here fall through and do nothing.
         */
        override fun onMenuItemClicked(menuItem: MenuItem) {
            when (menuItem.itemId) {
                R.id.menu_delete -> presenter.menuListener.onDeleteClicked()
                R.id.menu_duplicate -> presenter.menuListener.onDuplicateClicked()
                R.id.menu_move -> presenter.menuListener.onMoveClicked()
                R.id.link -> presenter.menuListener.onLinkClicked()
                R.id.unlink -> presenter.menuListener.onUnlinkClicked()
                R.id.mark_done -> presenter.menuListener.onMarkDoneClicked()
                R.id.mark_undone -> presenter.menuListener.onMarkUndoneClicked()
            }
        }
    }

    interface TrainingDetailsMenuListener {

        fun onMoveClicked()

        fun onDeleteClicked()

        fun onDuplicateClicked()

        fun onLinkClicked()

        fun onUnlinkClicked()

        fun onMarkDoneClicked()

        fun onMarkUndoneClicked()
    }
}
