package velrato.android.virtuagym.presentation.screen.activity.browser.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.formatPlural
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.showIn
import com.belvevia.certificatetransparency.hideSoftKeyboard
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.addNavigationBarMargin

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserView
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarBottomSheetFragment
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.activity_activity_browser.*

import javax.inject.Inject

/**
 * The activity is the view half of a presenter pair. It reads launch options from intent extras
 * and wires the search bar, list, pagination and filter buttons to presenter calls. The presenter
 * calls back through the ActivityBrowserView methods below to update widgets, open bottom sheets
 * or finish with a result. The activity also serves as the click and checkbox listener for list
 * rows.
 */
class ActivityBrowserActivity : BaseActivity(),
    ActivityBrowserView,
    ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityBrowserItem>,
    ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener<ActivityBrowserItem> {

    /**
     * The Dagger component fills these four fields in onCreate. Reading any of them before
     * inject(this) runs throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userDetails: UserDetails
    /**
     * This class reaches into the presenter's view, model, subscriptions and selection directly,
     * so presenter.view must be set before any of those calls.
     */
    @Inject
    lateinit var presenter: ActivityBrowserPresenter
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Both are created in onCreate and are nullable, so the view callbacks use safe calls and do
     * nothing if they run before setup.
     */
    var adapter: ActivityListItemAdapter<ActivityBrowserItem>? = null
    /**
     * showActivities resets this handler each time a fresh list replaces the old one, so paging
     * starts over for new results.
     */
    var paginationHandler: RecyclerViewPaginationHandler? = null

    /**
     * Each launch option is read from the intent once, on first access. A missing boolean extra
     * defaults to false.
     */
    private val isPreviewEnabled: Boolean by lazy { intent.getBooleanExtra("extra_enable_preview", false) }
    private val isMultiSelectEnabled: Boolean by lazy { intent.getBooleanExtra("extra_enable_multi_select", false) }
    private val showOnlyOfTypeCardio: Boolean by lazy { intent.getBooleanExtra("extra_show_only_of_type_cardio", false) }
    /**
     * This is null when the extra is absent, and onCreate then skips prefilling the search bar.
     */
    private val prefilledSearchQuery: String? by lazy { intent.getStringExtra("extra_prefilled_query") }
    /**
     * The JVM getter is renamed so the property's generated getter does not clash with the
     * overridden getFlowConfig() below.
     */
    @get:JvmName("flowConfigExtra")
    private val flowConfig: ActivityFlowConfig by lazy { intent.getSerializableExtra("extra_activity_flow_config") as ActivityFlowConfig }
    private val areFiltersEnabled: Boolean by lazy { intent.getBooleanExtra("extra_enable_filters", false) }

    /**
     * These view queries return launch flags: isFilterSheetVisible mirrors the preview extra and
     * isLoading mirrors the multi-select extra. onItemClicked branches on both.
     */
    override fun isFilterSheetVisible(): Boolean = isPreviewEnabled
    override fun isLoading(): Boolean = isMultiSelectEnabled

    /**
     * When true, onCreate marks the presenter model as filtered before the first search.
     */
    override fun hasActiveFilters(): Boolean = showOnlyOfTypeCardio

    override fun getFlowConfig(): ActivityFlowConfig = flowConfig

    override fun getSearchQuery() = prefilledSearchQuery

    /**
     * The three filter sheets are created once with the activity. Each filter tap reuses the same
     * fragment instance with a fresh setup.
     */
    private val levelFilterFragment: BottomSheetFilterOptionFragment = BottomSheetFilterOptionFragment()
    private val muscleFilterFragment = FilterMuscleGroupBottomSheetFragment()
    private val equipmentFilterFragment = FilterEquipmentBottomSheetFragment()

    /**
     * The order matters: layout first, then injection, then widget wiring, then attaching the view
     * to the presenter, and only then the first search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activity_browser)

        // The cast assumes the injector returns the generated component type. Injection must
        // happen before userDetails or presenter is used below.
        val activityComponent = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        activityComponent.inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.addStatusBarPadding()

        // Draw a white status bar and a partly transparent navigation bar
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        search_bar.initialize()
        search_bar.setHint(R.string.search_activities)
        search_bar.setListener(initSearchbarListener())

        // The filter bar stays hidden unless the launch extra enables filters. All three buttons
        // start deactivated with "all" labels, matching an unfiltered model.
        filter_bar.visibility = if (areFiltersEnabled) View.VISIBLE else View.GONE
        muscle_filter_button.deactivate()
        muscle_filter_button.setText(getString(velrato.android.coaching.R.string.activitysearch_filter_musclegroups_all))
        equipment_filter_button.deactivate()
        equipment_filter_button.setText(getString(R.string.filter_option_all_equipment))
        level_filter_button.deactivate()
        level_filter_button.setText(getString(R.string.level_all))

        no_content.setIconAndText(velrato.android.coaching.R.drawable.ic_no_search_results, R.string.activity_browser_no_content)
        no_content.updateLayout()
        list.layoutManager = LinearLayoutManager(this)
        // With no item animator, replaceItems and the notify calls redraw rows without change
        // animations.
        list.itemAnimator = null
        list.addOnScrollListener(initListScrollListener())
        // Both the toolbar and the filter bar get elevation tied to list scrolling.
        list.elevateToolbarOnListScroll(toolbar)
        list.elevateToolbarOnListScroll(filter_bar)

        // Setup pagination handler
        val layoutManager = list.layoutManager as LinearLayoutManager
        // The handler watches the list through its layout manager and calls the page listener. The
        // listener is assigned before handlePagination starts, so the first page event already
        // reaches the presenter.
        val handler = RecyclerViewPaginationHandler(list, layoutManager, 30)
        paginationHandler = handler.apply {
            pageListener = initListPageListener()
            handlePagination()
        }

        // The checkbox listener is registered only in multi-select mode, so onCheckBoxChanged
        // never fires otherwise.
        val builder = ActivityListItemViewHolderBuilder<ActivityBrowserItem>().apply {
            setOnItemClickedListener(this@ActivityBrowserActivity)

            if (isMultiSelectEnabled) {
                setOnCheckBoxChangedListener(this@ActivityBrowserActivity)
            }
        }
        adapter = ActivityListItemAdapter(builder)
        list.adapter = adapter

        action_button.setOnClick(actionButtonClickListener())
        fab_button.setOnClickListener(fabClickListener())
        muscle_filter_button.setOnClick(muscleFilterClickListener())
        equipment_filter_button.setOnClick(equipmentFilterClickListener())
        level_filter_button.setOnClick(levelFilterClickListener())

        // Only users who are not coaching clients get the navigation-bar margin on the action
        // button.
        if (!userDetails.isCoachingClient) {
            action_button.addNavigationBarMargin()
        }

        // Attaching the view first is required because the lines below, and search() itself, go
        // through presenter.view.
        presenter.view = this
        if (hasActiveFilters()) presenter.model.hasFilter = true

        // Reading the query back through the view returns the prefilled extra. Example: launched
        // with "squat", the bar shows "squat", model.query becomes "squat", and the first search
        // uses it.
        val afterQuery = presenter.view.getSearchQuery()
        if (afterQuery != null) {
            presenter.view.setSearchQueryText(afterQuery)
            presenter.model.query = afterQuery
        }
        presenter.search()
    }

    /**
     * Every text change is forwarded to the presenter, with null passed through unchanged.
     */
    private fun initSearchbarListener() = object : FixedSearchBar.Listener {
        override fun onQueryChanged(query: String?) {
            presenter.onSearchQueryChanged(query)
        }
    }

    private fun initListScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Starting to drag the list takes focus away from the search bar.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) search_bar.clearFocus()
        }
    }

    private fun initListPageListener() = object : RecyclerViewPaginationHandler.NextPageListener {
        // The page number supplied by the handler is ignored, and the presenter decides which page
        // comes next.
        override fun onNextPage(page: Int) = presenter.loadNextPage()
    }

    /**
     * These click handlers only forward to the presenter, which then chooses the view method to
     * call.
     */
    private fun actionButtonClickListener(): (View) -> Unit = { presenter.onActionButtonClicked() }

    private fun fabClickListener() = View.OnClickListener { presenter.onFabClicked() }

    private fun muscleFilterClickListener(): (View) -> Unit = { presenter.onMuscleFilterClicked() }

    private fun equipmentFilterClickListener(): (View) -> Unit = { presenter.onEquipmentFilterClicked() }

    private fun levelFilterClickListener(): (View) -> Unit = { presenter.onLevelFilterClicked() }

    override fun onPause() {
        super.onPause()
        // The presenter's subscriptions are cleared on every pause. Nothing in onResume recreates
        // them, so another presenter call is needed before data loads again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, including returns from a detail screen.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_LIBRARY)
    }

    override fun setSearchQueryText(searchQuery: String) {
        search_bar.setText(searchQuery)
    }

    /**
     * refreshList only hides the soft keyboard attached to the list. onItemClicked calls it before
     * opening a detail screen.
     */
    override fun refreshList() {
        list.hideSoftKeyboard()
    }

    override fun showActivities(items: List<ActivityBrowserItem>) {
        // Pagination is reset before the items are replaced, so paging counts from the new first
        // page.
        paginationHandler?.reset()
        adapter?.replaceItems(items.toMutableList())
    }

    /**
     * This appends one page of results. Example: with 30 rows shown and 30 more arriving, it adds
     * them and calls notifyItemRangeInserted(30, 30). The count must be read before addAll, or the
     * start index would include the new rows.
     */
    override fun updateActivities(items: List<ActivityBrowserItem>) {
        adapter?.let {
            val currentItemCount = it.items.size
            val additionalItemCount = items.size
            it.items.addAll(items)
            it.notifyItemRangeInserted(currentItemCount, additionalItemCount)
        }
    }

    override fun showConnectionError() {
        // The connection error hides both buttons; showEmptyState makes them visible again.
        action_button.gone()
        fab_button.gone()
    }

    /**
     * A new listener is built each time the level sheet opens and is handed to the shared
     * fragment.
     */
    override fun showFilterOptions(levelOptions: List<BottomSheetFilterOptionItem>) {
        val listener = object : BottomSheetFilterOptionFragment.Listener {
            override fun onOptionsSelected(items: List<BottomSheetFilterOptionItem>) {
                levelFilterFragment.dismiss()

                // If every level is selected, all of them are cleared. Both "all" and "none"
                // therefore mean no difficulty filter. Example: 3 of 3 selected gives an empty
                // list, and the button shows the "all" label.
                var isEverythingSelected = items.all { it.selected }
                if (isEverythingSelected) {
                    items.forEach { it.selected = false }
                }

                presenter.levelItems = items
                // Each uniqueId is converted to an Int and mapped through Difficulty.fromInt, so
                // the option ids must be valid difficulty values. The model is updated before
                // search() so the query uses the new levels.
                presenter.model.difficulties = items.filter { it.selected }.map { Difficulty.fromInt(it.uniqueId.toInt()) }
                presenter.view.showDifficultyFilter(presenter.model.difficulties)
                presenter.search()

                presenter.trackFilterEvent("level", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        }

        // The sheet allows multiple selection, which the all-selected handling above relies on.
        levelFilterFragment.setup(
            resources.getString(R.string.filter_level),
            BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE, levelOptions,
            listener
        )
        levelFilterFragment.showIn(screen_container)
    }

    /**
     * bringChildToFront moves a child to the end of the container's child list. The first pass
     * orders the buttons as muscle, equipment, level. The second pass moves the unselected ones to
     * the end again. Example: with only equipment selected, the final order is equipment, muscle,
     * level.
     */
    fun updateFilterButtons() {
        // Set the z order of the filter buttons
        val buttons = arrayOf(muscle_filter_button, equipment_filter_button, level_filter_button)
        buttons.forEach { button -> filter_button_container.bringChildToFront(button) }

        buttons.forEach { button -> if (!button.isFilterSelected) filter_button_container.bringChildToFront(button) }

        // Scroll back to the start of the filter bar
        filter_bar.scrollTo(0, 0)
    }

    override fun setCategoryFilter(category: String?, isSelected: Boolean) {
        // A null category falls back to the "all muscle groups" label.
        muscle_filter_button.setText(category ?: getString(velrato.android.coaching.R.string.activitysearch_filter_musclegroups_all))
        if (isSelected) muscle_filter_button.activate() else muscle_filter_button.deactivate()

        updateFilterButtons()
    }

    /**
     * This sets the equipment button. An empty title falls back to the all-equipment label.
     */
    override fun setSearchQuery(equipment: String, isSelected: Boolean) {
        equipment_filter_button.setText(equipment.ifEmpty { getString(R.string.filter_option_all_equipment) })
        if (isSelected) equipment_filter_button.activate() else equipment_filter_button.deactivate()

        updateFilterButtons()
    }

    override fun showDifficultyFilter(levels: List<Difficulty>) {
        // Example: no levels gives the deactivated "all" label. One level shows that level's
        // title. Three levels show "3 " followed by the plural levels string.
        when (levels.size) {
            0 -> {
                level_filter_button.deactivate()
                level_filter_button.setText(R.string.level_all)
            }
            1 -> {
                level_filter_button.activate()
                level_filter_button.setText(resources.getString(levels.first().titleResId))
            }
            else -> {
                level_filter_button.activate()
                level_filter_button.setText("${levels.size} ${resources.getString(R.string.levels)}")
            }
        }

        updateFilterButtons()
    }

    /**
     * Results are dispatched by request code. Unknown codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result with the selected users
            14 -> {
                // Cancelled results, or results without data, are ignored.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    @Suppress("UNCHECKED_CAST")
                    val selectedUsers = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
                    presenter.let {
                        // The selected users are written into the cached flow config, and
                        // refresh() then reloads using them.
                        it.view.getFlowConfig().apply {
                            this.userWeights = selectedUsers
                        }
                        it.refresh()
                    }
                }
            }
            // Result with the edited activity
            30 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // This local function builds the add-event analytics parameters and finishes
                    // the screen with the edited activity attached.
                    fun trackSingleActivityAddedEvent(activity: ActivityEditableData) {
                        // A clubId above 0 marks the activity as custom content.
                        val type = if (activity.definition.clubId > 0) {
                            "custom"
                        } else {
                            "virtuagym"
                        }

                        val hasMuscleFilter = presenter.model.muscleGroupKey != null
                        // The equipment filter counts as active when its key differs from
                        // "all_equipment". The equipment listener stores that same key when
                        // nothing is selected.
                        val hasEquipmentFilter = presenter.model.equipmentKey != "all_equipment"

                        // Example: a muscle key is set and the equipment key is "all_equipment",
                        // which gives "muscle".
                        val filterAnalyticsValue: String = when {
                            hasMuscleFilter && hasEquipmentFilter -> "muscle_equipment"
                            hasMuscleFilter -> "muscle"
                            hasEquipmentFilter -> "equipment"
                            else -> "none"
                        }

                        val parameters = AnalyticsParameterBuilder().apply {
                            addParameter(AnalyticsParameterEvent.CONTENT_ID, activity.definition.remoteId.toString())
                            addParameter(AnalyticsParameterEvent.CONTENT_NAME, activity.definition.name)
                            addParameter(AnalyticsParameterEvent.CONTENT_TYPE, type)
                            // A null query is sent as an empty string.
                            addParameter(AnalyticsParameterEvent.SEARCH_QUERY, presenter.model.query ?: "")
                            addParameter(AnalyticsParameterEvent.FILTER, filterAnalyticsValue)
                        }

                        presenter.view.finishWithResult(
                            ActivityBrowserResult(
                                data = activity,
                                actionEvent = ActivityBrowserResult.AddActionEvent(
                                    action = AnalyticsEvent.ACTION_ACTIVITY_ADD_SINGLE,
                                    parameters = parameters
                                )
                            )
                        )
                    }

                    // The cast throws if the edited activity extra is missing.
                    val editableActivity = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
                    trackSingleActivityAddedEvent(editableActivity)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * showLoading only scrolls the list back to its first position.
     */
    override fun showLoading() {
        list.scrollToPosition(0)
    }
    /**
     * The loader and the empty view are toggled separately. hideProgress hides the loader and
     * hideFilterSheet shows it. showProgress shows no_content and hideError hides it.
     */
    override fun hideProgress() {
        loader.visibility = View.GONE
    }

    override fun showProgress() {
        no_content.visibility = View.VISIBLE
    }

    /**
     * The FAB is shown only when the flow config enables distance.
     */
    override fun showEmptyState() {
        action_button.visible()

        if (getFlowConfig().distanceEnabled) {
            fab_button.show()
        }
    }

    override fun hideFilterSheet() {
        loader.visibility = View.VISIBLE
    }

    /**
     * The button label depends on the planned date. Example: planned for tomorrow with 3 results
     * gives add_x_to_tomorrow with 3. Any other date uses the short formatted date. With no date,
     * the plural string is used instead.
     */
    override fun showResultCount(resultCount: Int) {
        val plannedFor = getFlowConfig().plannedFor

        val cta = when {
            plannedFor != null -> when {
                plannedFor.isToday() -> resources.getString(R.string.add_x_to_today, resultCount)
                plannedFor.isTomorrow() -> resources.getString(R.string.add_x_to_tomorrow, resultCount)
                plannedFor.isYesterday() -> resources.getString(R.string.add_x_to_yesterday, resultCount)
                else -> resources.getString(
                    R.string.add_x_to_date_short,
                    resultCount,
                    dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN, plannedFor)
                )
            }
            else -> resources.formatPlural(R.plurals.add_activities, resultCount)
        }

        action_button.text = cta
    }

    /**
     * The result is put on the launching intent itself, which is returned as the result data. The
     * caller reads extra_activity_browser_result from it, and the activity finishes immediately.
     */
    override fun finishWithResult(result: ActivityBrowserResult) {
        intent.putExtra("extra_activity_browser_result", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideError() {
        no_content.visibility = View.GONE
    }

    /**
     * In multi-select mode with at least one item already selected, a tap toggles that item; the
     * first selection has to come from a checkbox. Otherwise, preview mode hides the keyboard and
     * opens the detail screen, and any other mode finishes at once with the single tapped id.
     */
    override fun onItemClicked(item: ActivityBrowserItem) {
        if (presenter.view.isLoading() && presenter.selectedItems.isNotEmpty()) {
            if (item.isSelected) presenter.deselectItem(item) else presenter.selectItem(item)

            // Rebind all items to show the new selection state
            presenter.view.scrollToTop()
        } else {

            if (presenter.view.isFilterSheetVisible()) {
                presenter.view.refreshList()
                presenter.view.openActivityDetail(item.activityId)
            } else {
                presenter.view.finishWithResult(
                    ActivityBrowserResult(
                        selection = ActivityBrowserResult.Selection(
                            flowConfig = presenter.view.getFlowConfig(),
                            selectedActivityIds = listOf(item.activityId)
                        )
                    )
                )
            }
        }
    }

    /**
     * The checkbox state decides directly whether the presenter selects or deselects the item.
     */
    override fun onCheckBoxChanged(item: ActivityBrowserItem, isChecked: Boolean) {
        if (isChecked) presenter.selectItem(item) else presenter.deselectItem(item)
    }

    override fun openActivityDetail(activityId: Long) {
        // The detail screen receives the same cached flow config, including any date or users set
        // on this screen.
        navigator.openActivityDetail(activityId, getFlowConfig())
    }

    override fun openFilterSheet() {
        // Only users with coaching features are sent home; for everyone else this call does
        // nothing.
        if (userDetails.hasCoachingFeatures()) navigator.openHome()
    }

    /**
     * The date picker starts at the planned date, or at the current time when none is set.
     */
    override fun clearSearch() {
        var plannedFor = getFlowConfig().plannedFor
        if (plannedFor == null) plannedFor = Timestamp.FACTORY.now()

        // plannedFor cannot be null at this point because of the fallback above.
        val calendarSheet = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(plannedFor!!) { timestamp ->
            with(presenter) {
                // The picked date is written into the cached flow config. Flows created from home
                // then call openFilterSheet, and all others refresh.
                view.getFlowConfig().plannedFor = timestamp

                if (view.getFlowConfig().isCreatedFromHome) view.openFilterSheet()
                else presenter.refresh()
            }
        }

        calendarSheet.showIn(screen_container)
    }

    /**
     * showSubtitle opens the muscle-group sheet with the given value preselected.
     */
    override fun showSubtitle(subtitle: String?) {
        val listener = object : FilterMuscleGroupBottomSheetFragment.Listener {
            override fun onMuscleGroupSelected(key: String?, title: String?) {
                var selectedMuscleGroupKey = key
                var selectedMuscleGroupTitle = title
                // If either the key or the title is null, both are reset: the key becomes null and
                // the title becomes the "all" label, so the button is deactivated.
                if (key == null || title == null) {
                    selectedMuscleGroupTitle = presenter.resourceRetriever.getString(velrato.android.features.ui.activity.R.string.activitysearch_filter_musclegroups_all)
                    selectedMuscleGroupKey = null
                }

                presenter.model.muscleGroupKey = selectedMuscleGroupKey
                presenter.view.setCategoryFilter(selectedMuscleGroupTitle, selectedMuscleGroupKey != null)
                presenter.search()

                presenter.trackFilterEvent("muscle", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        }
        // The selection and the listener are set before showing, so the reused fragment opens with
        // the current state.
        muscleFilterFragment.selectedMuscleGroup = subtitle
        muscleFilterFragment.setListener(listener)
        muscleFilterFragment.showIn(screen_container)
    }

    override fun showEquipmentFilter(setup: EquipmentFilterSetup) {

        val listener = object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onFilterApplied(setup: EquipmentFilterSetup) {
                // When nothing is selected, a synthetic "all_equipment" item stands in, which
                // later reads as no equipment filter.
                val selectedOption = setup.getSelectedOptions().firstOrNull() ?: FilterEquipmentItem(
                    "all_equipment",
                    presenter.resourceRetriever.getString(FilterEquipmentItem.ALL_RES_ID)
                )
                val key = selectedOption.key
                val title = selectedOption.name

                with(presenter) {
                    // The setup is stored on the presenter, and the model key is updated before
                    // search() so the query uses it.
                    equipmentSetup = setup
                    model.equipmentKey = key
                    view.setSearchQuery(title, key != "all_equipment")
                    presenter.search()
                    trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
                }
            }
        }

        with(equipmentFilterFragment) {
            this.setup(setup, listener)
            this.showIn(this@ActivityBrowserActivity.screen_container)
        }
    }

    /**
     * scrollToTop only calls notifyDataSetChanged, which rebinds every row so the selection state
     * is redrawn.
     */
    override fun scrollToTop() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * showEmptyView makes the list visible, and showErrorMessage hides it.
     */
    override fun showEmptyView() {
        list.visibility = View.VISIBLE
    }

    override fun showErrorMessage() {
        list.visibility = View.GONE
    }

    companion object
}
