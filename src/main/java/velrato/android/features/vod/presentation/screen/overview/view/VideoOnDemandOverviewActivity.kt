/*
 * Runs the video-on-demand overview screen. It finds its views, wires the search bar, four filter
 * buttons, a paginated filtered list and collection widgets to an injected presenter, and
 * implements the presenter's View interface so the presenter can decide what is visible. User
 * input goes one way: clicks, queries, scrolls and page requests are forwarded to presenter
 * methods. Results come back the other way, with the presenter calling the View methods here to
 * fill lists, update filter labels and switch empty states. Views must be bound and the presenter
 * injected before `presenter.view` is assigned, and that assignment must happen before any call
 * routed through `presenter.view`.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.showIn
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.dpToPx
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import com.belvevia.certificatetransparency.updateScrollElevation
import com.example.video_on_demand.R
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter.SelectionType
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.vod.injection.InjectorVideoOnDemand
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilterInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoOnDemandOverviewPresenter
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoOnDemandCollectionWidget
import javax.inject.Inject

/**
 * Acts as both the host screen and the presenter's View. Every presenter callback lands on one of
 * the overrides below, and each override only changes views or opens a bottom sheet.
 */
class VideoOnDemandOverviewActivity : BaseActivity(), VideoOnDemandOverviewPresenter.View {

    /**
     * Filled by `inject(this)` in onCreate. The listeners registered before that only read it when
     * invoked later, so they capture the field lazily rather than a null value.
     */
    @Inject
    lateinit var presenter: VideoOnDemandOverviewPresenter

    lateinit var screenContainer: View
    lateinit var noContentView: NoContentView
    lateinit var loader: View

    lateinit var collectionScrollView: View
    lateinit var collectionHolder: LinearLayoutCompat

    lateinit var filteredList: RecyclerView

    lateinit var toolbar: Toolbar
    lateinit var filterBar: HorizontalScrollView
    lateinit var filterButtonContainer: LinearLayout
    lateinit var categoryFilterButton: BrandAwareFilterButton
    lateinit var durationFilterButton: BrandAwareFilterButton
    lateinit var equipmentFilterButton: BrandAwareFilterButton
    lateinit var intensityFilterButton: BrandAwareFilterButton

    lateinit var searchBar: FixedSearchBar

    lateinit var adapter: VideoOnDemandVideoAdapter

    /**
     * Created in onCreate with a page size of 10. It is reset whenever a fresh result set is
     * submitted, so page numbering restarts for each new filter or search.
     */
    private var paginationHandler: RecyclerViewPaginationHandler? = null

    /**
     * Read from the launching intent on first access and cached after that. It is null when the
     * extra is absent, which makes onCreate take the normal load path.
     */
    private val prefilledSearchQuery : String? by lazy {
        intent.getStringExtra("extra_prefilled_query")
    }

    /**
     * A single instance is reused every time one of the intensity, duration or category sheets
     * opens. Each open calls `setup` again with a new title, selection type, items and listener,
     * replacing the previous configuration.
     */
    private val filterFragment = BottomSheetFilterOptionFragment()
    private val equipmentFragment = FilterEquipmentBottomSheetFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_on_demand_overview)

        screenContainer = findViewById(R.id.screen_container)
        noContentView = findViewById(R.id.no_content_view)
        loader = findViewById(R.id.loader)
        collectionScrollView = findViewById(R.id.collection_scroll_view)
        collectionHolder = findViewById(R.id.collection_holder)
        filteredList = findViewById(R.id.filtered_list)
        categoryFilterButton = findViewById(R.id.category_filter_button)
        intensityFilterButton = findViewById(R.id.intensity_filter_button)
        equipmentFilterButton = findViewById(R.id.equipment_filter_button)
        durationFilterButton = findViewById(R.id.duration_filter_button)
        filterButtonContainer = findViewById(R.id.filter_button_container)
        toolbar = findViewById(R.id.toolbar)
        searchBar = findViewById(R.id.search_bar)
        filterBar = findViewById(R.id.filter_bar)

        // Runs after all findViewById calls and before the first direct read of presenter fields
        // (userDetails, clubFeatures, filterInteractor) further down.
        InjectorVideoOnDemand.activityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.videos)
        toolbar.addStatusBarPadding()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screenContainer)

        searchBar.initialize()
        searchBar.setHint(R.string.search_videos)

        searchBar.setListener(object : FixedSearchBar.Listener {
            override fun onQueryChanged(query: String?) {
                presenter.onSearchQueryChanged(query)
            }
        })

        // All four buttons start unselected. Their selected state and text only change later, when
        // the presenter calls the set*FilterLabel methods.
        categoryFilterButton.deselect()
        equipmentFilterButton.deselect()
        intensityFilterButton.deselect()
        durationFilterButton.deselect()

        categoryFilterButton.setOnClick { presenter.onCategoryFilterClicked() }

        equipmentFilterButton.setOnClick { presenter.onEquipmentFilterClicked() }

        intensityFilterButton.setOnClick { presenter.onIntensityFilterClicked() }

        durationFilterButton.setOnClick { presenter.onDurationFilterClicked() }

        filteredList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val contentSpacing = resources.getDimension(R.dimen.content_spacing).toInt()
        filteredList.addItemDecoration(VerticalSpaceItemDecoration(contentSpacing))
        // Each time the handler asks for another page, its page number is forwarded to the
        // presenter, which is expected to answer through appendVideos.
        paginationHandler = RecyclerViewPaginationHandler(filteredList, filteredList.layoutManager as LinearLayoutManager, 10)
        paginationHandler!!.pageListener = object: RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.onLoadNextFilteredPage(page)
            }
        }
        paginationHandler!!.handlePagination()
        filteredList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    presenter.view.collapseSearchBar()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        adapter = VideoOnDemandVideoAdapter(VideoOnDemandVideoAdapter.Size.DEFAULT, object : VideoOnDemandVideoViewHolder.Listener {
            override fun onItemClicked(item: VideoOnDemandVideoListItem) {
                // Pro-only videos open the upsell for non-pro users; every other combination
                // navigates straight to the video by its remote id.
                if (item.isProOnly && !presenter.userDetails.isProUser()) {
                    presenter.showBecomePro()
                } else {
                    presenter.navigator.navigateToVideo(item.remoteId)
                }
            }
        })
        filteredList.adapter = adapter
        filteredList.enableFitsSystemWindows()

        // The scroll offset of the collection scroll view drives the elevation of both the toolbar
        // and the filter bar, so both lift together as content scrolls under them.
        findViewById<NestedScrollView>(R.id.collection_scroll_view).setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            findViewById<NestedScrollView>(R.id.collection_scroll_view).context?.let {
                toolbar.updateScrollElevation(scrollY, it)
                filterBar.updateScrollElevation(scrollY, it)
            }
        }

        // Must come before the module-disabled branch below, which calls View methods through
        // `presenter.view`.
        presenter.view = this

        // Applies only to logged-in users whose club has the feature disabled; logged-out users
        // continue normally. In that case every content area is hidden and the disabled message
        // shown. The early return skips setting category options and loading videos.
        if (presenter.userDetails.isLoggedIn() && !presenter.clubFeatures.isFitnessOnDemandEnabled) {
            presenter.view.hideCollectionScrollView()
            presenter.view.hideFilteredList()
            presenter.view.hideLoader()
            presenter.view.hideFilterBar()
            presenter.view.hideSearchBar()
            presenter.view.showModuleDisabledState()
            return
        }

        // Category options are stored on the presenter before any loading starts, so filter
        // handling has them available.
        presenter.categoryOptions = presenter.filterInteractor.getOptions(VideoOnDemandFilterInteractor.Type.CATEGORY)

        // A null or empty prefilled query loads the unfiltered list directly. Otherwise this block
        // only places the query into the search bar and does not start a load itself.
        if (prefilledSearchQuery.isNullOrEmpty()) {
            presenter.loadFilteredVideos()
        } else {
            prefilledSearchQuery?.let {
                presenter.view.setSearchQuery(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one records another
        // screen view.
        presenter.firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.VIDEO_ON_DEMAND_OVERVIEW)
    }

    override fun hideNoContent() {
        noContentView.gone()
    }

    override fun hideLoader() {
        loader.gone()
    }

    /**
     * Intensity uses multiple selection, so the callback can receive any number of chosen items,
     * including none.
     */
    override fun showIntensityFilter(
        difficulties: List<BottomSheetFilterOptionItem>,
        onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterSheet(
            titleResNo = R.string.filter_intensity,
            selectionType = SelectionType.MULTIPLE,
            items = difficulties,
            onFilterChanged = onFilterChanged
        )
    }

    /**
     * Duration uses single selection, so at most one option comes back in the callback list.
     */
    override fun showDurationFilter(
        options: List<BottomSheetFilterOptionItem>,
        onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterSheet(
            titleResNo = R.string.filter_duration,
            selectionType = SelectionType.SINGLE,
            items = options,
            onFilterChanged = onFilterChanged
        )
    }

    override fun showCategoryFilter(
        categories: List<BottomSheetFilterOptionItem>,
        onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterSheet(titleResNo = R.string.filter_category, selectionType = SelectionType.MULTIPLE, items = categories, onFilterChanged = onFilterChanged)
    }

    /**
     * Equipment has its own sheet and listener type, separate from the shared `filterFragment`.
     * The presenter receives the same setup object the sheet returned, after any all-selected
     * normalization. For example, with 3 of 3 options selected, all three flags are cleared before
     * `applyEquipmentFilterSetup` runs.
     */
    override fun showEquipmentFilter(setup: EquipmentFilterSetup) {
        equipmentFragment.setup(setup, object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onFilterApplied(setup: EquipmentFilterSetup) {
                // Selecting every option is handled like selecting none
                if (setup.options.all { it.isSelected }) {
                    setup.options.forEach { it.isSelected = false }
                }
                presenter.applyEquipmentFilterSetup(setup)
            }
        })
        equipmentFragment.showIn(screenContainer)
    }

    /**
     * Shared by the three simple filters. The sheet is dismissed first, then the caller's callback
     * receives the selected items.
     */
    private fun showFilterSheet(
        @StringRes titleResNo: Int,
        selectionType: SelectionType,
        items: List<BottomSheetFilterOptionItem>,
        onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        filterFragment.setup(resources.getString(titleResNo), selectionType, items, object : BottomSheetFilterOptionFragment.Listener {
            override fun onOptionsSelected(items: List<BottomSheetFilterOptionItem>) {
                filterFragment.dismiss()
                onFilterChanged(items)
            }
        })
        filterFragment.showIn(screenContainer)
    }

    /**
     * Resetting pagination first means the next scroll-triggered request counts from the start of
     * the new list. The full data-set notification forces every row to rebind even where the diff
     * finds nothing changed.
     */
    override fun submitVideos(items: List<VideoOnDemandVideoListItem>) {
        paginationHandler?.reset()
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * `index` is a child position in `collectionHolder`, which matches the order of the items last
     * passed to setCollectionItems when the widgets were built.
     */
    override fun appendCollectionVideos(index: Int, videos: List<VideoOnDemandVideoListItem>) {
        val widget = collectionHolder.getChildAt(index) as VideoOnDemandCollectionWidget

        widget.appendItems(videos)
    }

    /**
     * A new list is built from the current contents plus the new page because a list-based adapter
     * ignores a resubmitted list that is the same instance. Without the copy, appended pages would
     * not be shown.
     */
    override fun appendVideos(items: List<VideoOnDemandVideoListItem>) {
        val newItems = ArrayList<VideoOnDemandVideoListItem>()
        newItems.addAll(adapter.currentList)
        newItems.addAll(items)
        adapter.submitList(newItems)
    }

    override fun hideFilterBar() {
        filterBar.gone()
    }

    override fun hideSearchBar() {
        searchBar.gone()
    }

    override fun hideCollectionScrollView() {
        collectionScrollView.gone()
    }

    override fun hideFilteredList() {
        filteredList.gone()
    }

    override fun showFilteredList() {
        filteredList.visible()
    }

    override fun showCollectionScrollView() {
        collectionScrollView.visible()
    }

    /**
     * Posting delays the text change until the search bar has finished its current work. When
     * called from onCreate, it runs after onCreate returns.
     */
    override fun setSearchQuery(searchQuery: String) {
        searchBar.post {
            searchBar.setText(searchQuery)
        }
    }

    /**
     * Label rules: 0 items gives deselected "all categories", 1 item shows that item's name, and
     * more shows the count plus the plural word. For example, 3 selected categories gives "3 "
     * followed by the categories string.
     */
    override fun setCategoryFilterLabel(categories: List<BottomSheetFilterOptionItem>) {
        when (categories.size) {
            0 -> {
                categoryFilterButton.deselect()
                categoryFilterButton.setText(R.string.all_categories)
            }
            1 -> {
                categoryFilterButton.select()
                categoryFilterButton.setText(categories.first().name)
            }
            else -> {
                categoryFilterButton.select()
                categoryFilterButton.setText("${categories.size} ${resources.getString(R.string.categories)}")
            }
        }
    }

    /**
     * Same three cases as categories, but the multi case puts the word first. For example, 2 items
     * gives the equipment string, then ": 2".
     */
    override fun setEquipmentFilterLabel(equipmentItems: List<FilterEquipmentItem>) {
        when (equipmentItems.size) {
            0 -> {
                equipmentFilterButton.deselect()
                equipmentFilterButton.setText(R.string.filter_option_all_equipment)
            }
            1 -> {
                equipmentFilterButton.select()
                equipmentFilterButton.setText(equipmentItems.first().name)
            }
            else -> {
                equipmentFilterButton.select()
                equipmentFilterButton.setText("${resources.getString(R.string.equipment)}: ${equipmentItems.size}")
            }
        }
    }

    override fun setIntensityFilterLabel(intensities: List<BottomSheetFilterOptionItem>) {
        when (intensities.size) {
            0 -> {
                intensityFilterButton.deselect()
                intensityFilterButton.setText(R.string.any_intensity)
            }
            1 -> {
                intensityFilterButton.select()
                intensityFilterButton.setText(intensities.first().name)
            }
            else -> {
                intensityFilterButton.select()
                intensityFilterButton.setText("${intensities.size} ${resources.getString(R.string.intensities)}")
            }
        }
    }

    /**
     * A missing item and an item whose `durationOption` is null are both treated as no duration
     * filter.
     */
    override fun setDurationFilterLabel(duration: BottomSheetDurationFilterOptionItem?) {
        if (duration?.durationOption == null) {
            durationFilterButton.deselect()
            durationFilterButton.setText(R.string.any_duration)
        } else {
            durationFilterButton.select()
            durationFilterButton.setText(duration.name)
        }
    }

    /**
     * Widgets are rebuilt only when the number of items differs from the number of children.
     * Passing 4 items while 4 widgets exist keeps the old widgets even if titles or videos
     * changed.
     */
    override fun setCollectionItems(items: List<VideoOnDemandCollectionItem>) {
        if (collectionHolder.childCount != items.size) {
            collectionHolder.removeAllViews()
            items.forEach { collectionItem ->
                val widget = VideoOnDemandCollectionWidget(this)
                widget.setWidgetTitle(collectionItem.title)
                widget.setVideos(collectionItem)
                widget.addItems(collectionItem.videos)
                widget.setListener(object : VideoOnDemandCollectionWidget.Listener {
                    override fun onShowAll() {
                        // Each widget's listener captures its own collection item, so "show all"
                        // reports the collection the widget was built for.
                        presenter.itemClickedShowAll(collectionItem)
                    }

                    override fun loadPage(collectionItem: VideoOnDemandCollectionItem, page: Int, itemCount: Int) {
                        // The argument order changes here: the widget gives page then itemCount,
                        // while the presenter takes itemCount then page.
                        presenter.onLoadNextCollectionPage(collectionItem, itemCount, page)
                    }
                })
                collectionHolder.addView(widget)
            }
        }
    }

    override fun showNoVideosState() {
        // No icon is passed, only the message.
        noContentView.setContent(null, R.string.no_videos_empty_state)
        noContentView.setVisibility(View.VISIBLE)
    }

    override fun showNoSearchResultsState() {
        noContentView.setContent(R.drawable.ic_no_search_results, R.string.no_videos_for_filters_empty_state)
        // The value is used as both the width and height of the icon, 48dp converted to pixels for
        // this device, and is applied before updateLayout so the new size is measured.
        val imagePadding = 48.dpToPx(this)
        noContentView.setIconSize(imagePadding, imagePadding)
        noContentView.updateLayout()
        noContentView.setVisibility(View.VISIBLE)
    }

    override fun collapseSearchBar() {
        // Called from the list's drag listener as well as directly by the presenter.
        searchBar.collapse()
    }

    override fun getPrefilledQuery(): String? {
        return prefilledSearchQuery
    }

    /**
     * The end result is that selected buttons come first in the fixed order, followed by
     * unselected ones in the same order. For example, with duration and intensity selected, the
     * first pass yields category, duration, equipment, intensity. The second pass then moves
     * category and equipment to the end, giving duration, intensity, category, equipment.
     */
    override fun arrangeFilterButtons() {
        // The container is made visible before it is reordered, and the scroll position is reset
        // afterwards so the selected buttons at the start are in view.
        filterButtonContainer.visible()
        // a list of all our filter buttons for easy manipulation
        val filterButtons = listOf(categoryFilterButton, durationFilterButton, equipmentFilterButton, intensityFilterButton)

        // move every button to the end of the container in a fixed order
        filterButtons.forEach { filterButtonContainer.bringChildToFront(it) }
        // then move the unselected buttons behind the selected ones
        filterButtons.forEach { if(!it.isFilterSelected) filterButtonContainer.bringChildToFront(it) }
        // scroll the filter bar back to its start
        filterBar.scrollTo(0,0)
    }

    override fun finish() {
        super.finish()
        // Every finish plays a slide-out-to-the-right transition instead of the default animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showModuleDisabledState() {
        // Shown only from the disabled-module branch in onCreate, after every other content area
        // has been hidden.
        noContentView.setContent(null, R.string.videos_module_disabled)
        noContentView.setVisibility(View.VISIBLE)
    }


}
