/*
 * Runs the training details screen. loadItems reads a day's activities from ActivityRepository,
 * maps each through ActivityDiaryDayItemMapper together with the row above it, and collapses
 * linked runs into group rows. It then appends a summary button and hands that one list to the
 * view, the select interactor and the selector. Most user actions (menu choices, drags, deletes,
 * FAB additions, editor results) write through the data mapper or an interactor, then set
 * isDataChanged and reload with loadItemsDefaults. Dialog flows keep state between calls: the
 * delete options and chosen option between the three delete steps, and the pending activity lists
 * between a prompt and its OK handler. The view must be assigned before anything else runs, since
 * nearly every method reads the day, state or plan instance ids from it.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import androidx.core.util.Pair
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.zipAll
import com.belvevia.certificatetransparency.await
import com.belvevia.certificatetransparency.subscribeSafely
import kotlinx.coroutines.launch
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.activityplayeritem.ActivityPlayerItem
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.ActivityDiaryDayBus
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.CreateLinkedActivitiesDiaryDayListItem
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerResultHandler
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Presenter of the training details of a day: a workout's planned day (PLAN) or the single
 * activities of the day (SINGLE). It loads the rows, marks them done, deletes, reorders, links
 * and moves them, adds activities (optionally to the plan's future days too) and deletes the
 * training. The list it hands to the view is shared with the view's adapter, so moves and
 * removals made by either side stay in step.
 */
class TrainingDetailsPresenter : Presenter(), TrainingDetailBottomMenuPresenter.TrainingDetailsMenuListener {

    /**
     * lateinit, so any call that reaches view before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var itemMapper: ActivityDiaryDayItemMapper
    @Inject lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper
    @Inject lateinit var selectInteractor: ActivityDiaryDaySelectInteractor
    @Inject lateinit var futurePlanDayRemoveInteractor: ActivityDiaryDayFuturePlanDayRemoveInteractor
    @Inject lateinit var bottomMenuPresenter: TrainingDetailBottomMenuPresenter
    @Inject lateinit var deletePlanInstanceInteractor: DeletePlanInstanceInteractor
    @Inject lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor
    @Inject lateinit var activityMultipleSaveInteractor: ActivityMultipleSaveInteractor
    @Inject lateinit var confirmationTextFactory: ConfirmationTextFactory
    @Inject lateinit var navigationFabInteractor: NavigationFabInteractor
    @Inject lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var qrCodeHandler: QrScannerResultHandler
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Holds the Rx subscriptions (marking done or undone, markAll, the scroll bus); coroutine work
     * runs in presenterScope instead.
     */
    val subscriptions = CompositeSubscription()

    /** The rows shown, always an ArrayList: the view's adapter holds this same list. */
    var visibleItems: List<ListItem> = ArrayList()

    /** Activities just added to this plan day, which the user may also plan on its future days. */
    var activities: List<Activity> = emptyList()

    /** Activities like the deleted ones on the plan's future days, waiting for the user's answer. */
    private var similarFutureActivities: List<Activity> = emptyList()

    /**
     * The options last offered, in dialog order; onDeleteOptionSelected indexes into this list, so
     * onDeleteTrainingSelected must have filled it first.
     */
    private var deleteOptions: List<DeleteTrainingOption> = emptyList()
    /**
     * Null selects the single-activities path in onDeleteTrainingConfirmed, where every day row is
     * marked deleted.
     */
    private var selectedDeleteOption: DeleteTrainingOption? = null

    /**
     * Set to true after each write and never reset in this class.
     */
    var isDataChanged = false
    /**
     * Guards exitSelectionMode, so a second exit while no mode is shown does nothing.
     */
    var isActionModeShown = false
    private var actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT

    /** Drag state kept by the view: the start row, the latest target and the last move's result. */
    var pendingPosition = 0
    var pendingCount = 0
    var isLinkModeActive = false

    /**
     * Read from the interactor on every access, so it always follows the selector the interactor
     * currently holds.
     */
    private val selector get() = selectInteractor.selector

    fun onViewAttached() {
        // Registered before attach so that menu clicks already reach the on...Clicked handlers
        // below.
        bottomMenuPresenter.menuListener = this
        bottomMenuPresenter.attach(view.getBottomMenu(), R.menu.menu_training_details_bottom,
            TrainingDetailBottomMenuPresenter.MenuItemClickListener(bottomMenuPresenter))
        val workoutItem = view.getDiaryWorkoutItem()
        // The plan header needs both the PLAN state and a workout item; otherwise the date title
        // is shown. An empty imageId falls back to the gradient.
        if (view.getState() == DisplayState.PLAN && workoutItem != null) {
            view.setTitle(workoutItem.planName)
            view.setPlanDayName(view.getDayLabel())
            view.setDescription(workoutItem.planDescription)
            if (workoutItem.imageId.isEmpty()) view.setCoverGradient() else view.showImage(workoutItem.imageId)
        } else {
            view.setTitle(view.getDateActivitiesTitle())
            view.setCoverGradient()
        }
    }

    /** A pull to refresh (isInitialLoad false) also asks for a sync of the activities. */
    fun loadItems(isInitialLoad: Boolean) {
        // The sync is only appended. The local query below does not wait for it, so it reads what
        // is stored now.
        if (!isInitialLoad) syncWorkerManager.appendSync(FitnessSyncWorkerType.ACTIVITY_SYNC.type)
        presenterScope.launch {
            val day = view.getTimestamp()
            val userId = userDetails.getUserId().toLong()
            val ids = view.getPlanInstanceIds()
            // ids.first is the local and ids.second the remote plan instance id, the same order
            // addToPlanInstance writes them.
            val found = if (view.getState() == DisplayState.PLAN) {
                activityRepository.findPlanInstanceActivities(day, ids.first, ids.second, userId)
            } else {
                activityRepository.findSingleActivitiesOfDay(day, userId)
            }
            val density = displayDensityInteractor.resolveDisplayDensity()
            // Sorting by order makes index - 1 the row above. For example, orders [2, 0, 1] sort
            // to [0, 1, 2], and the activity with order 1 gets the one with order 0 as previous.
            // mapIndexedNotNull drops activities whose definition the mapper cannot find, while
            // the row above is still taken from the full sorted list.
            val sorted = found.sortedBy { it.order }
            showItems(sorted.mapIndexedNotNull { index, activity -> itemMapper.map(activity, density, sorted.getOrNull(index - 1)) })
            // Runs after showItems for both the initial load and a pull to refresh.
            view.hideRefreshing()
        }
    }

    /**
     * Reload without a sync; every local write below ends with this.
     */
    fun loadItemsDefaults() = loadItems(true)

    private fun showItems(dayItems: List<ActivityDiaryDayItem>) {
        // Copied into an ArrayList so that moveItem can cast visibleItems to a MutableList and
        // swap rows in place.
        val items = ArrayList(linkedActivitiesListItemGrouper.group(dayItems, CreateLinkedActivitiesDiaryDayListItem))
        // Added only when there are rows. moveItem never lets another row take its place, so it
        // stays last.
        if (dayItems.isNotEmpty()) items.add(TrainingDetailsButtonListItem(R.string.training_summary))
        visibleItems = items
        // The same instance goes to the interactor, the selector and the view, so selection and
        // drags all act on one list.
        selectInteractor.items = items
        selector.items = items
        view.setListItems(items)
        if (dayItems.isEmpty()) view.showEmptyState() else view.hideEmptyState()
        // Counts every day row, including members of linked groups, because dayItems here is the
        // ungrouped list.
        view.updateActivitiesDoneHeader(dayItems.size, dayItems.count { it.isDone() })
        // The summed durations are divided by 60 with integer truncation; for example, 150 + 100 =
        // 250 gives 4.
        view.setDurationText((dayItems.sumOf { it.duration() } / 60).toInt())
        // An activity without kcal, or a row without an activity, adds 0.
        view.setCalories(dayItems.sumOf { it.activity?.kcal ?: 0 })
        if (dayItems.isEmpty()) view.disableSelectMenu() else view.showSelectMenu()
        // Deleting the training is offered only on plan days.
        if (view.getState() == DisplayState.PLAN) view.showDeleteMenu() else view.disableDeleteMenu()
    }

    /**
     * Returns null for positions outside the list instead of throwing.
     */
    fun getItem(position: Int): ListItem? = visibleItems.getOrNull(position)

    fun isLinkedActivitiesListItem(item: ListItem) = item is LinkedActivitiesDiaryDayListItem

    /** Every day item of the list, the members of linked groups included. */
    private fun dayItems(items: List<ListItem> = visibleItems): List<ActivityDiaryDayItem> =
        items.flatMap { if (it is LinkedActivitiesDiaryDayListItem) it.items else listOfNotNull(it as? ActivityDiaryDayItem) }

    /**
     * Flattens only the selected rows, so a selected linked group yields all its members. For
     * example, A plus a group of B and C gives [A, B, C], and the summary button is dropped.
     */
    private fun selectedDayItems() = dayItems(selector.getSelectedItems())

    fun hasValidPlanInstanceIds(): Boolean {
        val ids = view.getPlanInstanceIds()
        // Either id alone is enough; for example, (0, 42) counts as a plan instance, while (0, 0),
        // the mapper's defaults for a missing id, does not.
        return ids.first > 0 || ids.second > 0
    }

    fun showConfirmation(text: String) = view.showConfirmation(text)

    /** Scroll requests for this screen's day arrive on the diary day bus. */
    fun subscribeToScrollToBottomRequest() {
        // The bus carries timestamps for any day; only a request for this screen's day scrolls the
        // list.
        subscriptions.add(ActivityDiaryDayBus.timestampSubject.subscribe { day ->
            if (day.isSameDay(view.getTimestamp())) view.scrollListToBottom()
        })
    }

    // Marking done

    fun trackMethod(method: String) {
        // The method string tells how the done action was triggered, for example "menu" from the
        // bottom menu.
        analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_ACTIVITY_DONE,
            AnalyticsParameterBuilder().addParameter(AnalyticsParameterEvent.METHOD, method))
    }

    fun markItemAsDone(item: ActivityDiaryDayItem) {
        // Runs on the schedulers set by applySchedulers; the result goes to a callback that holds
        // this presenter.
        subscriptions.add(selectInteractor.markAsDone(item).applySchedulers<ActivityDiaryDayItem, ActivityDiaryDayItem>().subscribeSafely(MarkItemAsDoneCallback(this)))
    }

    fun markItemAsUndone(item: ActivityDiaryDayItem) {
        subscriptions.add(selectInteractor.markAsUndone(item).applySchedulers<ActivityDiaryDayItem, ActivityDiaryDayItem>().subscribeSafely(MarkItemAsUndoneCallback(this)))
    }

    /** A group that is all done becomes undone; otherwise its open activities are marked done. */
    fun toggleLinkedItemDone(item: LinkedActivitiesDiaryDayListItem, @Suppress("UNUSED_PARAMETER") fromLongClick: Boolean, method: String) {
        // For example, with two of three members done only the open one is marked done, and the
        // action is tracked once. A fully done group is marked undone without tracking.
        if (item.items.all { it.isDone() }) {
            markAll(item.items) { selectInteractor.markAsUndone(it) }
        } else {
            trackMethod(method)
            markAll(item.items.filterNot { it.isDone() }) { selectInteractor.markAsDone(it) }
        }
    }

    /**
     * All marks are zipped, so the single reload runs only after every one has succeeded.
     */
    private fun markAll(items: List<ActivityDiaryDayItem>, mark: (ActivityDiaryDayItem) -> Single<ActivityDiaryDayItem>) {
        subscriptions.add(zipAll(items.map(mark)).applySchedulers<List<ActivityDiaryDayItem>, List<ActivityDiaryDayItem>>().subscribeSafely {
            isDataChanged = true
            loadItemsDefaults()
        })
    }

    // Selection and action modes

    /** True while rows are being selected: a tap then selects instead of playing (see the view). */
    fun isNotSelecting() = actionMode == ActivityDiaryDayItem.ActionMode.SELECT

    fun onSelectActivitiesClicked() = enterActionMode(ActivityDiaryDayItem.ActionMode.SELECT)

    fun onReorderActivitiesClicked() = enterActionMode(ActivityDiaryDayItem.ActionMode.REORDER)

    private fun enterActionMode(actionMode: ActivityDiaryDayItem.ActionMode) {
        // The flag is set before the view changes mode, so exitSelectionMode will act on the next
        // exit.
        isActionModeShown = true
        this.actionMode = actionMode
        view.setActionMode(actionMode)
        // Only the select mode needs the bottom menu refreshed, since its entries depend on the
        // current selection.
        if (actionMode == ActivityDiaryDayItem.ActionMode.SELECT) bottomMenuPresenter.updateMenu(selector)
    }

    fun exitSelectionMode(delayMillis: Long) {
        if (!isActionModeShown) return
        isActionModeShown = false
        actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT
        // Both the selector and each day row are cleared, linked group members included, so no row
        // keeps a selected look.
        selector.deselectAll()
        dayItems().forEach { it.deselect() }
        view.exitSelectionModeAfter(delayMillis)
    }

    fun resetActionMode() {
        // Collapses the FAB and leaves any mode at once, with no delay.
        view.collapseNavigationFab()
        exitSelectionMode(0L)
    }

    /** A long press starts selecting: the view shows the select mode itself, the presenter only records it. */
    private fun markSelecting() {
        isActionModeShown = true
        actionMode = ActivityDiaryDayItem.ActionMode.SELECT
    }

    fun selectItem(item: ActivityDiaryDayItem) {
        // Recorded before selecting, so later taps on rows are handled as selection.
        markSelecting()
        selector.selectItem(item)
        onSelectionChanged()
    }

    fun deselectItem(item: ActivityDiaryDayItem) {
        selector.deselectItem(item)
        onSelectionChanged()
    }

    fun toggleLinkedItemSelection(item: LinkedActivitiesDiaryDayListItem, isSelected: Boolean) {
        markSelecting()
        if (isSelected) item.select() else item.deselect()
        // Members take the group's state, so dayItems and the selector see the same selection as
        // the group row.
        item.items.forEach { it.setSelected(isSelected) }
        onSelectionChanged()
    }

    fun selectAll() {
        selector.selectAll()
        onSelectionChanged()
    }

    fun deselectAll() {
        selector.deselectAll()
        onSelectionChanged()
    }

    private fun onSelectionChanged() {
        // Both the rows and the bottom menu are refreshed after every selection change.
        view.refreshSelectionState()
        bottomMenuPresenter.updateMenu(selector)
    }

    override fun onMarkDoneClicked() {
        trackMethod("menu")
        // Only rows not yet done are marked, and the selection is read before exitSelectionMode
        // clears it.
        markAll(selectedDayItems().filterNot { it.isDone() }) { selectInteractor.markAsDone(it) }
        exitSelectionMode(0L)
    }

    override fun onMarkUndoneClicked() {
        markAll(selectedDayItems().filter { it.isDone() }) { selectInteractor.markAsUndone(it) }
        exitSelectionMode(0L)
    }

    override fun onDeleteClicked() {
        val selected = selectedDayItems()
        // A single read-only row blocks the whole delete, and the selection stays active because
        // the method returns before exiting.
        if (selected.any { it.isReadOnly() }) {
            view.showUnableToDeleteDialog()
            return
        }
        deleteItems(selected)
        exitSelectionMode(0L)
    }

    /**
     * Duplicate and move share the date picker and differ only in the move flag.
     */
    override fun onDuplicateClicked() = view.showDatePickerDialog { day -> copySelectionTo(day, false) }

    override fun onMoveClicked() = view.showDatePickerDialog { day -> copySelectionTo(day, true) }

    /** Copies the selected activities to the day picked, as single activities; a move deletes the originals. */
    private fun copySelectionTo(day: Timestamp, move: Boolean) {
        // The selection is captured before exitSelectionMode clears it; reversing these two lines
        // would copy nothing.
        val selected = selectedDayItems().mapNotNull { it.activity }
        exitSelectionMode(0L)
        presenterScope.launch {
            val copies = selected.map {
                // Each copy loses its ids, plan links, done state and link to the next row, is
                // planned at noon of the picked day, and is marked dirty and modified now. Copying
                // two rows of a plan day therefore creates two single activities on the picked
                // day.
                it.copy(localId = null, remoteId = null, planInstanceLocalId = null, planInstanceRemoteId = null,
                    planDefinitionLocalId = null, planDefinitionRemoteId = null, planDayIndex = null, plannedFor = day.atNoon(),
                    isDone = false, linkedToNextInOrder = false, dirty = true, modified = Timestamp.FACTORY.now())
            }
            // The insert is awaited before any original is deleted, so a failing insert stops the
            // coroutine and the originals stay.
            activityDataMapper.insertActivities(copies).await()
            if (move) selected.forEach { activityDataMapper.markActivityDeleted(it).await() }
            isDataChanged = true
            view.showConfirmation(if (move) confirmationTextFactory.describeMovedActivities(copies.size, day)
                else confirmationTextFactory.describeCopiedActivities(copies.size, day))
            loadItemsDefaults()
        }
    }

    override fun onLinkClicked() = setLinked(selectedDayItems(), true)

    override fun onUnlinkClicked() = setLinked(selectedDayItems(), false)

    /** Linking ties each selected activity to the next; the last of the selection stays unlinked. */
    private fun setLinked(items: List<ActivityDiaryDayItem>, linked: Boolean) {
        val activities = items.mapNotNull { it.activity }
        // Applied in the order selectedDayItems returns. For example, linking A, B and C sets A
        // and B to true and C to false; unlinking sets all three to false.
        activities.forEachIndexed { index, activity ->
            activity.linkedToNextInOrder = linked && index < activities.size - 1
            activity.touch()
        }
        exitSelectionMode(0L)
        presenterScope.launch {
            // Updates run one after the other, and the list reloads only after the last one.
            activities.forEach { activityDataMapper.updateActivity(it).await() }
            isDataChanged = true
            loadItemsDefaults()
        }
    }

    // Reordering

    /** Moves a row one step while dragging; the training button stays last. */
    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        // The cast relies on visibleItems being the ArrayList set by showItems. A missing source
        // or target row, or the summary button as target, returns false; for example, with three
        // rows and the button at 3, a move from 2 to 3 is refused.
        val items = visibleItems as MutableList<ListItem>
        val target = items.getOrNull(toPosition)
        if (items.getOrNull(fromPosition) == null || target == null || target is TrainingDetailsButtonListItem) return false
        // Swaps the two rows in the shared list and tells the view to animate the same move.
        java.util.Collections.swap(items, fromPosition, toPosition)
        view.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    fun saveNewOrder() {
        // Each order becomes the row's index in the flattened list, and only rows whose order
        // changed are touched and saved. For example, rows [B, A, C] with orders 1, 0, 2 become 0,
        // 1, 2, giving two updates. No reload follows, since the list already shows the new order.
        val changed = dayItems().mapNotNull { it.activity }.filterIndexed { index, activity ->
            (activity.order != index).also { if (it) { activity.order = index; activity.touch() } }
        }
        presenterScope.launch {
            changed.forEach { activityDataMapper.updateActivity(it).await() }
            if (changed.isNotEmpty()) isDataChanged = true
        }
    }

    // Deleting

    fun deleteItem(activityId: Long) {
        // Searches the flattened rows, linked group members included; an unknown id deletes
        // nothing.
        dayItems().firstOrNull { it.activityId == activityId }?.let { deleteItems(listOf(it)) }
    }

    /**
     * Deletes every member of the group at once.
     */
    fun deleteLinkedItem(item: LinkedActivitiesDiaryDayListItem, @Suppress("UNUSED_PARAMETER") position: Int) = deleteItems(item.items)

    /** Deletes the rows; for a plan day it then offers to delete the same activities on the plan's future days. */
    private fun deleteItems(items: List<ActivityDiaryDayItem>) {
        presenterScope.launch {
            // Rows are marked deleted one at a time before the reload is started.
            items.forEach { selectInteractor.markDeleted(it).await() }
            isDataChanged = true
            loadItemsDefaults()
            val removed = items.mapNotNull { it.activity }
            if (hasValidPlanInstanceIds() && removed.isNotEmpty()) {
                // Only plan days look for the same activities on days after the view's day. Titles
                // are de-duplicated for the dialog, and null titles are skipped.
                similarFutureActivities = futurePlanDayRemoveInteractor.findSimilarInFuture(removed, view.getTimestamp())
                if (similarFutureActivities.isNotEmpty()) view.showRemoveFuturePlanDaysDialog(items.mapNotNull { it.title }.distinct())
            }
        }
    }

    fun onRemoveSimilarActivitiesFromFuturePlanDaysDialogOkClicked() {
        presenterScope.launch {
            // Removes the list stored by deleteItems, then clears it so a later OK cannot remove
            // it again.
            RemoveSimilarActivitiesCallback(this@TrainingDetailsPresenter)(futurePlanDayRemoveInteractor.remove(similarFutureActivities))
            similarFutureActivities = emptyList()
        }
    }

    /** A plan day offers the delete options; the single activities of a day are deleted after a confirmation. */
    fun onDeleteTrainingSelected() {
        if (view.getState() == DisplayState.PLAN && view.getDiaryWorkoutItem() != null) {
            val today = view.getTimestamp().isToday
            // One option is dropped depending on whether the day is today: today drops
            // DELETE_THIS_DAY_AND_FUTURE_DAYS, other days drop DELETE_TODAY_AND_FUTURE_DAYS. The
            // rest stay in enum order.
            deleteOptions = DeleteTrainingOption.values().filter {
                it != (if (today) DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS else DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS)
            }
            view.showDeleteOptionsDialog(deleteOptions.map { it.nameResId })
        } else {
            // Cleared so that an option picked earlier on a plan day cannot carry over to this
            // confirmation.
            selectedDeleteOption = null
            view.showDeleteConfirmationDialog(R.string.confirm_delete_this_day)
        }
    }

    fun onDeleteOptionSelected(option: Int) {
        // option is the index in the list last shown by showDeleteOptionsDialog.
        selectedDeleteOption = deleteOptions[option]
        view.showDeleteConfirmationDialog(deleteOptions[option].confirmationResId)
    }

    fun onDeleteTrainingConfirmed() {
        presenterScope.launch {
            val workoutItem = view.getDiaryWorkoutItem()
            when (selectedDeleteOption) {
                // workoutItem is relied on to be present; onDeleteTrainingSelected offered these
                // options only when it was.
                DeleteTrainingOption.DELETE_THIS_DAY -> deletePlanInstanceInteractor.deletePlanDay(workoutItem!!.planInstanceLocalId,
                    workoutItem.planInstanceRemoteId, workoutItem.planTotalDays, view.getTimestamp())
                DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS, DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS ->
                    deletePlanFromDayAndFuture(view.getTimestamp())
                DeleteTrainingOption.DELETE_ALL_DAYS -> deletePlanFromAllDays()
                // No option chosen: every day row on screen is marked deleted, one at a time.
                null -> dayItems().forEach { selectInteractor.markDeleted(it).await() }
            }
            isDataChanged = true
            // The screen closes with a result whichever option ran.
            view.finishWithResult()
        }
    }

    // Adding

    fun onAddFabClicked() {
        // Activity entries are added first and the QR scanner after them. More than one entry
        // expands the FAB menu; otherwise the browser opens directly.
        val items = navigationFabInteractor.addQrScanner(navigationFabInteractor.addActivities(ArrayList()))
        if (items.size > 1) {
            view.showNavigationFabItems(items)
            view.expandNavigationFab()
        } else {
            openActivityBrowser()
        }
    }

    fun onFabItemSelected(item: NavigationItem) {
        view.collapseNavigationFab()
        when (item) {
            // Any entry other than the QR scanner opens the activity browser.
            NavigationItem.QR_SCANNER -> navigator.openQrScanner(view.getTimestamp())
            else -> openActivityBrowser()
        }
    }

    private fun openActivityBrowser() =
        navigator.openActivityBrowser(ActivityFlowConfig.Builder().withPlannedFor(view.getTimestamp()).build())

    fun addActivity(editableData: ActivityEditableData) {
        presenterScope.launch {
            val activity = editableDataSaveInteractor.saveAsNewActivityOnDayForActiveUser(editableData, view.getTimestamp()).await()
            // On plan days the saved activity is first tied to the plan instance, then passed on;
            // otherwise it goes to the single-activities callback.
            if (hasValidPlanInstanceIds()) {
                addToPlanInstance(listOf(activity))
                AddActivityToPlanInstanceSubscription(this@TrainingDetailsPresenter)(activity)
            } else {
                AddActivityToSingleActivitiesCallback(this@TrainingDetailsPresenter)(activity)
            }
        }
    }

    fun addActivitiesToPlanInstance(selection: ActivityBrowserResult.Selection) {
        presenterScope.launch {
            val added = saveSelection(selection)
            addToPlanInstance(added)
            AddActivitiesToPlanInstanceSubscription(this@TrainingDetailsPresenter)(added)
        }
    }

    fun addActivitiesToSingleActivities(selection: ActivityBrowserResult.Selection) {
        presenterScope.launch {
            AddActivitiesToSingleActivitiesSubscription(this@TrainingDetailsPresenter)(saveSelection(selection))
        }
    }

    private suspend fun saveSelection(selection: ActivityBrowserResult.Selection) =
        activityMultipleSaveInteractor.saveAsNewActivitiesOnDayForUsers(listOf(userDetails.userWeight), selection.activities, view.getTimestamp()).await()

    /**
     * Each activity gets both plan instance ids and this screen's plan day index, and is saved
     * before the next one.
     */
    private suspend fun addToPlanInstance(added: List<Activity>) {
        val ids = view.getPlanInstanceIds()
        added.forEach {
            it.planInstanceLocalId = ids.first
            it.planInstanceRemoteId = ids.second
            it.planDayIndex = view.getPlanDayIndex()
            it.touch()
            activityDataMapper.updateActivity(it).await()
        }
    }

    fun onActivitiesAdded(count: Int) {
        isDataChanged = true
        // The reload is started before the callback runs with the count.
        loadItemsDefaults()
        OnActivitiesAddedCallback(this, count)()
    }

    /** Asks only when the plan has this day planned again in the future. */
    fun askToAddActivitiesToFuturePlanDays(added: List<Activity>) {
        // Stored for onAlsoAddToFutureDialogOkClicked, which copies these activities.
        activities = added
        presenterScope.launch {
            if (futurePlanDays().isNotEmpty()) view.showAlsoAddToFutureDialog(added.size)
        }
    }

    fun onAlsoAddToFutureDialogOkClicked() {
        presenterScope.launch {
            // One copy is made per future day and per activity, keeping the time of day. For
            // example, an activity planned at 18:30 gets 18:30 on each future day; with plannedFor
            // null the offset is 0 and the copy lands at that day's start.
            val copies = futurePlanDays().flatMap { day ->
                activities.map {
                    it.copy(localId = null, remoteId = null, isDone = false, dirty = true, modified = Timestamp.FACTORY.now(),
                        plannedFor = Timestamp.FACTORY.fromMillis(day.toMillis() + (it.plannedFor ?: day).toMillis() - (it.plannedFor ?: day).startOfDay().toMillis()))
                }
            }
            // Nothing is inserted when there are no future days; the callback is told whether any
            // copies were added.
            if (copies.isNotEmpty()) activityDataMapper.insertActivities(copies).await()
            AskToAddActivitiesToFuturePlanDaysSubscription(this@TrainingDetailsPresenter)(copies.isNotEmpty())
        }
    }

    /** The later days (start of day) on which the plan instance has this plan day. */
    private suspend fun futurePlanDays(): List<Timestamp> {
        val ids = view.getPlanInstanceIds()
        val dayIndex = view.getPlanDayIndex()
        // The search starts at the start of the next day, with no end bound. Several activities on
        // the same day collapse into one timestamp, and a day counts only if it already holds an
        // activity with this plan day index.
        return activityRepository.findPlanInstanceActivitiesBetween(ids.first, ids.second, view.getTimestamp().plusDays(1).startOfDay(), null)
            .filter { it.planDayIndex == dayIndex }
            .mapNotNull { it.plannedFor?.startOfDay() }
            .distinct()
    }

    // Editing and playing

    fun openActivityEditor(inputFieldType: ActivityEditorPresenter.InputFieldType, setAdvanceState: Int, editableData: ActivityEditableData) {
        // While selecting, a tap does not open the editor.
        if (actionMode != ActivityDiaryDayItem.ActionMode.SELECT) view.openEditor(inputFieldType, setAdvanceState, editableData)
    }

    /** Writes the editor's result back to the stored activity. */
    fun onModifyActivity(editableData: ActivityEditableData) {
        // Nothing is written when the editor's activity has no local id or is no longer stored.
        val localId = editableData.activity.activityLocalId ?: return
        presenterScope.launch {
            val activity = activityRepository.findByLocalId(localId) ?: return@launch
            activity.sets = editableData.sets
            activity.setType = editableData.setType
            activity.duration = editableData.duration
            activity.restPeriodAfterExercise = editableData.restPeriodAfterExercise
            activity.distance = editableData.distance
            activity.speed = editableData.speed
            // kcal is overwritten only when the editor supplies a value; a null kcal keeps the
            // stored one.
            editableData.kcal?.let { activity.kcal = it.value }
            activity.workoutNote = editableData.workoutNote
            activity.personalNote = editableData.personalNote
            activity.isDone = editableData.isDone
            activity.touch()
            activityDataMapper.updateActivity(activity).await()
            isDataChanged = true
            loadItemsDefaults()
        }
    }

    /** The guided player over the day's activities, starting at the given one. */
    fun openActivityPlayer(item: ActivityDiaryDayItem, autoPlay: Boolean) {
        // The player gets the flattened rows in list order. A row not found gives index -1, which
        // is raised to 0, and a missing workout item gives an empty imageId.
        val items = dayItems()
        navigator.openActivityPlayer(items.map { ActivityPlayerItem(it.activityId, it.editableData.definition.remoteId) },
            items.indexOf(item).coerceAtLeast(0), view.getDiaryWorkoutItem()?.imageId ?: "", item.editableData.flowConfig, autoPlay)
    }

    /** Plays the first activity not done yet, or the first one when all are done. */
    fun onPlayClicked() {
        val items = dayItems()
        (items.firstOrNull { !it.isDone() } ?: items.firstOrNull())?.let { openActivityPlayer(it, true) }
    }

    fun onTrainingSettingsClicked() = navigator.openTrainingSettings()

    /** What TrainingDetailsActivity shows and answers. */
    interface View {
        fun collapseNavigationFab()
        fun disableDeleteMenu()
        fun disableSelectMenu()
        fun exitSelectionModeAfter(delayMillis: Long)
        fun expandNavigationFab()
        fun finishWithResult()
        fun finishWithSlideOut()
        fun getBottomMenu(): BottomMenu
        fun getDateActivitiesTitle(): String
        fun getDayLabel(): String
        fun getDiaryWorkoutItem(): DiaryWorkoutItem?
        fun getPlanDayIndex(): Int
        fun getPlanInstanceIds(): Pair<Long, Long>
        fun getState(): DisplayState
        fun getTimestamp(): Timestamp
        fun hideCollapsedFab()
        fun hideEmptyState()
        fun hideExtendedFab()
        fun hideRefreshing()
        fun hideSelectAll()
        fun notifyItemMoved(currentFrom: Int, currentTarget: Int)
        fun openEditor(inputFieldType: ActivityEditorPresenter.InputFieldType, setAdvanceState: Int, editableData: ActivityEditableData)
        fun openTrainingSummary(activities: List<Activity>, imageId: String)
        fun refreshSelectionState()
        fun removeItems(items: List<ListItem>)
        fun resetAdapterSelection()
        fun scrollListToBottom()
        fun setActionMode(actionMode: ActivityDiaryDayItem.ActionMode)
        fun setCalories(calories: Int)
        fun setCoverGradient()
        fun setDescription(description: String)
        fun setDurationText(totalDuration: Int)
        fun setListItems(items: List<ListItem>)
        fun setPlanDayName(planDayName: String)
        fun setTitle(title: String)
        fun showAlsoAddToFutureDialog(traineeActivitiesCount: Int)
        fun showConfirmation(confirmationText: String)
        fun showDatePickerDialog(onDateSelected: (Timestamp) -> Unit)
        fun showDeleteConfirmationDialog(messageResId: Int)
        fun showDeleteMenu()
        fun showDeleteOptionsDialog(deleteOptions: List<Int>)
        fun showEmptyState()
        fun showExtendedFab()
        fun showImage(imageId: String)
        fun showMessageDialog(messageResId: Int)
        fun showNavigationFabItems(items: List<NavigationItem>)
        fun showRemoveFuturePlanDaysDialog(removedActivitiesNames: List<String>)
        fun showSelectAll()
        fun showSelectMenu()
        fun showUnableToDeleteDialog()
        fun updateActivitiesDoneHeader(amountOfItems: Int, amountOfActivitiesDone: Int)
        fun updateToolbar()
        fun scrollToTop()
        fun showItemCount(count: Int)

        // These properties read through the getters on every access rather than caching a value.
        val workoutItem: DiaryWorkoutItem?
            get() = getDiaryWorkoutItem()

        val day: Timestamp
            get() = getTimestamp()

        // Same as setListItems.
        fun submitItems(items: List<ListItem>) = setListItems(items)

        /** The warnings of a removal, one after the other in the confirmation. */
        fun showWarnings(warnings: List<String>) {
            // An empty list shows nothing; ["a", "b"] shows a single confirmation with two lines.
            if (warnings.isNotEmpty()) showConfirmation(warnings.joinToString("\n"))
        }

        /** After the plan was deleted there is nothing left to show: the screen closes. */
        fun hideNavigation() = finishWithResult()
    }

    /**
     * PLAN makes loadItems query the plan instance's activities and enables the plan header and
     * delete options; SINGLE loads the day's single activities.
     */
    enum class DisplayState(val technicalName: String) {
        PLAN("plan"),
        SINGLE("single"),
    }
}
