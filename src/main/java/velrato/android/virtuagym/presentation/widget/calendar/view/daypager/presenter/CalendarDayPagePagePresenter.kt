/*
 * Drives one page of a calendar day pager. It loads the day's list items through the interactor
 * and compares them with the previous list in `items`, so it can scroll to a removed entry or
 * animate an entry that moved down instead of redrawing. It also runs the mark-done, copy, move
 * and delete actions for `selectedItem` through the activity repositories and reports the outcome
 * through `View.showMessage`. `view` must be assigned before `loadItems` runs, and `selectedItem`
 * must be assigned before any action method runs. Each async step is launched in `presenterScope`.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter

import com.belvevia.certificatetransparency.await
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.features.common.R
import velrato.android.ui.activity.domain.model.activity.CopyActivities
import velrato.android.ui.activity.domain.model.activity.MoveActivities
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoOnDemandItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.model.CalendarDayPageInteractor
import velrato.android.virtuagym.presentation.widget.calendar.view.filter.CalendarActionsOptionItem
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Dependencies are field-injected, so they are only usable after the injector has filled this
 * instance, not right after the constructor runs.
 */
class CalendarDayPagePagePresenter @Inject constructor() : Presenter() {

    @Inject internal lateinit var interactor: CalendarDayPageInteractor
    @Inject internal lateinit var diaryItemClickInteractor: DiaryItemClickInteractor
    @Inject internal lateinit var activityDataMapper: ActivityDataMapper
    @Inject internal lateinit var confirmationTextFactory: ConfirmationTextFactory
    @Inject internal lateinit var userDetails: UserDetails
    @Inject internal lateinit var activityRepository: ActivityRepository
    @Inject internal lateinit var deletePlanInstanceInteractor: DeletePlanInstanceInteractor
    @Inject internal lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Read inside coroutines for the date and for every UI update, so it must be set before
     * `loadItems` or any action runs, or Kotlin throws `UninitializedPropertyAccessException`.
     */
    lateinit var view: View

    lateinit var deleteTrainingOption: DeleteTrainingOption
    /**
     * Holds the list item an action applies to. `deleteActivityCount`, `loadActivities` and the
     * delete methods branch on its runtime type.
     */
    lateinit var selectedItem: ListItem
    var deleteTrainingOptions: MutableList<DeleteTrainingOption> = mutableListOf()
    /**
     * The last list that was loaded. `loadItems` compares the next load against it to choose
     * between scrolling, animating and a plain refresh.
     */
    var items: MutableList<ListItem> = mutableListOf()

    interface View {
        val date: Timestamp
        fun showLoading()
        fun setItems(listItems: List<ListItem>)
        fun animateItemMove(item: ListItem, fromPosition: Int, toPosition: Int)
        fun hideProgress()
        fun showEmptyState()
        fun hideEmptyState()
        fun showItemCount(itemCount: Int)
        fun showEmptyDayMessage(currentDatePage: Timestamp)
        fun showActionsDialog(options: List<CalendarActionsOptionItem>, item: ListItem)
        fun performAction(action: CalendarActionsOptionItem)
        fun showMessage(message: String)
        fun scrollToPosition(itemPosition: Int)
        fun setSelectedPositions(list: List<Int>)
        fun getTimestamp(): Timestamp
        fun onNoContentActionClicked()
        fun onConfirmationRequested(confirmationText: String)
        fun showDeleteConfirmation(confirmationTextRes: Int)
        fun showDeleteOptions(optionResIds: List<Int>)
        fun removeItemAt(position: Int)
        fun moveItem(item: ListItem, oldPosition: Int, newPosition: Int)
        fun showActionsSheet(actions: List<CalendarActionsOptionItem>, item: ListItem)
        fun showDatePicker(action: CalendarActionsOptionItem)
        fun hideList()
        fun showList()
        fun hideNoContentView()
        fun showNoContentView(day: Timestamp)
    }

    /**
     * `diaryModifiedActivitiesData` is passed on so freshly added or changed entries can be
     * flagged. It picks one of three update paths: the list shrank, the list already had items, or
     * this is the first load.
     */
    fun loadItems(diaryModifiedActivitiesData: DiaryModifiedActivitiesData? = null) {
        presenterScope.launch {
            val timestamp = view.date
            val newItems = interactor.retrieveItemsOfDay(timestamp)

            if (newItems.isNotEmpty()) {
                // Shrinking case. For example, 5 old items and 4 new ones means the view scrolls
                // to the first old item whose `stableId` is missing from the new list.
                if (items.size > newItems.size) {
                    // Scroll to first item that has been removed.
                    val itemPositionToScrollTo = items.indexOfFirst { oldItem ->
                        // Doesn't exist in new list
                        newItems.none { it.stableId == oldItem.stableId }
                    }

                    // `indexOfFirst` returns -1 when every old `stableId` still appears in the new
                    // list, for example when only duplicates were dropped. In that case no scroll
                    // is done.
                    val scrollPerformed = itemPositionToScrollTo >= 0
                    if (scrollPerformed) {
                        view.scrollToPosition(itemPositionToScrollTo)
                    }

                    items = newItems.toMutableList()
                    // With `scrollPerformed` true, `setItemsAndHandleResult` skips
                    // `view.setItems`, so only the scroll reaches the view on this path.
                    setItemsAndHandleResult(
                        false,
                        scrollPerformed,
                        list = newItems,
                        diaryModifiedActivitiesData = diaryModifiedActivitiesData
                    )
                } else if (items.isNotEmpty()) {
                    // Is to check if single activities item need to be show below
                    // newly added plan workout items.
                    var scrollPerformed = false
                    // Set by both `when` branches below whenever a move animation is requested.
                    // When true, the full list is not pushed to the view.
                    var singleActivitiesAnimated = false
                    newItems.forEachIndexed { indexOfNewItem, newItem ->
                        when (newItem) {
                            is DiarySingleActivitiesItem -> {
                                // A single-activities entry is matched by type alone, not by id,
                                // so only the first such item in the old list is compared.
                                val itemPositionToMoveTo = items.indexOfFirst { it is DiarySingleActivitiesItem }
                                if (itemPositionToMoveTo >= 0) {
                                    val currentSingleActivitiesItem = items[itemPositionToMoveTo] as DiarySingleActivitiesItem
                                    // Animates only when the entry became completed and now sits
                                    // lower. Example: old index 0 not completed, new index 2
                                    // completed gives `animateItemMove(newItem, 0, 2)`.
                                    if (newItem.isCompleted
                                        && indexOfNewItem > itemPositionToMoveTo
                                        && !currentSingleActivitiesItem.isCompleted
                                    ) {
                                        view.animateItemMove(newItem, itemPositionToMoveTo, indexOfNewItem)
                                        singleActivitiesAnimated = true
                                    }
                                }
                            }
                            is DiaryWorkoutItem -> {
                                // Workout entries are matched by `stableId`, so each plan item is
                                // compared with its own previous position.
                                val itemPositionToMoveTo = items.indexOfFirst { oldItem ->
                                    oldItem is DiaryWorkoutItem && oldItem.stableId == newItem.stableId
                                }
                                if (itemPositionToMoveTo >= 0) {
                                    val currentPlanItem = items[itemPositionToMoveTo] as DiaryWorkoutItem
                                    if (newItem.isAvailable
                                        && indexOfNewItem > itemPositionToMoveTo
                                        && !currentPlanItem.isAvailable
                                    ) {
                                        view.animateItemMove(newItem, itemPositionToMoveTo, indexOfNewItem)
                                        // This branch reuses the same flag, so a workout move also
                                        // suppresses the full list refresh.
                                        singleActivitiesAnimated = true
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }

                    items = newItems.toMutableList()
                    setItemsAndHandleResult(
                        singleActivitiesAnimated,
                        scrollPerformed,
                        list = newItems,
                        diaryModifiedActivitiesData = diaryModifiedActivitiesData
                    )
                } else {
                    // Previous list was empty, so nothing is compared. `setItemsAndHandleResult`
                    // stores the list into `items` itself.
                    setItemsAndHandleResult(
                        false,
                        false,
                        list = newItems,
                        diaryModifiedActivitiesData = diaryModifiedActivitiesData
                    )
                }
            } else {
                // `items` is left as it was when the day has no entries.
                view.showEmptyState()
                view.showEmptyDayMessage(timestamp)
            }
        }
    }

    /**
     * Marks the modified items and shows the new list, unless an item was animated or the list was scrolled.
     */
    private fun setItemsAndHandleResult(
        singleActivitiesAnimated: Boolean,
        scrollPerformed: Boolean,
        list: List<ListItem>,
        diaryModifiedActivitiesData: DiaryModifiedActivitiesData?
    ) {
        // Both flags false means neither a scroll nor an animation already updated the view, so
        // the full list is applied here.
        if (!singleActivitiesAnimated && !scrollPerformed) {
            if (diaryModifiedActivitiesData != null) {

                // Only items whose `viewType` equals the modified data's `diaryViewType` are
                // checked. Items of other kinds keep their flags unchanged.
                list.forEach { item ->
                    if (item.viewType == diaryModifiedActivitiesData.diaryViewType) {
                        when (item) {
                            is DiarySingleActivitiesItem -> {
                                if (item.timestamp.isSameDay(diaryModifiedActivitiesData.timestamp)) {
                                    // Example: the item holds 3 activities and the modified data
                                    // reports 3. Then `isNewAdded` is true and `hasUpdatedData` is
                                    // false. Any other count flags the entry as updated instead.
                                    item.isNewAdded = item.amountOfActivities == diaryModifiedActivitiesData.amountOfActivities
                                    item.hasUpdatedData = !(item.isNewAdded)
                                }
                            }
                            is DiaryEventItem -> item.isNewAdded = item.eventId == diaryModifiedActivitiesData.eventId
                            is DiaryWorkoutItem -> item.isNewAdded = item.planInstanceLocalId == diaryModifiedActivitiesData.planInstanceLocalId
                        }
                    }
                }
            }
            items = list.toMutableList()
            view.hideEmptyState()
            view.hideProgress()
            view.setItems(list)
        }
    }

    /**
     * `loadActivities` returns null unless `selectedItem` is a workout or single-activities item.
     * Then nothing is marked, but the message is still shown.
     */
    fun onMarkAsDoneClicked() {
        presenterScope.launch {
            val activities = loadActivities()

            activities?.forEach { activity ->
                if (!activity.isDone) {
                    // One analytics event is sent per activity actually switched to done.
                    // Activities already done are skipped entirely.
                    val activityParameter = AnalyticsParameterBuilder()
                    activityParameter.addParameter(AnalyticsParameterEvent.METHOD, "calendar")
                    analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_ACTIVITY_DONE, activityParameter)

                    // Mark activity as done
                    activity.markDone()

                    // Update database
                    activityDataMapper.updateActivity(activity).await()
                }
            }

            // An empty message is sent once all updates have been awaited in sequence.
            view.showMessage("")
        }
    }

    /**
     * Copies the activities behind `selectedItem` to `timestamp`. Activities without a `localId`
     * are dropped by `mapNotNull` and are not counted as failed.
     */
    fun copyItemTo(timestamp: Timestamp) {
        presenterScope.launch {
            loadActivities()?.let { activities ->
                val localIdsToCopy = activities.mapNotNull { it.localId }
                var copied = 0
                // The failure count starts at the selected item's external activity count, so
                // those entries are always reported as not copied.
                var failed = deleteActivityCount

                sendAnalyticsEvent(AnalyticsEvent.ACTION_ACTIVITY_DUPLICATE)

                CopyActivities(localIdsToCopy, timestamp).copyActivitiesToNextOrder()
                    .map {
                        copied = it
                        // Example: 4 ids, 3 copied and 2 external activities gives `failed = 2 +
                        // (4 - 3) = 3`, which selects the failure text.
                        failed += (localIdsToCopy.size - copied)
                    }
                    .await()

                val message = if (failed > 0) {
                    // `failed` is passed twice: once to pick the plural form and once as the
                    // format argument.
                    confirmationTextFactory.resourceRetriever.getQuantityString(
                        R.plurals.confirmation_activity_copy_failed,
                        failed,
                        failed
                    )
                } else {
                    confirmationTextFactory.describeCopiedActivities(copied, timestamp)
                }
                view.showMessage(message)
            }
        }
    }

    /**
     * Same counting as `copyItemTo`. `failed` starts at the external activity count and adds every
     * id the move did not report as moved.
     */
    fun moveItemTo(timestamp: Timestamp) {
        presenterScope.launch {
            loadActivities()?.let { activities ->
                val localIdsToMove = activities.mapNotNull { it.localId }
                var moved = 0
                var failed = deleteActivityCount

                sendAnalyticsEvent(AnalyticsEvent.ACTION_ACTIVITY_MOVE)

                MoveActivities(localIdsToMove, timestamp).moveToDay()
                    .map {
                        moved = it
                        // Example: 5 ids and 5 moved with no external activities leaves `failed =
                        // 0`, so the success text from `describeMovedActivities` is shown.
                        failed += (localIdsToMove.size - moved)
                    }
                    .await()

                val message = if (failed > 0) {
                    confirmationTextFactory.resourceRetriever.getQuantityString(
                        R.plurals.confirmation_activity_move_failed,
                        failed,
                        failed
                    )
                } else {
                    confirmationTextFactory.describeMovedActivities(moved, timestamp)
                }

                view.showMessage(message)
            }
        }
    }

    /**
     * The `SOURCE` parameter defaults to the home calendar screen. It is switched to the coach
     * client plan screen when the user has coaching features.
     */
    fun sendAnalyticsEvent(event: AnalyticsEvent) {
        var screenName: String = AnalyticsScreen.HOME_CALENDAR.screenName
        // Check if the user is a coach
        if (userDetails.hasCoachingFeatures()) {
            screenName = AnalyticsScreen.COACH_CLIENT_DETAIL_PLAN.screenName
        }
        val builder = AnalyticsParameterBuilder()
        with(builder) {
            addParameter(AnalyticsParameterEvent.SOURCE, screenName)
            analyticsInteractor.trackActionWithParameters(event, builder)
        }
    }

    /**
     * Number of activities on the selected item that count as external. It is 0 for any item type
     * other than workout or single-activities.
     */
    private val deleteActivityCount: Int
        get() {
            val selectedItem = this.selectedItem

            return when (selectedItem) {
                is DiaryWorkoutItem -> {
                    selectedItem.amountOfExternalActivities
                }
                is DiarySingleActivitiesItem -> {
                    selectedItem.amountOfExternalActivities
                }
                else -> {
                    0
                }
            }
        }

    /**
     * Dispatches on the type of `selectedItem`. Any other item type launches nothing and shows no
     * message.
     */
    fun deleteAllActivitiesFromItem() {
        when (selectedItem) {
            is DiaryWorkoutItem -> presenterScope.launch {
                // Explicit cast is needed because `selectedItem` is a mutable property, so Kotlin
                // does not smart-cast it inside the lambda.
                val workoutItem = selectedItem as DiaryWorkoutItem
                deletePlanInstanceInteractor.deletePlanDay(
                    workoutItem.planInstanceLocalId,
                    workoutItem.planInstanceRemoteId,
                    workoutItem.planTotalDays,
                    workoutItem.timestamp
                )
                // The external activity count is reported through the delete-failed text. Zero
                // produces an empty message.
                showDeleteResult(workoutItem.amountOfExternalActivities)
            }
            is DiarySingleActivitiesItem -> presenterScope.launch {
                val singleActivitiesItem = selectedItem as DiarySingleActivitiesItem
                // Each activity is marked deleted and awaited one after another before the result
                // message is shown.
                loadActivities()?.forEach { activity ->
                    activityDataMapper.markActivityDeleted(activity).await()
                }
                showDeleteResult(singleActivitiesItem.amountOfExternalActivities)
            }
            is DiaryVideoOnDemandItem -> presenterScope.launch {
                val videoItem = selectedItem as DiaryVideoOnDemandItem
                // Video entries are looked up by their local activity id rather than through
                // `loadActivities`.
                val activity = activityRepository.findByLocalId(videoItem.videoActivityLocalId)

                // The activity may no longer be in the database
                if (activity == null) {
                    // Nothing to delete, so an empty message is shown.
                    showDeleteResult(0)
                    return@launch
                }

                activityDataMapper.markActivityDeleted(activity).await()

                showDeleteResult(0)
            }
        }
    }

    fun deletePlanFromDayAndFuture(timestamp: Timestamp) {
        // Cast is done before launching, so a non-workout selection fails here rather than inside
        // the coroutine. The captured value is then used after suspension.
        val selectedItem = this.selectedItem as DiaryWorkoutItem
        presenterScope.launch {
            // Deletes from `timestamp` onward, passing the item's `planCurrentDay` and `null` for
            // the third argument.
            deletePlanInstanceInteractor.deletePlanFromDay(
                selectedItem.planInstanceLocalId,
                selectedItem.planInstanceRemoteId,
                null,
                selectedItem.planCurrentDay,
                timestamp
            )
            showDeleteResult(selectedItem.amountOfExternalActivities)
        }
    }

    /**
     * Takes the workout item as a parameter instead of reading `selectedItem`.
     */
    fun deletePlanFromAllDays(diaryWorkoutItem: DiaryWorkoutItem) {
        presenterScope.launch {
            deletePlanInstanceInteractor.deletePlanInstance(
                diaryWorkoutItem.planInstanceLocalId,
                diaryWorkoutItem.planInstanceRemoteId
            )
            showDeleteResult(diaryWorkoutItem.amountOfExternalActivities)
        }
    }

    /**
     * Returns the activities belonging to the selected entry. For a workout, these are its plan
     * instance's activities on that day. For a single-activities item, these are the standalone
     * activities of that day. Both lookups are scoped to the active user, and any other item type
     * gives null.
     */
    private suspend fun loadActivities(): List<Activity>? {
        val selectedItem = this.selectedItem
        return when (selectedItem) {
            is DiaryWorkoutItem -> activityRepository.findPlanInstanceActivities(
                selectedItem.timestamp,
                selectedItem.planInstanceLocalId,
                selectedItem.planInstanceRemoteId,
                userDetails.activeUserId.toLong()
            )
            is DiarySingleActivitiesItem -> activityRepository.findSingleActivitiesOfDay(
                selectedItem.timestamp,
                userDetails.activeUserId.toLong()
            )
            else -> null
        }
    }

    /**
     * A positive count shows the plural delete-failed text. For example, 2 gives that text with 2.
     * Zero or less shows an empty message.
     */
    private fun showDeleteResult(amountToDelete: Int) {
        val message = if (amountToDelete > 0) {
            confirmationTextFactory.resourceRetriever.getQuantityString(
                R.plurals.confirmation_activity_delete_failed,
                amountToDelete,
                amountToDelete
            )
        } else {
            ""
        }

        view.showMessage(message)
    }
}
