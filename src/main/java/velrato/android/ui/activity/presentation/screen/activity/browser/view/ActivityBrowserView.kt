/*
 * Declares the operations a screen for browsing activities must provide: loading, progress, error
 * and empty states, showing or updating the item list, filter options and difficulty or equipment
 * pickers, the search query and category filter, the filter sheet, and opening an activity's
 * detail or finishing with a result.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem

interface ActivityBrowserView {
    fun showLoading()
    fun hideProgress()
    fun showProgress()
    fun showActivities(items: List<ActivityBrowserItem>)
    fun updateActivities(items: List<ActivityBrowserItem>)
    fun showErrorMessage()
    fun showEmptyState()
    fun hideError()
    fun showEmptyView()
    fun showFilterOptions(optionItems: List<BottomSheetFilterOptionItem>)
    fun showDifficultyFilter(selectedDifficulties: List<Difficulty>)
    fun showEquipmentFilter(equipmentFilterSetup: EquipmentFilterSetup)
    fun showConnectionError()
    /**
     * This is the only member with a default body, so implementers may leave title display out.
     */
    fun showTitle(title: String) {}
    /**
     * The subtitle is nullable, unlike the title.
     */
    fun showSubtitle(subtitle: String?)
    fun showResultCount(totalResults: Int)
    fun clearSearch()
    fun hasActiveFilters(): Boolean
    fun setSearchQuery(query: String, notify: Boolean)
    fun getSearchQuery(): String?
    /** Shows the query in the search field. */
    fun setSearchQueryText(searchQuery: String)
    fun setCategoryFilter(category: String?, notify: Boolean)
    fun getFlowConfig(): ActivityFlowConfig
    fun openFilterSheet()
    fun hideFilterSheet()
    fun isFilterSheetVisible(): Boolean
    fun openActivityDetail(activityId: Long)
    fun isLoading(): Boolean
    fun scrollToTop()
    /**
     * Takes an ActivityBrowserResult, the value the screen hands back when it finishes.
     */
    fun finishWithResult(result: ActivityBrowserResult)
    fun refreshList()
}
