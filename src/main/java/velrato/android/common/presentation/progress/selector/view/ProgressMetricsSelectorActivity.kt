/*
 * Shows a checkable, draggable list of body metrics that the presenter loads, with a search field
 * whose queries go to the presenter on its coroutine scope. The presenter drives the screen
 * through the View callbacks here. Search results replace the adapter's list for a while, the full
 * list is parked in fullList, and refreshList puts it back. On pause the selected types are
 * written to prefs in row order, but only after a load has succeeded, so a failed or unfinished
 * load never overwrites the stored selection.
 */
package velrato.android.common.presentation.progress.selector.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import velrato.android.common.VelratoAppBase
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.progress.selector.model.BodyMetricsListItem
import velrato.android.common.presentation.progress.selector.presenter.ProgressMetricsSelectorPresenter
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Lets the user pick and order the body metrics shown on the progress overview. Selected metrics
 * sit on top and can be dragged into order; a search field filters the unselected ones. The
 * selection is stored (prefs selected metrics) when the screen pauses.
 */
class ProgressMetricsSelectorActivity : BaseActivity(), ProgressMetricsSelectorPresenter.View, BodyMetricsAdapter.Listener {

    @Inject
    lateinit var presenter: ProgressMetricsSelectorPresenter

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    private lateinit var adapter: BodyMetricsAdapter
    private lateinit var list: RecyclerView
    private lateinit var searchField: EditText
    private lateinit var emptyState: TextView
    private lateinit var loader: ProgressBar

    /** The full list while search results are shown, restored by refreshList. */
    private var fullList: MutableList<ListItem>? = null

    /** Whether the list has loaded, so the on-screen selection reflects the stored one. */
    private var listLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because presenter is used below.
        CommonInjector.getComponent(this).inject(this)
        setContentView(buildContent())

        adapter = BodyMetricsAdapter(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Dragging reorders the adapter's items, and that order is the one saveSelection stores.
        ItemTouchHelper(BodyMetricsDragHelper(adapter)).attachToRecyclerView(list)

        // The view is attached before the search listener and the loading coroutine start, so the
        // presenter's callbacks always have a view to call.
        presenter.attachView(this)
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()
                // Each text change launches its own coroutine; a failure is logged and nothing is
                // shown.
                presenter.presenterScope.launch {
                    try {
                        presenter.onSearchQueryChanged(query)
                    } catch (throwable: Throwable) {
                        Logger.recordException(throwable)
                    }
                }
            }
        })

        showLoading()
        presenter.presenterScope.launch {
            try {
                presenter.loadList()
                // Set only on success; saveSelection checks it before writing anything.
                listLoaded = true
            } catch (throwable: Throwable) {
                Logger.recordException(throwable)
                // On failure showRetry makes the empty-state view visible, and listLoaded stays
                // false.
                showRetry()
            }
            // Reached after either branch, so the loader is hidden whether loading succeeded or
            // failed.
            hideLoading()
        }
    }

    private fun buildContent(): View {
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        searchField = EditText(this)
        searchField.setSingleLine()
        column.addView(searchField, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val body = FrameLayout(this)
        list = RecyclerView(this)
        body.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        emptyState = TextView(this)
        emptyState.gravity = Gravity.CENTER
        emptyState.visibility = View.GONE
        body.addView(emptyState, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loader = ProgressBar(this)
        loader.visibility = View.GONE
        body.addView(loader, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Zero height with weight 1 lets the list area fill whatever space the search field
        // leaves.
        column.addView(body, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return column
    }

    override fun onPause() {
        saveSelection()
        softKeyboardController.hideKeyboard(searchField.windowToken)
        super.onPause()
    }

    /** Stores the selected metric types in their on-screen order. */
    private fun saveSelection() {
        if (!listLoaded) return
        // While search results are on screen the adapter holds only the matches, so the parked
        // full list is used and selected metrics that are filtered out are kept.
        val items = fullList ?: adapter.items
        val selected = items.filterIsInstance<BodyMetricsListItem>().filter { it.isSelected }.map { it.bodyMetrics.type }
        // LinkedHashSet keeps the on-screen order and drops any type listed twice.
        VelratoAppBase.prefs.setSelectedMetrics(LinkedHashSet(selected))
    }

    // ---- BodyMetricsAdapter.Listener

    override fun onItemCheckedChanged(item: BodyMetricsListItem, isChecked: Boolean) {
        presenter.setItemSelected(item, isChecked)
    }

    // ---- ProgressMetricsSelectorPresenter.View

    override val items: List<ListItem>
        get() = adapter.items

    override fun showLoading() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loader.visibility = View.GONE
    }

    override fun showEmptyState() {
        emptyState.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        emptyState.visibility = View.GONE
    }

    override fun showSearchResults(results: List<ListItem>) {
        // Only the first search parks the list, so later searches swap results without overwriting
        // the parked full list.
        if (fullList == null) {
            fullList = adapter.items
        }
        adapter.setItems(results.toMutableList())
    }

    override fun refreshList() {
        val full = fullList
        fullList = null
        // With no parked list, the adapter already holds the full list and only needs a redraw.
        if (full != null) {
            adapter.setItems(full)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /** Takes the item out of its current row; insertItem puts it back where it now belongs. */
    override fun notifyItemChanged(item: ListItem) {
        // indexOf relies on the item's equality; an item not in the list is ignored.
        val index = adapter.items.indexOf(item)
        if (index >= 0) {
            adapter.items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    override fun setItems(items: List<ListItem>) {
        // A fresh list from the presenter makes any parked list stale, so it is dropped.
        fullList = null
        adapter.setItems(items.toMutableList())
    }

    override fun insertItem(item: ListItem, index: Int) {
        // The index is clamped, so an index past the end appends: index 9 on 5 rows inserts at 5,
        // and a negative index inserts at 0.
        val position = index.coerceIn(0, adapter.items.size)
        adapter.items.add(position, item)
        adapter.notifyItemInserted(position)
    }

    override fun hideSearchBar() {
        searchField.clearFocus()
        softKeyboardController.hideKeyboard(searchField.windowToken)
    }

    override fun showRetry() {
        emptyState.visibility = View.VISIBLE
    }

    override fun clearSearchQuery() {
        searchField.setText("")
    }

    override fun showResults() {
        list.visibility = View.VISIBLE
    }
}
