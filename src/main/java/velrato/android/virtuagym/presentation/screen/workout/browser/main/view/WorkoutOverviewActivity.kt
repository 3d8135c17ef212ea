/*
 * Runs a workout browser screen with a search bar, a row of filter buttons, a scrollable stack of
 * workout collection views and a flat filtered workout list. onCreate builds a
 * WorkoutOverviewPresenter by hand from the activity component's providers, sets this activity as
 * the presenter's view and only then starts the initial load. After that the presenter drives the
 * screen through the View methods here: loader, collections, workout lists, empty states and
 * filter button labels. User input goes back the other way, as search text, filter-sheet choices
 * and collection-title taps are written into presenter.workoutFilter and followed by reloadData.
 * Workout event subscriptions live only between onResume and onPause.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.showIn
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.dpToPx
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import com.belvevia.certificatetransparency.updateScrollElevation
import dagger.internal.Preconditions
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController.BecomeProMessageType
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter.SelectionType
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter.CreatorFilterType
import velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionViewModel
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.view.WorkoutCollectionView
import velrato.android.virtuagym.presentation.screen.workout.browser.searchresult.view.WorkoutBigThumbListAdapter
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_workout_overview.*

class WorkoutOverviewActivity : BaseActivity(), WorkoutOverviewPresenter.View {

    // Marked for injection but assigned in onCreate from a hand-built presenter; being lateinit,
    // any access before onCreate assigns it throws UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: WorkoutOverviewPresenter

    // Assigned in onCreate from the component; both become-pro dialogs (hideFilterSheet and
    // showUpgradePrompt) go through it.
    @Inject
    lateinit var becomeProController: BecomeProController

    // Assigned in onCreate; the upgrade listeners use it to open the pro upgrade screen.
    @Inject
    lateinit var navigator: Navigator

    // Created in onCreate and attached to filtered_list; showWorkouts submits new lists to it and
    // clearWorkoutList empties it.
    private lateinit var adapter: WorkoutBigThumbListAdapter

    // Read by onPrepareOptionsMenu to show or hide the add item; starts false, so that item stays
    // hidden until showFilteredEmptyState sets it.
    private var menuVisible = false

    // Lazy, so the intent is read on first access after creation rather than while the object is
    // being constructed and has no intent yet; it is null when the extra is absent.
    private val prefilledSearchQuery by lazy {
        intent.getStringExtra("extra_prefilled_query")
    }

    // One instance reused for every equipment sheet; each tap calls setup again before showIn.
    private val equipmentFilterFragment = FilterEquipmentBottomSheetFragment()
    // Shared by all four option sheets (goal, duration, creator, level), so each setup call
    // replaces the previous title, options and listener.
    private val filterOptionFragment = BottomSheetFilterOptionFragment()

    companion object {
        // Compared with requestCode in onActivityResult; an OK result under this code is passed
        // straight up to this activity's caller.
        private const val REQUEST_CODE_WORKOUT_VIEW = 22
        // Compared with requestCode in onActivityResult; an OK result under this code reloads the
        // data and may open the workout editor.
        private const val REQUEST_CODE_WORKOUT_FORM = 16
    }

    // Every normal close plays a slide-out-to-right transition; onActivityResult calls
    // super.finish directly to skip it and close without animation.
    override fun finish() {
        super.finish()
        overridePendingTransition(
                velrato.android.coaching.R.anim.push_in_from_background_right,
                velrato.android.coaching.R.anim.push_out_to_right
        )
    }

    // Order matters: the layout must be set before the synthetic view references are touched, and
    // presenter.view must be set before startInitialLoad, because the load calls back into the
    // view.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_overview)

        // The concrete component type is needed to reach its provider fields and inject methods;
        // if Injector returns any other type, the cast throws ClassCastException.
        val component = Injector.activityComponent(this) as DaggerFitnessActivityComponent

        // Each collaborator is built here and its own dependencies are filled in from the
        // component before the presenter is used.
        presenter = WorkoutOverviewPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            workoutBus = WorkoutBus()
            userDetails = component.injectUserDetails()
            navigator = component.injectNavigator()
            workoutInteractor = WorkoutInteractor().apply {
                planDefinitionFactory = component.injectPlanDefinitionFactory()
                planDefinitionRepository = component.injectPlanDefinitionRepository()
            }
            analyticsInteractor = component.injectFirebaseAnalyticsInteractor()
            // This filter retrieve interactor is a separate instance from the one nested inside
            // workoutDurationFilterInteractor below.
            filterRetrieveInteractor = WorkoutFilterRetrieveInteractor().apply {
                planDefinitionRepository = component.injectPlanDefinitionRepository()
            }
            collectionInteractor = WorkoutCollectionRetrieveInteractor().apply {
                goalRetrieveInteractor = component.injectGoalRetrieveInteractor()
                interactor = component.injectWorkoutPreviewRetrieveInteractor()
                // checkNotNull throws NullPointerException with this message if the component
                // yields null, so a missing resource retriever fails while the screen is being
                // created rather than later.
                resourceRetriever = Preconditions.checkNotNull(
                        component.applicationComponent.resourceRetriever(),
                        "Cannot return null from a non-@Nullable component method"
                )
                clubFeatures = component.injectClubFeatures()
            }
            previewInteractor = component.injectWorkoutPreviewRetrieveInteractor()
            // The equipment repository needs a Context from the component in addition to the plan
            // definition repository.
            equipmentItemRepository = WorkoutFilterEquipmentItemRepository().apply {
                context = component.contextProvider.get()
                planDefinitionRepository = component.injectPlanDefinitionRepository()
            }
            component.injectClubFeatures()
            component.injectUserDetails()
            ClubSubscribedContentRepository().apply {
                val contentMapper = ClubSubscribedContentMapper()
                component.injectUserDetails()
                mapper = contentMapper
                userDetails = component.injectUserDetails()
            }
            goalRetrieveInteractor = component.injectGoalRetrieveInteractor()
            resourceRetriever = Preconditions.checkNotNull(
                    component.applicationComponent.resourceRetriever(),
                    "Cannot return null from a non-@Nullable component method"
            )
            // The duration filter interactor gets its own resource retriever and its own
            // WorkoutFilterRetrieveInteractor.
            workoutDurationFilterInteractor = WorkoutDurationFilterInteractor().apply {
                resourceRetriever = Preconditions.checkNotNull(
                        component.applicationComponent.resourceRetriever(),
                        "Cannot return null from a non-@Nullable component method"
                )
                filterRetrieveInteractor = WorkoutFilterRetrieveInteractor().apply {
                    planDefinitionRepository = component.injectPlanDefinitionRepository()
                }
            }
            clubFeatures = component.injectClubFeatures()
        }

        component.injectDialogFactory()
        // Assigned here by hand, like the presenter, from the component's inject method.
        becomeProController = component.injectBecomeProController()
        Preconditions.checkNotNull(
                component.createImageLoader(),
                "Cannot return null from a non-@Nullable component method"
        )
        navigator = component.injectNavigator()

        component.injectUserDetails()

        // The toolbar becomes the support action bar with a back arrow; status-bar padding keeps
        // its content below the status bar, which the transparent system UI set just after lets
        // the layout reach.
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.addStatusBarPadding()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // Gives the navigation bar a half-transparent white color applied against
        // screen_container.
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        search_bar.initialize()
        search_bar.setHint(R.string.search_workouts)
        // Every query change, including a null query, is written into the presenter's filter and
        // triggers a full reload.
        search_bar.setListener(object : FixedSearchBar.Listener {
            override fun onQueryChanged(searchQuery: String?) {
                presenter.workoutFilter.searchQuery = searchQuery
                presenter.reloadData()
            }
        })

        collection_view.enableFitsSystemWindows()

        // A vertical list that is not reversed, so the first workout sits at the top.
        filtered_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The spacing dimension is truncated to whole pixels for the item decoration.
        val verticalSpacing = resources.getDimension(velrato.android.coaching.R.dimen.workout_big_thumb_vertical_spacing).toInt()
        filtered_list.addItemDecoration(VerticalSpaceItemDecoration(verticalSpacing))
        // Both the toolbar and the filter bar gain elevation as the filtered list scrolls.
        filtered_list.elevateToolbarOnListScroll(toolbar)
        filtered_list.elevateToolbarOnListScroll(filter_bar)
        // When the user starts dragging the list, the call goes through presenter.view to
        // showRetryOption, which here only dismisses the search keyboard.
        filtered_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    presenter.view.showRetryOption()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        adapter = WorkoutBigThumbListAdapter()
        filtered_list.adapter = adapter
        filtered_list.enableFitsSystemWindows()

        // Must come before startInitialLoad, so that view callbacks made during the initial load
        // reach this activity.
        presenter.view = this
        presenter.startInitialLoad()
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are made on each resume and cleared on each pause, so workout events are
        // handled only while the screen is in the foreground.
        presenter.subscribeToWorkoutEvents()
        // Logged on every resume, so returning from another screen records another screen view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_OVERVIEW)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscribe call in onResume; without this, each resume would add another
        // set of subscriptions on top of the old ones.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The add menu is inflated straight into the toolbar; whether its add item shows is
        // decided in onPrepareOptionsMenu.
        toolbar.inflateMenu(R.menu.menu_add)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Null-safe on both the menu and the item; invalidateOptionsMenu in the empty-state
        // methods runs this again with the new menuVisible value.
        menu?.findItem(androidx.appcompat.R.id.add)?.isVisible = menuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item is handled here and consumed by returning true; all other items, such
        // as the back arrow, go to the base class.
        if (item.itemId == androidx.appcompat.R.id.add) {
            presenter.onCreateWorkoutClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK is acted on; any other result code under either request code is
            // ignored.
            REQUEST_CODE_WORKOUT_VIEW -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The result and its data are passed through to this activity's caller, and
                    // the activity then closes with no transition by skipping the animation in the
                    // overridden finish.
                    setResult(resultCode, data)
                    super.finish()
                    overridePendingTransition(0, 0)
                }
            }
            REQUEST_CODE_WORKOUT_FORM -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The saved workout shows in its collections ("Created by me").
                    presenter.reloadData()
                    // No editor opens when there is no data or when the form reports a deletion.
                    if (data != null && !data.hasExtra("extra_workout_deleted")) {
                        // The form must supply this extra in every other case, because casting a
                        // missing or differently typed extra to this non-null type throws.
                        val constructionParameters = data.getSerializableExtra("extra_construction_parameters")
                                as WorkoutEditorConstructionParameters

                        with(constructionParameters) {
                            // The saved day is passed on as a Timestamp built from startDayMillis,
                            // together with the plan's local id.
                            presenter.navigator.startWorkoutEditor(
                                    planDefinitionLocalId,
                                    Timestamp.FACTORY.fromMillis(this.startDayMillis)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun showLoader() {
        loader.visible()
    }

    override fun hideLoader() {
        loader.gone()
    }

    // Dismissing the search keyboard is the only effect; it runs whenever the user drags the
    // filtered list or scrolls the collection view.
    override fun showRetryOption() {
        search_bar.dismissKeyboard()
    }

    // Hides the collection stack as well, so only the filtered list area stays in use.
    override fun clearWorkoutList() {
        collection_view.gone()
        adapter.submitList(null) // an earlier search's workouts are not left under the next one's result
    }

    override fun showWorkoutsContainer() {
        filtered_list.visible()
    }

    // Shows the become-pro dialog with the WORKOUT_VIEW message; choosing to upgrade opens the pro
    // upgrade screen with that message type's translation.
    override fun hideFilterSheet() {
        becomeProController.showBecomeProDialog(
                BecomeProMessageType.WORKOUT_VIEW,
                object : BecomeProController.Listener {
                    override fun onUpgradeRequested(messageType: BecomeProMessageType) {
                        navigator.showProUpgrade(messageType.translation)
                    }
                })
    }

    // Same dialog as hideFilterSheet, but with the WORKOUT_CREATE message type.
    override fun showUpgradePrompt() {
        becomeProController.showBecomeProDialog(
                BecomeProController.BecomeProMessageType.WORKOUT_CREATE,
                object : BecomeProController.Listener {
                    override fun onUpgradeRequested(messageType: BecomeProMessageType) {
                        navigator.showProUpgrade(messageType.translation)
                    }
                })
    }

    // Opens a single-choice sheet titled with R.string.filter; the creator button uses it.
    override fun showLevelOptions(options: List<BottomSheetFilterOptionItem>, onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter, SelectionType.SINGLE, options, onFilterChanged)
    }

    // Opens a multiple-choice sheet with the filter_level title; the difficulty button uses it.
    override fun showFilterOptions(options: List<BottomSheetFilterOptionItem>, onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter_level, SelectionType.MULTIPLE, options, onFilterChanged)
    }

    // Hides the add menu item by clearing the flag and rebuilding the options menu.
    override fun showDefaultEmptyState() {
        menuVisible = false
        invalidateOptionsMenu()
    }

    // Shows the add menu item by setting the flag and rebuilding the options menu.
    override fun showFilteredEmptyState() {
        menuVisible = true
        invalidateOptionsMenu()
    }

    // Opens a multiple-choice sheet with the filter_goal title; the goal button uses it.
    override fun showCreatorOptions(options: List<BottomSheetFilterOptionItem>, onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter_goal, SelectionType.MULTIPLE, options, onFilterChanged)
    }

    // Opens a single-choice sheet with the filter_duration title; the duration button uses it.
    override fun showGoalOptions(options: List<BottomSheetFilterOptionItem>, onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter_duration, SelectionType.SINGLE, options, onFilterChanged)
    }

    private fun showFilterOptionSheet(
            titleResId: Int,
            selectionType: SelectionType,
            options: List<BottomSheetFilterOptionItem>,
            onFilterChanged: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        filterOptionFragment.setup(resources.getString(titleResId), selectionType, options, object : BottomSheetFilterOptionFragment.Listener {
            override fun onOptionsSelected(options: List<BottomSheetFilterOptionItem>) {
                // The sheet is dismissed before the presenter's callback runs, so any reload or
                // view change the callback causes happens with the sheet already closed.
                filterOptionFragment.dismiss()
                onFilterChanged(options)
            }
        })
        filterOptionFragment.showIn(screen_container)
    }

    // The new view is inserted at viewPosition, which must lie between 0 and the current child
    // count; otherwise addView throws IndexOutOfBoundsException.
    override fun addCollection(workoutCollection: WorkoutCollectionViewModel) {
        val collectionView = WorkoutCollectionView(this)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        workout_collections.addView(collectionView, workoutCollection.viewPosition, layoutParams)

        collectionView.setWorkoutListItems(workoutCollection.workoutItems)
        collectionView.setCollectionTitle(workoutCollection.title)
        // A title tap replaces the whole filter, keeping only the created-by-me flag and the
        // collection's goals; every other field, such as the search query or equipment, takes the
        // WorkoutFilter constructor defaults.
        collectionView.titleClickListener = View.OnClickListener {
            val filter = WorkoutFilter(
                    showOnlyCreatedByMe = workoutCollection.isCreatedByMe,
                    goals = workoutCollection.goals
            )
            presenter.workoutFilter = filter

            //update the filter bar
            presenter.creatorOptions.forEach {
                // A creator option is selected only when it is the CREATED_BY_ME option and the
                // flag is set; for a collection with isCreatedByMe false, every creator option is
                // deselected.
                it.isSelected = (it.uniqueId == CreatorFilterType.CREATED_BY_ME.id) && filter.showOnlyCreatedByMe
            }
            presenter.goalOptions.forEach {
                // A goal option is selected when any of the collection's goals has a matching id.
                it.isSelected = filter.goals.any { goal ->
                    goal.goalId == it.uniqueId
                }
            }
            presenter.reloadData()
        }

        // This must run after titleClickListener is assigned, because the show-all action reuses
        // that listener.
        updateCollectionButtons(workoutCollection, collectionView)
    }

    override fun updateCollection(workoutCollection: WorkoutCollectionViewModel) {
        // The collection is looked up by its position; the cast throws if that index is empty or
        // holds another kind of view, so positions must match the order of addCollection and
        // removeCollection calls.
        val collectionView = workout_collections.getChildAt(workoutCollection.viewPosition) as WorkoutCollectionView
        collectionView.setWorkoutListItems(workoutCollection.workoutItems)
        updateCollectionButtons(workoutCollection, collectionView)
    }

    private fun updateCollectionButtons(workoutCollection: WorkoutCollectionViewModel, collectionView: WorkoutCollectionView) {
        if (workoutCollection.showShowAllButton) {
            // Show-all does exactly what a title tap does, narrowing the filter to this
            // collection.
            collectionView.showTopActionRes(velrato.android.coaching.R.string.show_all, collectionView.titleClickListener)
        } else {
            collectionView.hideTopAction()
        }
    }

    override fun removeCollection(workoutCollection: WorkoutCollectionViewModel) {
        // Every later child moves down one index, and updateCollection and removeCollection both
        // look views up by viewPosition.
        workout_collections.removeViewAt(workoutCollection.viewPosition)
    }

    override fun showEmptyState() {
        no_content_view.setIconAndText(velrato.android.coaching.R.drawable.ic_workouts_icon, R.string.no_workout_for_display)
        no_content_view.visibility = View.VISIBLE
    }

    // Only the empty-state view is hidden; the lists keep whatever visibility they already had.
    override fun showContent() {
        no_content_view.gone()
    }

    override fun showGoalFilterVisible() {
        goal_filter_button.visible()
        // Each tap calls onGoalFilterClicked again to get the callback for that sheet, then
        // records a goal filter tap.
        goal_filter_button.setOnClick {
            presenter.view.showCreatorOptions(
                    presenter.goalOptions,
                    presenter.onGoalFilterClicked()
            )
            presenter.trackFilterApplied("goal", AnalyticsEvent.ACTION_FILTER_TAP)
        }
        goal_filter_button.deselect()
    }

    override fun showWorkouts(items: List<WorkoutPreviewListItem>) {
        adapter.submitList(items)
    }

    override fun setSelectedGoals(goals: List<Goal>) {
        // Example labels: no goals gives the "all" text with the button deselected, one goal shows
        // that goal's name, and three goals show "3" followed by the goals string.
        when (goals.size) {
            0 -> {
                goal_filter_button.deselect()
                goal_filter_button.setText(R.string.plan_goal_0_all)
            }
            1 -> {
                goal_filter_button.select()
                goal_filter_button.setText(goals.first().goalName)
            }
            else -> {
                goal_filter_button.select()
                goal_filter_button.setText("${goals.size} ${resources.getString(R.string.goals)}")
            }
        }
    }

    override fun setSelectedDifficulties(difficulty: List<Difficulty>) {
        // Works like the goal labels, except that a single difficulty shows the text of its
        // titleResId.
        when (difficulty.size) {
            0 -> {
                difficulty_filter_button.deselect()
                difficulty_filter_button.setText(R.string.level_all)
            }
            1 -> {
                difficulty_filter_button.select()
                difficulty_filter_button.setText(resources.getString(difficulty.first().titleResId))
            }
            else -> {
                difficulty_filter_button.select()
                difficulty_filter_button.setText("${difficulty.size} ${resources.getString(R.string.levels)}")
            }
        }
    }

    override fun setSelectedDuration(item: BottomSheetDurationFilterOptionItem?) {
        // Both a null item and an item without a durationOption count as any duration.
        if (item?.durationOption == null) {
            duration_filter_button.deselect()
            duration_filter_button.setText(R.string.any_duration)
        } else {
            duration_filter_button.select()
            duration_filter_button.setText(item.name)
        }
    }

    override fun showCreatorFilterBar() {
        creator_filter_button.visible()
        // The creator button opens a single-choice sheet through showLevelOptions, listing the
        // presenter's creatorOptions.
        creator_filter_button.setOnClick {
            presenter.view.showLevelOptions(
                    presenter.creatorOptions,
                    presenter.onCreatorFilterClicked()
            )
            presenter.trackFilterApplied("creator", AnalyticsEvent.ACTION_FILTER_TAP)
        }
        creator_filter_button.deselect()
    }

    override fun setFavoritesChecked(checked: Boolean) {
        // Checked means the created-by-me filter is active and is shown on the creator button.
        if (checked) {
            creator_filter_button.select()
            creator_filter_button.setText(R.string.created_by_me)
        } else {
            creator_filter_button.deselect()
            creator_filter_button.setText(R.string.creator)
        }
    }

    override fun showDurationFilter() {
        duration_filter_button.visible()
        duration_filter_button.setOnClick {
            // Duration options are mapped to their option items each time the sheet opens, and the
            // sheet is shown through showGoalOptions.
            presenter.view.showGoalOptions(
                    presenter.durationOptions.map { it.optionItem },
                    presenter.onDurationFilterClicked()
            )
            presenter.trackFilterApplied("duration", AnalyticsEvent.ACTION_FILTER_TAP)
        }
        duration_filter_button.deselect()
    }

    override fun initEquipmentFilter() {
        equipment_filter_button.visible()
        equipment_filter_button.setOnClick {
            // The presenter's current setup is reopened, so the sheet shows the last applied
            // selections.
            presenter.view.setEquipmentFilterSetup(presenter.equipmentFilterSetup)
            presenter.trackFilterApplied("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
        }
        equipment_filter_button.deselect()
    }

    override fun hideFilterOptions() {
        difficulty_filter_button.visible()
        difficulty_filter_button.setOnClick {
            presenter.view.showFilterOptions(
                    presenter.levelOptions!!,
                    presenter.onLevelFilterClicked()
            )
            presenter.trackFilterApplied("level", AnalyticsEvent.ACTION_FILTER_TAP)
        }
        difficulty_filter_button.deselect()
    }

    override fun refreshFilterViews() {
        filter_button_container.visible()
        val filterButtons: List<BrandAwareFilterButton> = listOf(
                goal_filter_button,
                duration_filter_button,
                equipment_filter_button,
                difficulty_filter_button,
                creator_filter_button
        )
        // bringChildToFront moves a child to the end of the container's child order; this first
        // pass places the five buttons in the listed order.
        filterButtons.forEach {
            filter_button_container.bringChildToFront(it)
        }
        // The second pass moves the unselected buttons to the end again, so selected ones come
        // first; with only equipment selected the order becomes equipment, goal, duration,
        // difficulty, creator.
        filterButtons.forEach {
            if (!it.isFilterSelected) {
                filter_button_container.bringChildToFront(it)
            }
        }
        // Scrolling back to the start keeps the selected buttons, which are now first, in view.
        filter_bar.scrollTo(0, 0)
    }

    override fun setEquipmentFilterSetup(setup: EquipmentFilterSetup) {
        equipmentFilterFragment.setup(setup, object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onFilterApplied(setup: EquipmentFilterSetup) {
                // all options selected is stored as no selection
                if (setup.options.all { it.isSelected }) {
                    setup.options.forEach { it.isSelected = false }
                }
                // Stored back on the presenter, so the next tap on the equipment button reopens
                // the sheet with these selections.
                presenter.equipmentFilterSetup = setup
                // The equipment filter takes the selected options after the all-selected reset
                // above, then the data reloads and an apply event is tracked.
                presenter.workoutFilter.includeEquipment = setup.getSelectedOptions()
                presenter.reloadData()
                presenter.trackFilterApplied("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        })
        equipmentFilterFragment.showIn(screen_container)
    }

    override fun showSelectedEquipment(equipmentNames: Set<String>) {
        // Example labels: none selected shows the all-equipment text deselected, one shows its
        // name, and three show the equipment string followed by ": 3".
        when (equipmentNames.size) {
            0 -> {
                equipment_filter_button.deselect()
                equipment_filter_button.setText(R.string.filter_option_all_equipment)
            }
            1 -> {
                equipment_filter_button.select()
                equipment_filter_button.setText(equipmentNames.first())
            }
            else -> {
                equipment_filter_button.select()
                equipment_filter_button.setText("${resources.getString(R.string.equipment)}: ${equipmentNames.size}")
            }
        }
    }

    override fun showWorkoutsHeader() {
        collection_view.visible()

        // Each call replaces any earlier scroll listener; on every scroll change both bars update
        // their elevation from scrollY and the search keyboard is dismissed.
        collection_view.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            collection_view.context?.let {
                toolbar.updateScrollElevation(scrollY, it)
                filter_bar.updateScrollElevation(scrollY, it)
            }
            presenter.view.showRetryOption()
        }
    }

    override fun showWorkoutList() {
        filtered_list.visible()
    }

    override fun setCreateButtonVisible(visible: Boolean) {
        // When the button should be hidden, its title is passed as null; the click action still
        // calls onCreateWorkoutClicked.
        val callToActionTitle = when {
            visible -> getString(R.string.button_create_workout)
            else -> null
        }
        no_content_view.setContentWithButton(
                velrato.android.coaching.R.drawable.ic_no_search_results,
                getString(R.string.no_workouts_for_filters),
                callToActionTitle,
                { presenter.onCreateWorkoutClicked() }
        )

        // The icon is set to a 48dp square converted to pixels for this screen's density, and the
        // layout is refreshed before the view is shown.
        val iconSize = dpToPx(48, this)

        no_content_view.setImageSize(iconSize, iconSize)
        no_content_view.updateLayout()
        no_content_view.visibility = View.VISIBLE
    }

    override fun setSearchQuery(searchQuery: String) {
        // Posted to the search bar's message queue, so the text is set after the current pass
        // rather than at once.
        search_bar.post {
            search_bar.setText(searchQuery)
        }
    }

    // Returns the query from the launching intent, or null if there was none.
    override fun getSearchQuery() = prefilledSearchQuery

    // Reads the long extra named extra_selected_date and falls back to the current time in
    // milliseconds when the intent lacks it.
    override fun getSelectedCreatorId() = intent.getLongExtra("extra_selected_date", System.currentTimeMillis())

}
