package velrato.android.common.presentation.widget.search

/**
 * Follows a search bar: opened, closed, a query searched (again or not), cleared.
 */
interface ToolbarSearchListener {
    fun onOpen()
    fun onClose()
    fun onSearch(searchQuery: String?, queryAlreadySubmitted: Boolean)
    fun onClear()
}
