/*
 * Runs the workout browser screen: it builds the goal, level, duration, equipment and creator
 * filter options, keeps them in one WorkoutFilter, and reloads the list whenever a filter changes.
 * With no active filters it loads grouped collections and merges them into the ones already shown,
 * tracked in collectionViewModels. With active filters it loads one flat list of previews. Each
 * bottom-sheet callback changes the filter, calls reloadData (a coroutine in presenterScope that
 * loads and then pushes the filter state back to the View) and logs an analytics event. The view
 * must be set, and setupDurationFilter must have run, before updateFilters or the duration
 * callbacks read durationOptions.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import com.belvevia.certificatetransparency.mapSkippingNulls
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import com.belvevia.certificatetransparency.filterWhere
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionViewModel
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class WorkoutOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var filterRetrieveInteractor: WorkoutFilterRetrieveInteractor

    @Inject
    lateinit var collectionInteractor: WorkoutCollectionRetrieveInteractor

    @Inject
    lateinit var previewInteractor: WorkoutPreviewRetrieveInteractor

    @Inject
    lateinit var equipmentItemRepository: WorkoutFilterEquipmentItemRepository

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var workoutDurationFilterInteractor: WorkoutDurationFilterInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Filled once by setupDurationFilter and read by updateFilters, trackFilterApplied and
     * onDurationFilterClicked, so it must be set before any of those run.
     */
    lateinit var durationOptions: List<BottomSheetDurationFilterOptionItem>
    lateinit var equipmentFilterSetup: EquipmentFilterSetup
    /**
     * Stays null until a level filter is first applied, so trackFilterApplied reaches it through
     * safe calls and gets null.
     */
    var levelOptions: List<BottomSheetFilterOptionItem>? = null
    lateinit var goalOptions: List<BottomSheetFilterOptionItem>
    /**
     * The full goal list, removed goals included, so that selected option ids can be mapped back
     * to Goal objects in applyGoalFilter.
     */
    private lateinit var goalList: List<Goal>
    lateinit var creatorOptions: List<BottomSheetFilterOptionItem>

    lateinit var view: View
    @Inject
    lateinit var workoutBus: WorkoutBus
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Mirrors the collections the view currently shows, in view order; each collection's
     * viewPosition is an index into this list.
     */
    private var collectionViewModels: MutableList<WorkoutCollectionViewModel> = mutableListOf()
    var workoutFilter: WorkoutFilter = WorkoutFilter()

    @Inject
    lateinit var navigator: Navigator

    /**
     * Holds the bus subscriptions and the workout-creation subscription started by this presenter.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()

    @Inject
    lateinit var workoutInteractor: WorkoutInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    interface View {
        fun showCreatorFilterBar()
        fun showFilterOptions(filterItems: List<BottomSheetFilterOptionItem>, itemSelectedListener: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun showDefaultEmptyState()
        fun clearWorkoutList()
        fun showCreatorOptions(creatorOptions: List<BottomSheetFilterOptionItem>, itemSelectedListener: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun getSearchQuery(): String?
        fun showGoalFilterVisible()
        fun showGoalOptions(goalOptions: List<BottomSheetFilterOptionItem>, optionSelectedListener: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun showLevelOptions(levelOptions: List<BottomSheetFilterOptionItem>, optionSelectionListener: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun setFavoritesChecked(favoritesChecked: Boolean)
        fun showWorkoutsHeader()
        fun showFilteredEmptyState()
        fun setCreateButtonVisible(visible: Boolean)
        fun showUpgradePrompt()
        fun showContent()
        fun showRetryOption()
        fun updateCollection(collectionViewModel: WorkoutCollectionViewModel)
        fun addCollection(collection: WorkoutCollectionViewModel)
        fun showLoader()
        fun removeCollection(collection: WorkoutCollectionViewModel)
        fun showSelectedEquipment(selectedList: Set<String>)
        fun showWorkouts(workouts: List<WorkoutPreviewListItem>)
        fun hideFilterSheet()
        fun showEmptyState()
        fun setSearchQuery(name: String)
        fun hideFilterOptions()
        fun hideLoader()
        fun showWorkoutsContainer()
        fun showDurationFilter()
        fun refreshFilterViews()
        fun initEquipmentFilter()
        fun setEquipmentFilterSetup(equipmentFilterSetup: EquipmentFilterSetup)
        fun setSelectedDuration(item: BottomSheetDurationFilterOptionItem?)
        fun setSelectedDifficulties(difficulty: List<Difficulty>)
        fun setSelectedGoals(goals: List<Goal>)
        fun getSelectedCreatorId(): Long
        fun showWorkoutList()
    }

    /**
     * When every option is selected, all are cleared, so "everything" means no goal filter: with
     * three goals all ticked, workoutFilter.goals becomes empty.
     */
    private fun applyGoalFilter(list: List<BottomSheetFilterOptionItem>) {
        if (list.all { it.selected }) {
            list.forEach { it.selected = false }
        }
        goalOptions = list
        workoutFilter.goals = list
                .filter { it.selected }
                .map { selectedItem ->
                    val goal = goalList.first { it.goalId == selectedItem.uniqueId }
                    // A disabled goal stands for the whole disabled group: with A enabled and B, C
                    // disabled, selecting B yields [B, C], while selecting A yields [A].
                    if (goal.enabled) listOf(goal) else goalList.filter { !it.enabled }
                }
                .flatten()
        reloadData()
        trackFilterApplied("goal", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    private fun applyLevelFilter(list: List<BottomSheetFilterOptionItem>) {
        // As with goals, selecting every level is treated as selecting none, leaving difficulties
        // empty.
        if (list.all { it.selected }) {
            list.forEach { it.selected = false }
        }
        levelOptions = list
        // filter only selected items
        workoutFilter.difficulties = list.filter { it.selected }.map {
            // The option id is a Long and is narrowed to Int for Difficulty.fromInt.
            Difficulty.fromInt(it.uniqueId.toInt())
        }
        reloadData()
        trackFilterApplied("level", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    /**
     * Pushes the current workoutFilter into the view's filter widgets and then asks the view to
     * redraw them; reloadData calls it after each load.
     */
    fun updateFilters() {
        view.setFavoritesChecked(workoutFilter.showOnlyCreatedByMe)
        view.setSelectedGoals(workoutFilter.goals.mapSkippingNulls { it })
        view.setSelectedDifficulties(workoutFilter.difficulties)
        view.showSelectedEquipment(workoutFilter.includeEquipment.map { it.name }.toSet())

        // The selected duration comes from the options' selected flags, not from
        // workoutFilter.duration; it is null when no option is selected.
        val selectedDurationOption = durationOptions.find { it.optionItem.selected }
        view.setSelectedDuration(selectedDurationOption)
        view.refreshFilterViews()
    }

    suspend fun setupDurationFilter() {
        // Options are fetched only on the first call; later calls reuse the list and only decide
        // whether the filter is shown.
        if (!::durationOptions.isInitialized) {
            durationOptions = workoutDurationFilterInteractor.getDurationFilterOptions()
        }

        if (durationOptions.isNotEmpty()) {
            view.showDurationFilter()
        }
    }

    suspend fun setupEquipmentFilter() {
        // The setup is built once and is kept even with fewer than two equipment items, but the
        // view's equipment filter is only initialized from two items upward.
        if (::equipmentFilterSetup.isInitialized) return

        val equipmentList = equipmentItemRepository.findAll()
        equipmentFilterSetup = EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.MULTIPLE, equipmentList)
        if (equipmentList.size >= 2) {
            view.initEquipmentFilter()
        }
    }

    suspend fun setupGoalFilter() {
        if (::goalOptions.isInitialized) return

        // Suspends on the goal Observable; goalOptions then leaves out removed goals, while
        // goalList keeps them for id lookups.
        goalList = goalRetrieveInteractor.getGoals().await()
        goalOptions = goalList.mapSkippingNulls { it }.filterWhere { !it.removed }
                .map { BottomSheetFilterOptionItem(it.goalId, it.goalName) }

        if (goalOptions.isNotEmpty()) {
            view.showGoalFilterVisible()
        }
    }

    /**
     * With active filters the create button is offered if the club allows plan creation; otherwise
     * the generic empty state is shown.
     */
    private fun updateEmptyState() {
        view.clearWorkoutList()
        view.showWorkoutList()
        view.hideLoader()

        if (workoutFilter.hasActiveFilters()) {
            view.setCreateButtonVisible(clubFeatures.isPlanCreationEnabled)
        } else {
            view.showEmptyState()
        }
    }

    /**
     * Matches by title and returns the first match's index; an unmatched title returns 0, so a
     * caller must add a collection to the list before asking for its position.
     */
    fun indexOfCollection(new: WorkoutCollectionViewModel): Int {
        collectionViewModels.forEachIndexed { index, collectionViewModel ->
            if (collectionViewModel.title == new.title) {
                return index
            }
        }
        return 0
    }

    suspend fun loadInitialWorkouts() {
        view.showLoader()

        // With an empty query the workouts load directly; otherwise the existing query is written
        // back through setSearchQuery, and the view's handling of that decides what loads.
        if (view.getSearchQuery().isNullOrEmpty()) {
            loadWorkouts()
        } else {
            view.getSearchQuery()?.let { view.setSearchQuery(it) }
        }
    }

    private suspend fun loadWorkouts() {
        // The answer to an earlier query, arriving after a newer one was typed, is not shown.
        val requestedQuery = workoutFilter.searchQuery
        // No active filters means grouped collections from collectionInteractor; any active filter
        // switches to one flat preview list from previewInteractor.
        if (!workoutFilter.hasActiveFilters()) {
            val collectionViewModels = collectionInteractor
                    .getWorkoutCollections()
                    .await()
            if (requestedQuery != workoutFilter.searchQuery) return

            view.hideLoader()

            // The result counts as empty when there are no collections or every collection has no
            // workout items.
            if (collectionViewModels.isEmpty() || collectionViewModels.all { it.workoutItems.isEmpty() }) {
                updateEmptyState()
            } else {
                view.hideLoader()
                view.showWorkoutsHeader()
                view.showContent()
                view.showWorkoutList()

                // Merge the loaded collections into the shown ones: update, remove emptied, add new
                for (collection in collectionViewModels) {
                    var isExisting = false
                    // Iterates a copy so that removeAt inside the loop does not disturb the
                    // iteration.
                    for (existing in this.collectionViewModels.toList()) {
                        if (existing.title == collection.title) {
                            if (collection.workoutItems.isEmpty()) {
                                // The position is taken from the title match before removal, and
                                // the same index is then removed from the mirror list.
                                collection.viewPosition = indexOfCollection(collection)
                                view.removeCollection(collection)
                                this.collectionViewModels.removeAt(collection.viewPosition)
                            } else {
                                collection.viewPosition = indexOfCollection(collection)
                                view.updateCollection(collection)
                            }
                            isExisting = true
                        }
                    }
                    if (!isExisting && collection.workoutItems.isNotEmpty()) {
                        // Adding first places the collection at the end, so indexOfCollection
                        // finds it there: with two shown, a new third one gets viewPosition 2
                        // instead of 0.
                        this.collectionViewModels.add(collection)
                        collection.viewPosition = indexOfCollection(collection)
                        view.addCollection(collection)
                    }
                }
            }

        } else {
            val planPreviewListItems = previewInteractor.getWorkoutItems(workoutFilter, true).await()
            if (requestedQuery != workoutFilter.searchQuery) return
            if (planPreviewListItems.isNotEmpty()) {
                view.clearWorkoutList()
                view.showContent()
                view.showWorkoutsContainer()
                view.showWorkouts(planPreviewListItems)
                view.hideLoader()
            } else {
                updateEmptyState()
            }
        }

        // Whatever was loaded, this picks which empty-state variant the view keeps ready; a stale
        // result returns earlier and skips it.
        if (workoutFilter.hasActiveFilters()) {
            view.showFilteredEmptyState()
        } else {
            view.showDefaultEmptyState()
        }
    }

    fun onCreateWorkoutClicked() {
        presenterScope.launch {
            val amountOfWorkouts = workoutInteractor.countWorkouts().await()

            // Pro users may always create; other users only while they own no workouts, so a free
            // user with one workout gets the upgrade prompt.
            val canAccessWorkoutCreation = userDetails.isProUser || amountOfWorkouts < 1
            if (canAccessWorkoutCreation) {
                // Creates a new plan definition, inserts it, then opens the editor on the new
                // workout's local id; the subscription is kept in subscriptions.
                val subscription = workoutInteractor.planDefinitionFactory
                        .createNew()
                        .flatMap(InsertPlanAction())
                        .applySchedulers()
                        .subscribeSafely { workoutId ->
                            navigator.toWorkoutEdit(workoutId.localId!!)
                        }
                subscriptions.add(subscription)
            } else {
                view.showUpgradePrompt()
            }
        }
    }

    /**
     * updateFilters waits until loadWorkouts finishes, including when loadWorkouts returns early
     * for a stale query.
     */
    fun reloadData() {
        presenterScope.launch {
            loadWorkouts()
            updateFilters()
        }
    }

    fun trackFilterApplied(filterName: String, analyticsEvent: AnalyticsEvent) {
        // Builds the comma-joined names of the selected options for the named filter; an unknown
        // name gives null.
        val selectedValues: String? = when (filterName) {
            "duration" -> {
                // Get the name of the selected option, ignoring the option with id 0
                durationOptions.find { it.optionItem.selected && it.uniqueId != 0L }?.name
            }
            "level" -> levelOptions?.filter { it.selected }?.joinToString(",") { it.name }
            "goal" -> goalOptions.filter { it.selected }.joinToString(",") { it.name }
            "equipment" -> equipmentFilterSetup
                    .options.filter { it.isSelected }.joinToString(",") { it.key }
            "creator" -> creatorOptions.filter { it.selected }.joinToString(",") { it.name }
            else -> null
        }

        // Every event carries the filter group "workout" and the filter name; the selected values
        // are only added when non-empty, so clearing a filter logs without CONTENT_ID.
        val parameterBuilder = AnalyticsParameterBuilder()
        parameterBuilder.addParameter(AnalyticsParameterEvent.FILTER, "workout")
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, filterName)
        if (!selectedValues.isNullOrEmpty()) {
            parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, selectedValues)
        }
        analyticsInteractor.trackActionWithParameters(analyticsEvent, parameterBuilder)
    }

    suspend fun setupCreatorFilter() {
        if (::creatorOptions.isInitialized) return

        // The creator filter is only offered once the user owns at least one workout; otherwise an
        // empty list is stored, so later calls still return early.
        val count = workoutInteractor.countWorkouts().await()
        if (count > 0) {
            creatorOptions = listOf(
                    BottomSheetFilterOptionItem(CreatorFilterType.ALL.id, resourceRetriever.getString(velrato.android.coaching.R.string.all), true),
                    BottomSheetFilterOptionItem(CreatorFilterType.CREATED_BY_ME.id, resourceRetriever.getString(velrato.virtuagym.client.android.R.string.created_by_me))
            )
            view.showCreatorFilterBar()
        }
        else {
            creatorOptions = listOf()
        }
    }

    fun startInitialLoad() {
        // Hands the presenter and the current coroutine scope to StartInitialLoad, which does the
        // work inside presenterScope.
        presenterScope.launch { StartInitialLoad(this@WorkoutOverviewPresenter).load(this) }
    }

    fun subscribeToWorkoutEvents() {
        // Preview clicks go to WorkoutPreviewClickHandler and refresh events to
        // WorkoutCreateClickHandler; both subscriptions are kept in subscriptions.
        subscriptions.add(workoutBus.subscribe(WorkoutBus.workoutPreviewBus, WorkoutPreviewClickHandler(this)))
        subscriptions.add(workoutBus.subscribe(WorkoutBus.refreshBus, WorkoutCreateClickHandler(this)))
    }

    /**
     * Returns the callback the view passes to its goal bottom sheet, so each confirmed selection
     * runs applyGoalFilter.
     */
    fun onGoalFilterClicked(): (List<BottomSheetFilterOptionItem>) -> Unit = { applyGoalFilter(it) }

    /**
     * Returns the callback for the level bottom sheet, which runs applyLevelFilter with the
     * sheet's option list.
     */
    fun onLevelFilterClicked(): (List<BottomSheetFilterOptionItem>) -> Unit = { applyLevelFilter(it) }

    /** Only "created by me" narrows the list; "all" clears the creator filter. */
    fun onCreatorFilterClicked(): (List<BottomSheetFilterOptionItem>) -> Unit = { list ->
        creatorOptions = list
        workoutFilter.showOnlyCreatedByMe = list.any { it.selected && it.uniqueId == CreatorFilterType.CREATED_BY_ME.id }
        reloadData()
        trackFilterApplied("creator", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    /** The selected option's range becomes the filter; the "any duration" option has none. */
    fun onDurationFilterClicked(): (List<BottomSheetFilterOptionItem>) -> Unit = {
        val selected = durationOptions.find { it.optionItem.selected }
        workoutFilter.duration = selected?.durationOption as WorkoutQueryBuilder.WorkoutDurationOption?
        reloadData()
        trackFilterApplied("duration", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    companion object
}
