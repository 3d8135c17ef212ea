/*
 * Shows a club's class schedule one week at a time and passes the user's actions to
 * SchedulePresenter. The shown week is held twice: as weekStart here, and as weekOffset (weeks
 * from the current week) on the presenter. showWeek sets both, gives the presenter the old and new
 * start, shows the loader and asks for the week's items. The presenter answers through the View
 * methods, which fill the list or show a message and hide the loader.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterInteractor
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.virtuagym.presentation.screen.schedule.overview.presenter.SchedulePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The class schedule of a club, a week at a time: the classes by day, filters, and a button to the next week.
 */
class ScheduleActivity : BaseActivity(), SchedulePresenter.View {

    @Inject lateinit var presenter: SchedulePresenter

    private lateinit var adapter: ScheduleEventAdapter

    /**
     * Start of the current week until onCreate reads a start date extra; after that only showWeek
     * changes it.
     */
    override var weekStart: Timestamp = Timestamp.now().startOfWeek()

    override val selectedWeekIndex: Int
        get() = presenter.weekOffset

    override val selectedClubId: Long
        get() = intent.getLongExtra("extra_club_id", 0L)

    override val filterModel: ScheduleFilterModel?
        get() = intent.getSerializableExtra("extra_preset_filter") as ScheduleFilterModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)
        // Injection has to come before the next line, because reading the lateinit presenter
        // earlier throws.
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.schedule)
        displayBackArrow(toolbar)

        (intent.getSerializableExtra("extra_start_date") as Timestamp?)?.let {
            // A start date extra moves the screen to that date's week, and the offset is counted
            // in whole weeks from today's week. For example, 14 days between the two week starts
            // gives offset 2; a week in the past gives a negative offset.
            weekStart = it.startOfWeek()
            presenter.weekOffset = Timestamp.now().startOfWeek().daysUntil(weekStart) / 7
        }
        adapter = ScheduleEventAdapter(object : ScheduleEventItemViewHolder.EventItemListener {
            override fun onEventItemClick(eventItem: ScheduleEventItem) = presenter.openEventDetail(eventItem)
        }, object : ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener {
            override fun onButtonClick() = showWeek(presenter.weekOffset + 1)
        })
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ScheduleActivity.adapter
        }
        // Pull to refresh reloads without going through showWeek, so the offset and week start
        // stay the same and the loader is not shown; hideLoading stops the spinner.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { presenter.loadWeekViewItems() }
        findViewById<View>(R.id.previous_week).setOnClickListener { showWeek(presenter.weekOffset - 1) }
        findViewById<View>(R.id.next_week).setOnClickListener { showWeek(presenter.weekOffset + 1) }
        findViewById<View>(R.id.filter_button).setOnClickListener {
            val type = ScheduleFilterInteractor.FilterType.SCHEDULE_CATEGORY
            // onFilterClicked(type) is called when the button is tapped, not on OK; the function
            // it returns is what the dialog runs with the options on OK. A type with no options
            // gives an empty list.
            showFilterBottomSheet(type.filterTitleResId, BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE,
                presenter.interactor.getFilterOptions()[type].orEmpty(), presenter.onFilterClicked(type))
        }
        // First load: either the current week or the start date's week set above.
        showWeek(presenter.weekOffset)
    }

    // A class booked or cancelled on its detail (request code 24) is handed on to the screen that opened the schedule.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 24 && resultCode == RESULT_OK) setResult(resultCode, data)
    }

    private fun showWeek(offset: Int) {
        // Taken before weekStart is overwritten, so the presenter gets both the old and the new
        // week start.
        val previous = weekStart
        presenter.weekOffset = offset
        // Computed from today's week rather than from the previous weekStart, so the offset is
        // absolute: offset -1 gives 7 days before this week's start.
        weekStart = Timestamp.now().startOfWeek().plusDays(offset * 7)
        presenter.updateWeekDate(previous, weekStart)
        showLoading()
        presenter.loadWeekViewItems()
    }

    private fun visibility(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showMessage(textId: Int) {
        hideLoading()
        // The list is emptied so an earlier week's items do not stay under the message; the list
        // view's own visibility is left as it is.
        adapter.setItems(mutableListOf())
        findViewById<TextView>(R.id.no_content).apply {
            setText(textId)
            visibility = View.VISIBLE
        }
    }

    override fun setSwipeRefreshing(isRefreshing: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = isRefreshing
    }

    override fun showNoResultsWithFilter() = showMessage(R.string.schedule_no_results_filter)

    override fun showNoResults() = showMessage(R.string.schedule_no_results)

    override fun showItems(eventItems: List<ListItem>) {
        hideLoading()
        visibility(R.id.no_content, false)
        visibility(R.id.list, true)
        adapter.setItems(eventItems.toMutableList())
    }

    override fun showOffline() = showMessage(R.string.error_no_network_connection)

    override fun showLoading() = visibility(R.id.loader, true)

    override fun hideLoading() {
        visibility(R.id.loader, false)
        // Also stops the pull to refresh spinner, so showItems and the message callbacks end both
        // indicators.
        setSwipeRefreshing(false)
    }

    override fun hideContent() = visibility(R.id.list, false)

    override fun showDateHeader(timestamp: Timestamp, range: Boolean) {
        // With range, the header spans weekStart to the end of that week; otherwise it shows only
        // the given day.
        val start = if (range) weekStart else timestamp
        val end = if (range) weekStart.endOfWeek() else timestamp
        findViewById<TextView>(R.id.date_header).text =
            DateUtils.formatDateRange(this, start.toMillis(), end.toMillis(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
    }

    override fun reloadAfterFilter() = showWeek(presenter.weekOffset)

    override fun showFilterOptions(filterOptions: Map<ScheduleFilterInteractor.FilterType, MutableList<BottomSheetFilterOptionItem>>) {
        // The filter button is hidden when every filter type has no options, and also when the map
        // is empty.
        setFilterButtonVisible(filterOptions.values.any { it.isNotEmpty() })
    }

    override fun showFilterTip() = visibility(R.id.filter_tip, true)

    override fun hideFilterTip() = visibility(R.id.filter_tip, false)

    override fun setFilterButtonVisible(visible: Boolean) = visibility(R.id.filter_button, visible)

    override fun showFilterBottomSheet(
        titleId: Int,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        filterOptions: List<BottomSheetFilterOptionItem>,
        onApplyObservable: (List<BottomSheetFilterOptionItem>) -> Unit,
    ) {
        // The options are changed in place as the user taps; OK passes that same list to
        // onApplyObservable.
        val names = filterOptions.map { it.name }.toTypedArray()
        val builder = AlertDialog.Builder(this).setTitle(titleId)
        if (selectionType == BottomSheetFilterOptionAdapter.SelectionType.SINGLE) {
            // SINGLE keeps only the tapped item selected. indexOfFirst gives -1 when nothing is
            // selected, so no row starts checked.
            builder.setSingleChoiceItems(names, filterOptions.indexOfFirst { it.isSelected }) { _, which ->
                filterOptions.forEachIndexed { index, item -> item.isSelected = index == which }
            }
        } else {
            // MULTIPLE starts from each item's current isSelected and changes only the tapped
            // item.
            builder.setMultiChoiceItems(names, filterOptions.map { it.isSelected }.toBooleanArray()) { _, which, checked ->
                filterOptions[which].isSelected = checked
            }
        }
        builder.setPositiveButton(android.R.string.ok) { _, _ -> onApplyObservable(filterOptions) }.show()
    }
}
