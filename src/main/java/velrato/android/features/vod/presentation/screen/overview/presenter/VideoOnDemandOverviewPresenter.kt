/*
 * Drives the video-on-demand overview screen. It keeps one VideoOnDemandFilter built from a search
 * query and from category, intensity, duration and equipment selections, and it chooses between
 * showing category collections and a paged list of matching videos. Filter sheets are opened
 * through View, and their callbacks in the companion object update the option lists and the
 * filter, call reloadData and log the choice to Firebase Analytics. reloadData cancels the
 * previous load, refreshes the filter button labels and runs loadVideos, which asks for
 * collections when no criterion is set and for the first page of filtered videos otherwise.
 */
package velrato.android.features.vod.presentation.screen.overview.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilterInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collaborators are field-injected, but view and categoryOptions are not injected. They must be
 * assigned before any method that reads them runs, or the lateinit access throws.
 */
class VideoOnDemandOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject

    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View

    /**
     * These option lists back the filter sheets. Intensity and duration are loaded on their first
     * click, while category has no such load here and must be set from outside.
     */
    lateinit var categoryOptions: List<BottomSheetFilterOptionItem>
    lateinit var intensityOptions: List<BottomSheetFilterOptionItem>
    lateinit var durationOptions: List<BottomSheetDurationFilterOptionItem>

    /**
     * Holds the current reload coroutine so the next reloadData can cancel it. Page loads are not
     * stored here.
     */
    private var job: Job? = null

    /**
     * Holds the last non-empty collections shown. onLoadNextCollectionPage uses their order to
     * find the row to append to.
     */
    private var collectionItems: List<VideoOnDemandCollectionItem> = emptyList()
    /**
     * Starts with no options, which makes onEquipmentFilterClicked fetch them. Several options may
     * be selected at once.
     */
    private var equipmentFilterSetup = EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.MULTIPLE, emptyList())
    /**
     * Holds the current search criteria. loadVideos treats the screen as unfiltered only when
     * every field is empty or null.
     */
    private var filter = VideoOnDemandFilter()

    @Inject
    lateinit var videoInteractor: VideoOnDemandVideoInteractor

    @Inject
    lateinit var filterInteractor: VideoOnDemandFilterInteractor

    @Inject
    lateinit var proNavigator: IProNavigator

    @Inject
    lateinit var navigator: NavigatorVideoOnDemand

    @Inject
    lateinit var becomeProController: BecomeProController

    /**
     * Selecting every option is treated as no restriction, so all are cleared and the derived
     * filter list ends up empty. An empty list also passes all, but then there is nothing to
     * clear.
     */
    private fun clearIfAllSelected(sheetOptions: MutableList<BottomSheetFilterOptionItem>) {
        if (sheetOptions.all { it.selected }) {
            sheetOptions.forEach {
                it.selected = false
            }
        }
    }

    /**
     * Always loads pages of 10 with the current filter, so a page requested after a filter change
     * follows the new criteria.
     */
    private suspend fun fetchVideos(page: Int): List<VideoOnDemandVideoListItem> {
        return videoInteractor.getVideos(filter, true, 10, page)
    }

    // Loads the video collections off the main thread
    private suspend fun getCollections(): List<VideoOnDemandCollectionItem> = withContext(Dispatchers.Default) {
        videoInteractor.getCollections()
    }

    private suspend fun loadVideos() {
        // A null or empty search text counts as no search. With no criterion set, the screen shows
        // collections instead of a result list.
        val isNoFilters = filter.searchText.isNullOrEmpty() && filter.categories.isEmpty() &&
            filter.equipmentKeys.isEmpty() && filter.intensities.isEmpty() && filter.duration == null

        if (isNoFilters) {
            val collections = getCollections()

            // all is true on an empty list too, so receiving no collections at all also ends in
            // the no-videos state.
            val areAllCollectionEmpty = collections.all { it.videos.isEmpty() }
            if (areAllCollectionEmpty) {
                view.run {
                    hideNoContent()
                    hideLoader()
                    hideFilteredList()
                    hideCollectionScrollView()
                    showNoVideosState()
                }
            } else {
                // Stored only when something is shown, so later collection paging indexes into
                // what the view actually holds.
                collectionItems = collections
                view.run {
                    hideFilteredList()
                    hideNoContent()
                    showCollectionScrollView()
                    setCollectionItems(collections)
                    hideLoader()
                }
            }
        } else {
            // Only page 1 is loaded here, and submitVideos replaces the list. Later pages go
            // through onLoadNextFilteredPage and appendVideos.
            val loadedVideos = fetchVideos(1)

            if (loadedVideos.isNotEmpty()) {
                view.run {
                    hideCollectionScrollView()
                    showFilteredList()
                    hideNoContent()
                    submitVideos(loadedVideos)
                    hideLoader()
                }
            } else {
                view.run {
                    hideLoader()
                    hideCollectionScrollView()
                    hideFilteredList()
                    showNoSearchResultsState()
                }
            }
        }
    }

    /**
     * Pushes every filter selection to the view before loading, so the filter buttons are up to
     * date even when loading suspends. Each call cancels the earlier load before launching a new
     * coroutine in scope, so only the latest reload updates the view.
     */
    private fun reloadData() {
        job?.cancel()
        job = presenterScope.launch {
            view.setCategoryFilterLabel(filter.categories)
            view.setIntensityFilterLabel(filter.intensities)
            view.setEquipmentFilterLabel(equipmentFilterSetup.getSelectedOptions())
            view.setDurationFilterLabel(filter.duration)

            view.arrangeFilterButtons()

            loadVideos()
        }
    }

    private fun trackFilter(name: String, event: AnalyticsEvent) {
        // Each entry is a lambda so that only the one for name runs. Evaluating the others could
        // read lateinit option lists that were never loaded and throw.
        val analyticsMapping: MutableMap<String, () -> String?> = mutableMapOf(
            "category" to {
                // Example: selected options with uniqueId 3 and 7 give "3,7". With none selected
                // the result is an empty string, which leaves CONTENT_ID out below.
                categoryOptions
                    .filter { it.selected }
                    .mapNotNull { it.uniqueId.toString() }
                    .joinToString(",")
            },
            "intensity" to {
                intensityOptions
                    .filter { it.selected }
                    .mapNotNull { it.uniqueId.toString() }
                    .joinToString(",")
            },
            "duration" to {
                // Reports the name of the first selected option whose uniqueId is not 0, or null
                // when none matches.
                durationOptions.firstOrNull { it.isSelected && it.uniqueId != 0L }
                    ?.name
            },
            "equipment" to {
                equipmentFilterSetup.options
                    .filter { it.isSelected }
                    .map { it.key }
                    .joinToString(",")
            },
        )

        var parameterId: String? = null
        // An unknown name finds no lambda, so parameterId stays null and only FILTER and
        // CONTENT_NAME are sent.
        val parameterFunction = analyticsMapping[name]
        if (parameterFunction != null) {
            parameterId = parameterFunction()
        }

        val params = AnalyticsParameterBuilder().apply {
            this.addParameter(AnalyticsParameterEvent.FILTER, "video")
            this.addParameter(AnalyticsParameterEvent.CONTENT_NAME, name)
            if (!parameterId.isNullOrEmpty()) {
                this.addParameter(AnalyticsParameterEvent.CONTENT_ID, parameterId)
            }
        }

        firebaseAnalyticsInteractor.trackActionWithParameters(
            event,
            params,
        )
    }

    /**
     * Reloads with the filter unchanged.
     */
    fun loadFilteredVideos() = reloadData()

    fun onSearchQueryChanged(query: String?) {
        // A null query and an empty query both clear the search, per the check in loadVideos.
        filter.searchText = query
        reloadData()
    }

    fun onCategoryFilterClicked() {
        // categoryOptions is read directly with no loading step, so it must already be assigned.
        // The sheet's result is turned into a mutable list, which the handler then stores as the
        // new categoryOptions.
        view.showCategoryFilter(categoryOptions) { onCategoryFilterApplied(this, it.toMutableList()) }
    }

    fun onIntensityFilterClicked() {
        // Options are fetched once on the first click and reused afterwards, so selections persist
        // between openings.
        if (!this::intensityOptions.isInitialized) {
            intensityOptions = filterInteractor.getOptions(VideoOnDemandFilterInteractor.Type.INTENSITY)
        }
        view.showIntensityFilter(intensityOptions) { onIntensityFilterApplied(this, it.toMutableList()) }
    }

    fun onDurationFilterClicked() {
        if (!this::durationOptions.isInitialized) {
            durationOptions = filterInteractor.getDurationOptions()
        }
        // The sheet receives copies of the option items carrying each current selection.
        // durationOptions therefore changes only in onDurationFilterApplied, which matches the
        // result back by position.
        view.showDurationFilter(durationOptions.map { it.optionItem.copy(isSelected = it.isSelected) }) {
            onDurationFilterApplied(this, it.toMutableList())
        }
    }

    fun onEquipmentFilterClicked() {
        // An empty option list triggers a fetch, so if the interactor returns none, the fetch
        // repeats on every click.
        if (equipmentFilterSetup.options.isEmpty()) {
            equipmentFilterSetup = EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.MULTIPLE, filterInteractor.getEquipmentOptions())
        }
        view.showEquipmentFilter(equipmentFilterSetup)
    }

    fun applyEquipmentFilterSetup(setup: EquipmentFilterSetup) {
        equipmentFilterSetup = setup
        // Only the selected equipment keys go into the filter. The whole setup is kept for the
        // next sheet, the labels and analytics.
        filter.equipmentKeys = setup.getSelectedOptions().map { it.key }
        reloadData()
        trackFilter("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    /**
     * "Show all" of a collection filters the list on that collection's category.
     */
    fun itemClickedShowAll(collectionItem: VideoOnDemandCollectionItem) {
        // Only options whose uniqueId equals the collection's category stay selected. If none
        // matches, categories becomes empty, and with no other criterion set the collections come
        // back.
        categoryOptions.forEach { it.isSelected = it.uniqueId == collectionItem.categoryId }
        filter.categories = categoryOptions.filter { it.isSelected }
        reloadData()
    }

    fun onLoadNextFilteredPage(page: Int) {
        // Runs outside job, so reloadData does not cancel it. It uses the filter as it stands when
        // fetchVideos runs.
        presenterScope.launch { view.appendVideos(fetchVideos(page)) }
    }

    fun onLoadNextCollectionPage(collectionItem: VideoOnDemandCollectionItem, itemCount: Int, page: Int) {
        presenterScope.launch {
            // Builds a fresh filter holding only this collection's category, so search and other
            // selections do not apply to collection paging. The page size is the caller's
            // itemCount.
            val categoryFilter = VideoOnDemandFilter(categories = listOf(BottomSheetFilterOptionItem(collectionItem.categoryId, collectionItem.title, true)))
            val videos = videoInteractor.getVideos(categoryFilter, true, itemCount, page)
            // The row index is the collection's position in collectionItems, the list last passed
            // to setCollectionItems.
            view.appendCollectionVideos(collectionItems.indexOf(collectionItem), videos)
        }
    }

    fun showBecomePro() {
        // The listener forwards an upgrade request to proNavigator, passing the message type's
        // translation.
        becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.VIDEO_ON_DEMAND, object : BecomeProController.Listener {
            override fun onUpgradeRequested(becomeProMessageType: BecomeProController.BecomeProMessageType) {
                proNavigator.openProUpgrade(becomeProMessageType.translation)
            }
        })
    }

    /**
     * Lists the screen operations the presenter drives. loadVideos pairs the show and hide calls
     * to switch between the collection rows, the filtered list and the two empty states.
     */
    interface View {
        fun hideNoContent()
        fun hideLoader()
        fun showIntensityFilter(difficulties: List<BottomSheetFilterOptionItem>, onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun showDurationFilter(options: List<BottomSheetFilterOptionItem>, onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun showCategoryFilter(categories: List<BottomSheetFilterOptionItem>, onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun showEquipmentFilter(setup: EquipmentFilterSetup)
        fun submitVideos(items: List<VideoOnDemandVideoListItem>)
        fun appendCollectionVideos(index: Int, videos: List<VideoOnDemandVideoListItem>)
        fun appendVideos(items: List<VideoOnDemandVideoListItem>)
        fun hideFilterBar()
        fun hideSearchBar()
        fun hideCollectionScrollView()
        fun hideFilteredList()
        fun showFilteredList()
        fun showCollectionScrollView()
        fun setSearchQuery(searchQuery: String)
        fun setCategoryFilterLabel(categories: List<BottomSheetFilterOptionItem>)
        fun setEquipmentFilterLabel(equipmentItems: List<FilterEquipmentItem>)
        fun setIntensityFilterLabel(intensities: List<BottomSheetFilterOptionItem>)
        fun setDurationFilterLabel(duration: BottomSheetDurationFilterOptionItem?)
        fun setCollectionItems(items: List<VideoOnDemandCollectionItem>)
        fun showNoVideosState()
        fun showNoSearchResultsState()
        fun collapseSearchBar()
        fun getPrefilledQuery(): String?
        fun arrangeFilterButtons()
        fun showModuleDisabledState()
    }

    /**
     * The filter sheet handlers live here and take the presenter explicitly. From the callbacks
     * built in the click methods, they reach its private members.
     */
    companion object {

        /**
         * Steps in order: clear an all-selected list, derive the filter from the selections, keep
         * the list for the next opening, reload, then log. Logging comes last because trackFilter
         * reads the updated categoryOptions.
         */
        internal fun onCategoryFilterApplied(presenter: VideoOnDemandOverviewPresenter, options: MutableList<BottomSheetFilterOptionItem>) {
            presenter.clearIfAllSelected(options)
            presenter.filter.categories = options.filter { it.selected }
            presenter.categoryOptions = options
            presenter.reloadData()
            presenter.trackFilter("category", AnalyticsEvent.ACTION_FILTER_APPLY)
        }

        /**
         * Same steps as the category handler, applied to intensity.
         */
        internal fun onIntensityFilterApplied(presenter: VideoOnDemandOverviewPresenter, options: MutableList<BottomSheetFilterOptionItem>) {
            presenter.clearIfAllSelected(options)
            presenter.filter.intensities = options.filter { it.selected }
            presenter.intensityOptions = options
            presenter.reloadData()
            presenter.trackFilter("intensity", AnalyticsEvent.ACTION_FILTER_APPLY)
        }

        internal fun onDurationFilterApplied(presenter: VideoOnDemandOverviewPresenter, options: MutableList<BottomSheetFilterOptionItem>) {
            // Clear UI selection. Only one option is selectable at once.
            val selectedIndex = options.indexOfFirst { it.selected }.coerceAtLeast(0)
            // Works on durationOptions by index, so the sheet's list must keep the same order.
            // Example: a pick at index 2 of three options selects durationOptions[2] and sets it
            // as filter.duration. A pick at index 0 clears every option and sets duration to null.
            presenter.durationOptions.forEachIndexed { index, option ->
                when (index) {
                    selectedIndex -> {
                        if (selectedIndex == 0) {
                            option.isSelected = false // If the first option was selected, clear the selection
                            presenter.filter.duration = null // and set the filter to null
                        } else {
                            option.isSelected = true
                            presenter.filter.duration = option
                        }
                    }
                    else -> option.isSelected = false
                }
            }
            presenter.reloadData()
            presenter.trackFilter("duration", AnalyticsEvent.ACTION_FILTER_APPLY)
        }

        /**
         * Public entry point for a full reload that keeps the current filter.
         */
        fun onReloadRequested(presenter: VideoOnDemandOverviewPresenter) {
            presenter.reloadData()
        }
    }
}
