/*
 * Shows the recorded history of one activity definition in two linked RecyclerViews: a horizontal
 * graph and a vertical list, where graph item i pairs with list item itemCount - 1 - i. onCreate
 * assembles the presenter's dependencies by hand and then starts loadList. The
 * ActivityHistoryPresenter.View callbacks showDefinition, showGraph and showList choose cardio or
 * strength adapters and a metric dropdown. Each list gets its own ParallelScrollListener, which
 * scrolls the other list to the mirrored position, and bus clicks from either list select the
 * paired item in both. Both adapters are lateinit, so scroll, click and dropdown handling only
 * work once showGraph and showList have both run.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIActivityComponent
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemMapper
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRepository
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRetrieveInteractor
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapterCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapterStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapterCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapterStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import javax.inject.Inject
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class ActivityHistoryActivity : BaseActivity(), ActivityHistoryPresenter.View {
    /**
     * Returns the definition id from the intent extra, or -1 when the extra is absent.
     */
    override fun getDefinitionId(): Long = activityDefinitionRemoteId

    @Inject
    lateinit var presenter: ActivityHistoryPresenter

    @Inject
    lateinit var activityHistoryBus: ActivityHistoryBus

    private lateinit var popupMenu: PopupMenu

    private lateinit var graphAdapter: ActivityHistoryGraphAdapter
    private lateinit var listAdapter: ActivityHistoryListAdapter

    /**
     * Defaults to -1 when the intent lacks the extra; showGraph and showList compare it with each
     * item's activityLocalId to choose the initial selection.
     */
    private val activityLocalId by lazy { intent.getLongExtra("extra_activity_local_id", -1) }
    private val activityDefinitionRemoteId by lazy { intent.getLongExtra("extra_activity_definition_remote_id", -1) }

    /**
     * Holds the bus subscriptions only while the screen is resumed: onResume adds them and onPause
     * clears them, so clicks are not handled in the background.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Maps a dropdown position to a graph metric index: option 0 picks metric 6 and options 1 to 6
     * pick metrics 0 to 5. For example, option 3 gives 2, and any other value falls back to 6.
     */
    private inner class SpinnerOnItemSelectedListenerStrengthUsesWeights : SpinnerOnItemSelectedListener() {
        val firstIndex = 1
        val secondIndex = 2
        val thirdIndex = 3
        val fourthIndex = 4
        val fifthIndex = 5
        val sixthIndex = 6

        override fun applyOption(option: Int) {
            graphAdapter.metricIndex = (when (option) {
                0 -> 6
                firstIndex -> 0
                secondIndex -> 1
                thirdIndex -> 2
                fourthIndex -> 3
                fifthIndex -> 4
                sixthIndex -> 5
                else -> 6
            })
        }
    }

    /**
     * Options 0 to 3 pick metrics 0, 2, 3 and 5, skipping 1 and 4; any other value falls back to
     * 0. The order of the strength filter string array has to follow this mapping.
     */
    private inner class SpinnerOnItemSelectedListenerStrength : SpinnerOnItemSelectedListener() {
        val firstIndex = 1
        val secondIndex = 2
        val thirdIndex = 3

        override fun applyOption(option: Int) {
            graphAdapter.metricIndex = (when (option) {
                0 -> 0
                firstIndex -> 2
                secondIndex -> 3
                thirdIndex -> 5
                else -> 0
            })
        }
    }

    /**
     * Options 0 to 3 pick metrics 0, 2, 1 and 3, so options 1 and 2 are swapped relative to the
     * metric order; unknown options give 0.
     */
    private inner class SpinnerOnItemSelectedListenerCardioHasDistance : SpinnerOnItemSelectedListener() {
        val firstIndex = 1
        val secondIndex = 2
        val thirdIndex = 3

        override fun applyOption(option: Int) {
            graphAdapter.metricIndex = (when (option) {
                0 -> 0
                firstIndex -> 2
                secondIndex -> 1
                thirdIndex -> 3
                else -> 0
            })
        }
    }

    /**
     * Only two options exist here: option 1 picks metric 2 and everything else picks metric 0.
     */
    private inner class SpinnerOnItemSelectedListenerCardio : SpinnerOnItemSelectedListener() {
        val firstIndex = 1

        override fun applyOption(option: Int) {
            graphAdapter.metricIndex = (when (option) {
                0 -> 0
                firstIndex -> 2
                else -> 0
            })
        }
    }

    /**
     * Shared base for the dropdown listeners. Subclasses only translate an option into
     * graphAdapter.metricIndex, and selectOption wraps that translation in the animation and
     * refresh steps.
     */
    private abstract inner class SpinnerOnItemSelectedListener {

        fun selectOption(index: Int) {
            // The flag is raised before the metric changes so that the rebind triggered by
            // notifyDataSetChanged animates to the new metric.
            graphAdapter.animated = true
            applyOption(index)
            graphAdapter.notifyDataSetChanged()

            // Posting to the horizontal list lowers the flag only after the queued UI work has
            // run, so later binds, for example while scrolling, do not animate.
            findViewById<View>(R.id.activity_history_horizontal_list).post {
                graphAdapter.animated = false
            }
        }

        abstract fun applyOption(option: Int)
    }

    /**
     * Keeps the two lists mirrored. activeRecyclerView records the list the user is dragging, so
     * programmatic smooth scrolls of the other list are not echoed back. Each show call creates
     * its own instance, so the state is per list.
     */
    inner class ParallelScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Last position acted on; a new smooth scroll is issued only when the edge position
         * changes, not on every onScrolled pixel step.
         */
        private var lastEdgePosition: Int = -1
        private var activeRecyclerView : RecyclerView? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when(newState) {
                // SCROLL_STATE_SETTLING is not matched, so after a fling the list stays active
                // until it reaches IDLE, and the settling motion keeps driving the other list.
                RecyclerView.SCROLL_STATE_IDLE -> activeRecyclerView = null
                RecyclerView.SCROLL_STATE_DRAGGING -> activeRecyclerView = recyclerView
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The views are looked up on every scroll event, because the listener holds no
            // references to them.
            val horizontal = findViewById<View>(R.id.activity_history_horizontal_list) as RecyclerView
            val vertical = findViewById<View>(R.id.activity_history_vertical_list) as RecyclerView

            val horizontalScrollEvent = recyclerView == horizontal && activeRecyclerView == horizontal
            val verticalScrollEvent = recyclerView == vertical && activeRecyclerView == vertical

            if (horizontalScrollEvent) {
                val hlm = horizontal.layoutManager as LinearLayoutManager
                // A drag toward the start of the graph (dx below -30) while its first item is
                // fully visible sends the vertical list to its last item, the mirrored end.
                if(hlm.findFirstCompletelyVisibleItemPosition() == 0 && dx < -30) {
                    vertical.smoothScrollToPosition(listAdapter.itemCount - 1);
                    return
                }

                // Holds the last completely visible graph position despite its name. For example,
                // with 10 list items and graph position 7, the list scrolls to 10 - 1 - 7 = 2.
                val firstVisibleItemPosition = hlm.findLastCompletelyVisibleItemPosition()
                if (lastEdgePosition != firstVisibleItemPosition) {
                    lastEdgePosition = firstVisibleItemPosition
                    val reversePosition = listAdapter.itemCount - 1 - firstVisibleItemPosition
                    vertical.smoothScrollToPosition(reversePosition)
                }


            } else if (verticalScrollEvent) {
                val vlm = vertical.layoutManager as LinearLayoutManager
                // Mirror of the graph case: a downward drag (dy above 30) while the list's last
                // item is fully visible sends the graph back to position 0.
                if(vlm.findLastCompletelyVisibleItemPosition() == listAdapter.itemCount - 1 && dy > 30) {
                    horizontal.smoothScrollToPosition(0);
                    return
                }

                // Holds the first completely visible list position. For example, with 10 graph
                // items and list position 2, the graph scrolls to 7.
                val lastVisibleItemPosition = vlm.findFirstCompletelyVisibleItemPosition()
                if (lastEdgePosition != lastVisibleItemPosition) {
                    lastEdgePosition = lastVisibleItemPosition
                    val reversePosition = graphAdapter.itemCount - 1 - lastVisibleItemPosition
                    horizontal.smoothScrollToPosition(reversePosition)
                }
            }
        }
    }

    /**
     * Replaces the graph adapter on every call, choosing the cardio or strength variant by
     * definition type, and attaches a new scroll listener to the horizontal list.
     */
    override fun showGraph(definition: ActivityDefinition, items: List<ActivityHistoryGraphItem>) {
        graphAdapter = when (definition.type) {
            Type.CARDIO -> ActivityHistoryGraphAdapterCardio()
            Type.STRENGTH -> ActivityHistoryGraphAdapterStrength()
        }

        val parallelScrollListener = ParallelScrollListener()
        val horizontal = findViewById<View>(R.id.activity_history_horizontal_list) as RecyclerView
        horizontal.addOnScrollListener(parallelScrollListener)
        horizontal.layoutManager = ParallelLinearLayoutManager(this@ActivityHistoryActivity, RecyclerView.HORIZONTAL, false)
        horizontal.adapter = graphAdapter

        // indexOfFirst returns -1 when no history item has this screen's local id.
        val localActivityItemSelected = items.indexOfFirst { it.historyItem.activityLocalId == this.activityLocalId }
        // Selection is set before the items and the refresh, so the first bind already sees it.
        graphAdapter.selectedPosition = localActivityItemSelected
        graphAdapter.items = items
        graphAdapter.notifyDataSetChanged()

        // Without a match the graph jumps to its last item; for example, 20 items give position
        // 19.
        val positionToScrollTo = when (localActivityItemSelected) {
            -1 -> items.size - 1
            else -> localActivityItemSelected
        }

        horizontal.scrollToPosition(positionToScrollTo)
    }

    /**
     * Same pattern as showGraph for the vertical list, with a default vertical
     * ParallelLinearLayoutManager and the selection matched through item.activityLocalId.
     */
    override fun showList(definition: ActivityDefinition, items: List<ActivityHistoryListItem>) {
        listAdapter = when (definition.type) {
            Type.CARDIO -> ActivityHistoryListAdapterCardio()
            Type.STRENGTH -> ActivityHistoryListAdapterStrength()
        }

        val parallelScrollListener = ParallelScrollListener()

        val vertical = findViewById<View>(R.id.activity_history_vertical_list) as RecyclerView
        vertical.addOnScrollListener(parallelScrollListener)
        vertical.layoutManager = ParallelLinearLayoutManager(this@ActivityHistoryActivity)
        vertical.adapter = listAdapter

        val localActivityItemSelected = items.indexOfFirst { it.item.activityLocalId == this.activityLocalId }
        listAdapter.selectedPosition = localActivityItemSelected
        listAdapter.items = items
        listAdapter.notifyDataSetChanged()

        vertical.scrollToPosition(localActivityItemSelected)
    }

    override fun showDefinition(definition: ActivityDefinition) {
        // Chooses the filter string array and the matching listener from the type and its
        // hasDistance or usesWeights flag; each array's order must match its listener's
        // applyOption mapping.
        val (stringArrayId, listener) = when (definition.type) {
            Type.CARDIO -> {
                if (definition.hasDistance) {
                    Pair(R.array.activity_statistics_cardio_has_distance_filters, SpinnerOnItemSelectedListenerCardioHasDistance())
                } else {
                    Pair(R.array.activity_statistics_cardio_filters, SpinnerOnItemSelectedListenerCardio())
                }
            }
            Type.STRENGTH -> {
                if (definition.usesWeights) {
                    Pair(R.array.activity_statistics_strength_uses_weights_filters, SpinnerOnItemSelectedListenerStrengthUsesWeights())
                } else {
                    Pair(R.array.activity_statistics_strength_filters, SpinnerOnItemSelectedListenerStrength())
                }
            }
        }

        // The popup is anchored to the dropdown row and replaces any earlier popup on repeated
        // calls.
        popupMenu = PopupMenu(this, findViewById<View>(R.id.dropdown) as LinearLayout)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            (findViewById<View>(R.id.dropdown_value) as BrandAwareTextView).text = menuItem.title

            val menu = popupMenu.menu
            // Recovers the option index by comparing titles. If two options share a title,
            // selectOption runs for each match and the last one decides the metric.
            for (i in 0..menu.size() - 1) {
                if (menu.getItem(i).title == menuItem.title) {
                    listener.selectOption(i)
                }
            }

            true
        }

        // Menu items are added in array order, so menu position equals the option number passed to
        // applyOption.
        for (option in resources.getStringArray(stringArrayId)) {
            popupMenu.menu.add(option)
        }

        // Applies option 0 up front so the graph metric matches the label shown. This reads
        // graphAdapter, so showGraph must already have run or the lateinit access throws.
        listener.selectOption(0)
        (findViewById<View>(R.id.dropdown_value) as BrandAwareTextView).text = popupMenu.menu.getItem(0).title

        (findViewById<View>(R.id.dropdown) as LinearLayout).setOnClick {
            popupMenu.show()
        }

        (findViewById<View>(R.id.dropdown) as LinearLayout).visible()
    }

    /**
     * The exit transition is set after super.finish so that it replaces the default close
     * animation.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activity_history)

        // The created component is cast to the Dagger implementation so that its providers and
        // applicationComponent can be reached directly.
        val activityComponent = InjectorActivityUI.createComponent(this) as DaggerActivityUIActivityComponent

        // The presenter and its interactor, repository and mapper graph are built by hand here.
        // Every field has to be set before presenter.view is assigned and loadList is launched at
        // the end of onCreate.
        presenter = velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter()
        presenter.lifecycleProvider = activityComponent.lifecycleProvider.get()
        presenter.retrieveInteractor = ActivityHistoryRetrieveInteractor().apply {
            definitionRepository = ActivityDefinitionRepository().apply {
                mapper = ActivityDefinitionMapper();
                mapper.userDetails = activityComponent.createUserDetails()
            }
            activityHistoryRepository = ActivityHistoryRepository().apply {
                userDetails = activityComponent.createUserDetails()
                activityHistoryItemMapper = ActivityHistoryItemMapper().apply {
                    velocityUnit = activityComponent.applicationComponent.velocityUnit()
                    distanceUnit = activityComponent.applicationComponent.distanceUnit()
                    durationFormatter = DurationFormatter().apply { resourceRetriever = activityComponent.applicationComponent.resourceRetriever() }
                }
            }
        }
        presenter.firebaseAnalyticsInteractor = FirebaseAnalyticsInteractor(activityComponent.applicationComponent.context()).apply {
            userDetails = activityComponent.createUserDetails()
            clubFeatures = activityComponent.createClubFeatures()
            goalRetrieveInteractor = GoalRetrieveInteractor().apply {
                resourceRetriever = activityComponent.applicationComponent.resourceRetriever()
                clubGoalRepository = ClubGoalRepository().apply {
                    mapper = ClubGoalMapper().apply { userDetails = activityComponent.createUserDetails() }
                    userDetails = activityComponent.createUserDetails()
                }
                clubFeatures = activityComponent.createClubFeatures()
            }
        }
        // A fresh bus for this screen; onResume subscribes to its click subjects.
        activityHistoryBus = ActivityHistoryBus()

        // Transparent navigation is used together with the inset listener below, which keeps the
        // list's last rows clear of the system bar.
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<View>(R.id.screen_container) as LinearLayout)

        (findViewById<View>(R.id.toolbar) as BrandAwareToolbar).visible()
        setSupportActionBar(findViewById<View>(R.id.toolbar) as BrandAwareToolbar)
        displayBackArrow(findViewById<View>(R.id.toolbar) as BrandAwareToolbar)
        supportActionBar?.title = resources.getString(R.string.history)

        (findViewById<View>(R.id.toolbar) as BrandAwareToolbar).addStatusBarPadding()
        (findViewById<View>(R.id.activity_history_vertical_list) as RecyclerView).elevateToolbarOnListScroll(findViewById<View>(R.id.top_part) as LinearLayout)

        (findViewById<View>(R.id.activity_history_vertical_list) as RecyclerView).setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
            // Adds the bottom system inset to the list's existing padding. For example, padding 16
            // and inset 48 give 64.
            override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
                val horizontalPadding = view.paddingLeft
                val topPadding = view.paddingTop
                val rightPadding = view.paddingRight
                val bottomPadding = view.paddingBottom

                view.setPadding(horizontalPadding, topPadding, rightPadding, bottomPadding + windowInsets.systemWindowInsetBottom)
                // The listener removes itself after the first dispatch, so later inset passes do
                // not keep adding the inset to the padding.
                view.setOnApplyWindowInsetsListener(null)
                return windowInsets
            }
        })

        // The view is attached before loading starts, so results can reach the show callbacks.
        presenter.view = this
        // loadList runs as a coroutine in the presenter's own scope rather than blocking onCreate.
        presenter.presenterScope.launch { presenter.loadList() }
    }

    override fun onPause() {
        super.onPause()

        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Screen tracking runs on every resume, not only on first creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_HISTORY)

        // A graph click at position p selects list position listCount - 1 - p; for example, p = 2
        // with 10 list items gives 7.
        subscriptions.add(activityHistoryBus.subscribe(ActivityHistoryBus.graphItemClickedSubject, Action1<ActivityHistoryGraphItemViewHolder.GraphItemClicked> { graphItem ->
            onActivityStatisticsItemClicked(graphItem.position, listAdapter.itemCount - 1 - graphItem.position)
        }))
        // A list click at position p selects graph position graphCount - 1 - p.
        subscriptions.add(activityHistoryBus.subscribe(ActivityHistoryBus.listItemClickedSubject, Action1<ActivityHistoryListItemViewHolder.ListItemClicked> { listItem ->
            onActivityStatisticsItemClicked(graphAdapter.itemCount - 1 - listItem.position, listItem.position)
        }))
    }

    /**
     * Toggles the selection in both lists. The graph updates at once, while the list selection
     * changes after a delay so the smooth scrolls can run first. The delay is 150 ms when the
     * clicked list index is exactly one above the previous one (4 to 5, or -1 to 0) and 500 ms
     * otherwise.
     */
    private fun onActivityStatisticsItemClicked(graphPosition: Int, listPosition: Int) {
        val previouslySelectedListPosition = listAdapter.selectedPosition
        // shorter delay when the next list item gets selected
        val delay = if ((listPosition - previouslySelectedListPosition) == 1) 150L else 500L

        (findViewById<View>(R.id.activity_history_horizontal_list) as RecyclerView).apply {
            val horizontal = this
            (this@ActivityHistoryActivity.findViewById<View>(R.id.activity_history_vertical_list) as RecyclerView).apply {
                val vertical = this
                // Three cases: nothing selected means select after the delay; the same item
                // clicked again means deselect after the delay; another item means clear now and
                // select the new item after the delay.
                when (previouslySelectedListPosition) {
                    -1 -> {
                        horizontal.smoothScrollToPosition(graphPosition)
                        vertical.smoothScrollToPosition(listPosition)
                        vertical.postDelayed({
                            listAdapter.selectedPosition = listPosition
                            listAdapter.notifyDataSetChanged()
                        }, delay)
                    }
                    listPosition -> {
                        horizontal.smoothScrollToPosition(graphPosition)
                        vertical.smoothScrollToPosition(listPosition)
                        vertical.postDelayed({
                            listAdapter.selectedPosition = -1
                            listAdapter.notifyDataSetChanged()
                        }, delay)
                    }
                    else -> {
                        // Cleared without a refresh; the delayed notifyDataSetChanged redraws both
                        // the old row and the new one.
                        listAdapter.selectedPosition = -1
                        horizontal.smoothScrollToPosition(graphPosition)
                        vertical.smoothScrollToPosition(listPosition)
                        vertical.postDelayed({
                            listAdapter.selectedPosition = listPosition
                            listAdapter.notifyDataSetChanged()
                        }, delay)
                    }
                }
            }
        }


        // The graph uses the same toggle but refreshes only the affected rows with
        // notifyItemChanged; switching items refreshes both the old and the new position.
        val previouslySelectedGraphPosition = graphAdapter.selectedPosition
        when (previouslySelectedGraphPosition) {
            -1 -> {
                graphAdapter.selectedPosition = graphPosition
                graphAdapter.notifyItemChanged(graphPosition)
            }
            graphPosition -> {
                graphAdapter.selectedPosition = -1
                graphAdapter.notifyItemChanged(graphPosition)
            }
            else -> {
                graphAdapter.selectedPosition = graphPosition
                graphAdapter.notifyItemChanged(previouslySelectedGraphPosition)
                graphAdapter.notifyItemChanged(graphPosition)
            }
        }
    }

    companion object
}
