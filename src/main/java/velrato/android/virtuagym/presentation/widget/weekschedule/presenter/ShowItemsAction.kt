/*
 * Function object that switches the presenter's view between a populated list and an empty state
 * depending on whether the items are empty.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.presenter

import velrato.android.common.presentation.adapter.ListItem

class ShowItemsAction(val presenter: WeekScheduleWidgetPresenter) : (List<ListItem>) -> Unit {
    override fun invoke(items: List<ListItem>) {
        // Requires presenter.view to be assigned, since it is lateinit.
        if (!items.isEmpty()) {
            presenter.view.hideEmptyState()
            presenter.view.showContent()
            presenter.view.showItems(items)
        }
        else {
            presenter.view.showEmptyState()
            presenter.view.hideContent()
        }
    }
}
