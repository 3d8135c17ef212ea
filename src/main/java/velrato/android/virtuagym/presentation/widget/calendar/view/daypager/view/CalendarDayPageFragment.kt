/*
 * Shows one calendar day's diary items in a list and acts as the view for
 * CalendarDayPagePagePresenter, with an empty-day card when there is nothing to list. onCreate
 * builds the presenter and its interactors by hand from the fragment component, and onViewCreated
 * creates the adapter, attaches it, sets presenter.view and launches loadItems, so the adapter
 * exists only after the view does. Selecting an item builds its actions, opens the actions sheet
 * and stores the item as presenter.selectedItem, which the date picker and delete flows then act
 * on. Deleting passes through an optional option dialog, then a confirmation whose OK dispatches
 * on presenter.deleteTrainingOption.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view

import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import com.belvevia.certificatetransparency.show
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfoMapper
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoOnDemandItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoOnDemandItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.virtuagym.presentation.screen.diary.overview.view.CalendarWidgetVerticalSpaceItemDecoration
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarDayPager
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.model.CalendarDayPageInteractor
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter.CalendarDayPagePagePresenter
import velrato.android.virtuagym.presentation.widget.calendar.view.filter.CalendarActionsBottomSheetFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.filter.CalendarActionsOptionItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_calendar_day_pager_day_page.*
import kotlinx.coroutines.launch
import javax.inject.Inject

class CalendarDayPageFragment : Fragment(), CalendarDayPagePagePresenter.View {

    /**
     * Callbacks passed up to the host: the empty-day action and text the host should confirm.
     */
    interface Listener {
        fun onNoContentActionClicked()
        fun onConfirmationRequested(confirmationText: String)
    }

    companion object {
        /**
         * Arguments key from which getTimestamp reads this page's day; whoever creates the page
         * must put a Timestamp there.
         */
        private const val EXTRA_TIMESTAMP: String = "extra_timestamp"
    }

    /**
     * onCreate assigns these three from the fragment component itself, so they are usable from
     * onCreate on.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var presenter: CalendarDayPagePagePresenter
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Assigned in onViewCreated; calling removeItemAt, moveItem or setItems before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DiaryAdapter

    /** Set by the pager's adapter; a page the fragment manager restored takes its pager's listener. */
    var listener: Listener? = null
        get() = field ?: generateSequence(view?.parent) { it.parent }.filterIsInstance<CalendarDayPager>().firstOrNull()?.listener

    /**
     * One sheet per page, reused: showActionsSheet overwrites its item, actions and listener each
     * time it opens.
     */
    var actionsBottomSheet = CalendarActionsBottomSheetFragment()

    /**
     * If no listener is set and no CalendarDayPager is among the view's ancestors, the tap has no
     * effect.
     */
    override fun onNoContentActionClicked() {
        listener?.onNoContentActionClicked()
    }

    /**
     * OK acts on presenter.deleteTrainingOption, which must already be set: showActionsSheet sets
     * it for single-day items and showDeleteOptions sets it from the clicked row.
     */
    override fun showDeleteConfirmation(confirmationTextRes: Int) {
        val deleteDialog = dialogFactory.createPromptDialogWithIcon(null, confirmationTextRes, velrato.android.coaching.R.string.dialog_button_ok)
        deleteDialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onOk(dialog: Dialog?) {
                when (presenter.deleteTrainingOption) {
                    DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS -> {
                        // Uses the start of today rather than the item's day; this option is only
                        // offered when the item's timestamp is today, so both give the same day.
                        presenter.deletePlanFromDayAndFuture(Timestamp.FACTORY.now().startOfDay())
                    }
                    DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS -> {
                        // The cast holds because this option is only offered for DiaryWorkoutItem
                        // plans spanning more than one day.
                        presenter.deletePlanFromDayAndFuture((presenter.selectedItem as DiaryWorkoutItem).timestamp.startOfDay())
                    }
                    DeleteTrainingOption.DELETE_ALL_DAYS -> {
                        // Read before launching so the coroutine works on the item selected when
                        // OK was pressed, even if selectedItem is reassigned later.
                        val workoutItem = presenter.selectedItem as DiaryWorkoutItem
                        presenter.scope.launch {
                            presenter.deletePlanFromAllDays(workoutItem)
                        }
                    }
                    else -> {
                        // Covers DELETE_THIS_DAY; each of the three item types calls the same
                        // presenter method, and any other item type deletes nothing.
                        val selectedItem = presenter.selectedItem
                        if (selectedItem is DiaryWorkoutItem) {
                            presenter.scope.launch {
                                presenter.deleteAllActivitiesFromItem()
                            }
                        } else if (selectedItem is DiarySingleActivitiesItem) {
                            presenter.scope.launch {
                                presenter.deleteAllActivitiesFromItem()
                            }
                        } else if (selectedItem is DiaryVideoOnDemandItem) {
                            presenter.scope.launch {
                                presenter.deleteAllActivitiesFromItem()
                            }
                        }
                    }
                }
                // Sent on every OK, before the launched deletion has finished and also when no
                // deletion was launched.
                presenter.sendAnalyticsEvent(AnalyticsEvent.ACTION_ACTIVITY_DELETE)
                dialog?.dismiss()
            }

        }
        deleteDialog.show()
    }

    /**
     * Removes the row and, if its card is on screen, shrinks the list's height by that card's
     * height over 500 ms.
     */
    override fun removeItemAt(position: Int) {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.list)
        val lm = recyclerView.layoutManager as LinearLayoutManager
        // Taken before the removal, while the position still maps to the removed card; null when
        // the row is off screen, in which case the list is not animated.
        val viewAtPosition = lm.findViewByPosition(position)

        // The list change and its notify call stay paired so the RecyclerView's idea of the item
        // count matches the adapter.
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)

        if (viewAtPosition != null) {
            // Pins the list at its current height so it shrinks gradually instead of jumping to
            // its new wrap_content size.
            val startHeight = view!!.findViewById<RecyclerView>(R.id.list).measuredHeight
            val easeInterpolator = AccelerateInterpolator(2f)
            // The fixed height stays after the animation ends until setItems resets it to
            // wrap_content.
            view!!.findViewById<RecyclerView>(R.id.list).layoutParams.height = startHeight
            view!!.findViewById<RecyclerView>(R.id.list).requestLayout()
            // Shrinks the list by the removed card's height
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // The time is already eased by AccelerateInterpolator(2f), which raises the
                    // fraction to the fourth power: with a 600 px list and a 150 px card, halfway
                    // through the height is 600 - 150 * 0.0625 ≈ 591 px, and at the end it is 450
                    // px.
                    view!!.findViewById<RecyclerView>(R.id.list).layoutParams.height = startHeight - (viewAtPosition.measuredHeight * interpolatedTime).toInt()
                    view!!.findViewById<RecyclerView>(R.id.list).requestLayout()
                }

                // Tells the animation framework this animation changes layout bounds, since each
                // frame changes the list height.
                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            animation.duration = 500
            animation.interpolator = easeInterpolator
            view!!.findViewById<RecyclerView>(R.id.list).startAnimation(animation)
        }
    }

    /**
     * Reinserts at newPosition, or appends when that index is past the end of the shortened list:
     * with 4 items, moving 1 to 3 leaves 3 items after removal, so 3 is not less than 3 and the
     * item is appended at index 3.
     */
    override fun moveItem(item: ListItem, oldPosition: Int, newPosition: Int) {
        adapter.items.removeAt(oldPosition)
        if (newPosition < adapter.items.size) {
            adapter.items.add(newPosition, item)
        } else {
            adapter.items.add(item)
        }
        adapter.notifyItemMoved(oldPosition, newPosition)
        // Rebinds the moved row at its new position in addition to the move animation.
        adapter.notifyItemChanged(newPosition)
    }

    override fun showActionsSheet(actions: List<CalendarActionsOptionItem>, item: ListItem) {
        // The sheet hands this item back in onActionSelected, where it becomes
        // presenter.selectedItem for the follow-up flows.
        actionsBottomSheet.items = item
        actionsBottomSheet.actions = actions
        actionsBottomSheet.listener = object : CalendarActionsBottomSheetFragment.Listener {
            override fun onActionSelected(action: CalendarActionsOptionItem, item: ListItem) {
                presenter.selectedItem = item
                when (action) {
                    CalendarActionsOptionItem.MARK_AS_DONE -> {
                        presenter.scope.launch {
                            presenter.onMarkAsDoneClicked()
                        }
                    }
                    CalendarActionsOptionItem.MOVE -> {
                        // The picker's chosen date is handled in showDatePicker, which moves or
                        // copies presenter.selectedItem.
                        presenter.view.showDatePicker(CalendarActionsOptionItem.MOVE)
                    }
                    CalendarActionsOptionItem.DUPLICATE -> {
                        presenter.view.showDatePicker(CalendarActionsOptionItem.DUPLICATE)
                    }
                    CalendarActionsOptionItem.DELETE -> {
                        val selectedItem = presenter.selectedItem
                        // Workout plans spanning more than one day get a choice of how far to
                        // delete; every other item goes straight to a this-day confirmation.
                        if (selectedItem is DiaryWorkoutItem && selectedItem.planTotalDays > 1) {
                            val options = arrayListOf<Int>()
                            // Rebuilt on every delete; its order is the order of the rows in
                            // showDeleteOptions, whose clicked index is looked up here. For an
                            // item dated today it holds [DELETE_THIS_DAY,
                            // DELETE_TODAY_AND_FUTURE_DAYS, DELETE_ALL_DAYS], so tapping the
                            // second row picks "today and future".
                            presenter.deleteTrainingOptions = arrayListOf()
                            presenter.deleteTrainingOptions.add(DeleteTrainingOption.DELETE_THIS_DAY)
                            // Only one of the two "and future" options is offered: the item's own
                            // day when it is not today, today otherwise.
                            if (!(presenter.selectedItem as DiaryWorkoutItem).timestamp.isToday()) {
                                presenter.deleteTrainingOptions.add(DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS)
                            } else {
                                presenter.deleteTrainingOptions.add(DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS)
                            }
                            presenter.deleteTrainingOptions.add(DeleteTrainingOption.DELETE_ALL_DAYS)
                            presenter.deleteTrainingOptions.forEach { deleteOption ->
                                options.add(deleteOption.nameResId)
                            }
                            presenter.view.showDeleteOptions(options)
                        } else {
                            presenter.deleteTrainingOption = DeleteTrainingOption.DELETE_THIS_DAY
                            presenter.view.showDeleteConfirmation(presenter.deleteTrainingOption.confirmationResId)
                        }
                    }
                }
                // The sheet closes right after the action starts; launched coroutines are not
                // awaited.
                actionsBottomSheet.dismiss()
            }
        }
        ViewRxDataHelpers.showIn(actionsBottomSheet, root)
    }

    override fun hideList() {
        ViewRxDataHelpers.gone(list)
    }

    override fun showList() {
        ViewRxDataHelpers.visible(list)
    }

    override fun hideNoContentView() {
        ViewRxDataHelpers.gone(no_content_view)
    }

    /**
     * Coaching users get one message naming the selected client, or a generic client word when
     * none is stored; other users get a random message for today, a past day or a future day.
     */
    override fun showNoContentView(day: Timestamp) {
        val iconResId = R.drawable.ic_calendar_two_tone
        val text: String
        if (userDetails.hasCoachingFeatures()) {
            var clientName = VelratoAppBase.prefs.selectedCoachClientName
            if (clientName.isNullOrBlank()) {
                clientName = resources.getString(R.string.your_client)
            }

            // A day counts as past when it lies before the start of today, so yesterday takes the
            // past text and any later day that is not today takes the future text.
            text = when {
                day.isToday() -> {
                    resources.getString(R.string.calender_widget_no_data_today_1_coach, clientName)
                }
                day.isBefore(Timestamp.FACTORY.now().startOfDay()) -> {
                    resources.getString(R.string.calender_widget_no_data_past_1_coach, clientName)
                }
                else -> {
                    resources.getString(R.string.calender_widget_no_data_future_1_coach, clientName)
                }
            }
        } else {
            val textResArray = when {
                day.isToday() -> {
                    listOf(
                            R.string.calender_widget_no_data_today_1,
                            R.string.calender_widget_no_data_today_2,
                            R.string.calender_widget_no_data_today_3,
                            R.string.calender_widget_no_data_today_4)
                }
                day.isBefore(Timestamp.FACTORY.now().startOfDay()) -> {
                    listOf(
                            R.string.calender_widget_no_data_past_1,
                            R.string.calender_widget_no_data_past_2,
                            R.string.calender_widget_no_data_past_3,
                            R.string.calender_widget_no_data_past_4,
                            R.string.calender_widget_no_data_past_5
                    )
                }
                else -> {
                    listOf(
                            R.string.calender_widget_no_data_future_1,
                            R.string.calender_widget_no_data_future_2,
                            R.string.calender_widget_no_data_future_3,
                            R.string.calender_widget_no_data_future_4,
                            R.string.calender_widget_no_data_future_5)
                }
            }
            // A new random variant is picked each time the empty card is shown.
            text = resources.getString(textResArray.random())
        }
        val buttonLabel: String
        // Days after the start of today take the today/future button label; earlier ones take the
        // past label.
        if (day.isAfter(Timestamp.FACTORY.now().startOfDay())) {
            buttonLabel = resources.getString(R.string.calender_widget_no_data_today_future_action)
        } else {
            buttonLabel = resources.getString(R.string.calender_widget_no_data_past_action)
        }
        val noContentView = view!!.findViewById<NoContentView>(R.id.no_content_view)!!
        // The button goes through presenter.view, this fragment, on to the listener.
        noContentView.setContentWithButton(iconResId, text, buttonLabel) { presenter.view.onNoContentActionClicked() }
        // The icon is set to 48 dp, converted to pixels for the current display.
        val cardHeight = ViewRxDataHelpers.dpToPx(48, context!!)
        noContentView.setImageSize(cardHeight, cardHeight)
        noContentView.visibility = View.VISIBLE
    }

    /**
     * Row labels are resolved in the order given, so the clicked index also indexes
     * presenter.deleteTrainingOptions; both lists must stay aligned.
     */
    override fun showDeleteOptions(optionResIds: List<Int>) {
        val list = arrayListOf<String>()
        optionResIds.forEach { resId ->
            list.add(resources.getString(resId))
        }
        dialogFactory
                .createOptionsDialog(
                        list,
                        DialogInterface.OnClickListener { dialog, which ->
                            presenter.deleteTrainingOption = presenter.deleteTrainingOptions[which]
                            // Choosing an option only opens the confirmation; the deletion runs
                            // when the user presses OK there.
                            presenter.view.showDeleteConfirmation(presenter.deleteTrainingOption.confirmationResId)
                            dialog.dismiss()
                        },
                        resources.getString(R.string.delete_workout_plan))
                .show()

    }

    /**
     * With no arguments the cast of null to the non-null Timestamp type throws.
     */
    override fun getTimestamp(): Timestamp {
        return arguments?.getSerializable(EXTRA_TIMESTAMP) as Timestamp
    }

    override fun onConfirmationRequested(confirmationText: String) {
        listener?.onConfirmationRequested(confirmationText)
    }

    /**
     * Builds the presenter's collaborators by hand; each one that needs user details gets its own
     * createUserDetails() result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the injector hands back any other component type.
        val fitnessFragmentComponent = Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent
        userDetails = fitnessFragmentComponent.createUserDetails()

        presenter = CalendarDayPagePagePresenter()
        presenter.lifecycle = fitnessFragmentComponent.lifecycleProvider.get()
        val interactor = CalendarDayPageInteractor()
        interactor.videoOnDemandInteractor = DiaryVideoOnDemandItemInteractor().apply {
            this.userDetails = fitnessFragmentComponent.createUserDetails()
        }
        interactor.activityItemRepository = DiaryActivityItemRepository().apply {
            mapper = DiaryDayInfoMapper().apply {
                resourceRetriever = fitnessFragmentComponent.applicationComponent.resourceRetriever()
            }
            this.userDetails = fitnessFragmentComponent.createUserDetails()
        }
        interactor.diaryEventItemInteractor = fitnessFragmentComponent.createDiaryEventItemInteractor()
        interactor.clubFeatures = fitnessFragmentComponent.createClubFeatures()
        interactor.habitRepository = HabitRepository().apply {
            mapper = HabitMapper()
            this.userDetails = fitnessFragmentComponent.createUserDetails()
        }
        // The interactor is fully set up before the presenter receives it.
        presenter.interactor = interactor
        presenter.diaryItemClickInteractor = DiaryItemClickInteractor().apply {
            this.navigator = fitnessFragmentComponent.createNavigator()
            this.activityRepository = fitnessFragmentComponent.createActivityRepository()
            this.userDetails = fitnessFragmentComponent.createUserDetails()
            this.dialogFactory = fitnessFragmentComponent.createDialogFactory()
            this.becomeProController = fitnessFragmentComponent.createBecomeProController()
        }
        presenter.confirmationTextFactory = fitnessFragmentComponent.createConfirmationTextFactory()
        presenter.deletePlanInstanceInteractor = DeletePlanInstanceInteractor().apply {
            this.planInstanceDataMapper = PlanInstanceDataMapper()
            this.activityDataMapper = fitnessFragmentComponent.createActivityDataMapper()
            this.userDetails = fitnessFragmentComponent.createUserDetails()
            this.activityRepository = fitnessFragmentComponent.createActivityRepository()
        }
        presenter.activityRepository = fitnessFragmentComponent.createActivityRepository()
        presenter.activityDataMapper = fitnessFragmentComponent.createActivityDataMapper()
        presenter.userDetails = fitnessFragmentComponent.createUserDetails()
        presenter.analyticsInteractor = fitnessFragmentComponent.createFirebaseAnalyticsInteractor()

        // Needed by showDeleteConfirmation and showDeleteOptions.
        dialogFactory = fitnessFragmentComponent.createDialogFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_calendar_day_pager_day_page, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before presenter.view is set and loading starts, because setItems
        // and the removal and move callbacks use it.
        adapter = DiaryAdapter(object : DiaryAdapter.Listener {
            override fun onItemSelected(item: ListItem) {
                val options = when(item) {
                    is DiarySingleActivitiesItem -> {
                        val options = arrayListOf<CalendarActionsOptionItem>()
                        // MARK_AS_DONE is offered only for incomplete items dated no later than
                        // today, so an incomplete item for tomorrow gets only MOVE, DUPLICATE and
                        // DELETE.
                        if (!item.isCompleted) {
                            if (!item.timestamp.isLaterThanToday()) {
                                options.add(CalendarActionsOptionItem.MARK_AS_DONE)
                            }
                        }
                        options.add(CalendarActionsOptionItem.MOVE)
                        options.add(CalendarActionsOptionItem.DUPLICATE)
                        options.add(CalendarActionsOptionItem.DELETE)
                        options
                    }
                    is DiaryWorkoutItem -> {
                        val options = arrayListOf<CalendarActionsOptionItem>()
                        // For workouts the isAvailable flag gates MARK_AS_DONE in place of a
                        // completed flag, with the same date rule.
                        if (!item.isAvailable) {
                            if (!item.timestamp.isLaterThanToday()) {
                                options.add(CalendarActionsOptionItem.MARK_AS_DONE)
                            }
                        }
                        options.add(CalendarActionsOptionItem.MOVE)
                        options.add(CalendarActionsOptionItem.DUPLICATE)
                        options.add(CalendarActionsOptionItem.DELETE)
                        options
                    }
                    is DiaryVideoOnDemandItem -> {
                        // Video-on-demand items can only be deleted.
                        val options = arrayListOf<CalendarActionsOptionItem>()
                        options.add(CalendarActionsOptionItem.DELETE)
                        options
                    }
                    else -> {
                        // Other item types get no actions, but the sheet still opens.
                        listOf<CalendarActionsOptionItem>()
                    }
                }

                presenter.view.showActionsSheet(options, item)
            }
            override fun onItemClicked(item: ListItem) {
                // The day's "Add activity" row takes the page's own add action (the activity browser for this day).
                if (item is DiaryEmptyItem) onNoContentActionClicked() else presenter.diaryItemClickInteractor.onItemClicked(item)
            }
        })
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(CalendarWidgetVerticalSpaceItemDecoration(context!!))
        list.adapter = adapter

        // Set before loadItems is launched so the presenter's callbacks reach this fragment.
        presenter.view = this

        presenter.scope.launch {
            presenter.loadItems()
        }
    }

    override fun showDatePicker(action: CalendarActionsOptionItem) {
        // Skipped when the fragment is detached; otherwise the picker opens on this page's day.
        if (context != null) {
            ViewRxDataHelpers.showIn(MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(getTimestamp())
            { newTimestamp ->
                when (action) {
                    CalendarActionsOptionItem.MOVE -> {
                        presenter.scope.launch {
                            // Moves or copies presenter.selectedItem, set when the action was
                            // chosen in the actions sheet.
                            presenter.moveItemTo(newTimestamp)
                        }
                    }
                    CalendarActionsOptionItem.DUPLICATE -> {
                        presenter.scope.launch {
                            presenter.copyItemTo(newTimestamp)
                        }
                    }
                    else -> Unit
                }
            }, root)
        }
    }

    /**
     * Replaces the list contents, then after layout undoes any fixed height left by removeItemAt's
     * animation.
     */
    override fun setItems(listItems: List<ListItem>) {
        adapter.setItems(listItems)
        list.post {
            // Reset the list height to wrap_content
            val recyclerView: RecyclerView = list ?: return@post
            val layoutParams = recyclerView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView.requestLayout()
        }
    }
    // The presenter's own view callbacks, carried out with the page's methods above.

    override val date: Timestamp
        get() = getTimestamp()

    /**
     * Loading shows no spinner; it only hides the empty-day card.
     */
    override fun showLoading() = hideNoContentView()

    override fun animateItemMove(item: ListItem, fromPosition: Int, toPosition: Int) = moveItem(item, fromPosition, toPosition)

    override fun hideProgress() = showList()

    /**
     * Only hides the list; showEmptyDayMessage fills and shows the empty-day card.
     */
    override fun showEmptyState() = hideList()

    override fun hideEmptyState() = hideNoContentView()

    /** The page shows the items themselves; their number has no label of its own. */
    override fun showItemCount(itemCount: Int) = Unit

    override fun showEmptyDayMessage(currentDatePage: Timestamp) = showNoContentView(currentDatePage)

    override fun showActionsDialog(options: List<CalendarActionsOptionItem>, item: ListItem) = showActionsSheet(options, item)

    /**
     * Only MOVE and DUPLICATE lead anywhere; other actions open the picker, but a picked date does
     * nothing.
     */
    override fun performAction(action: CalendarActionsOptionItem) = showDatePicker(action)

    /**
     * Messages are handed to the listener as confirmation text and are dropped when there is none.
     */
    override fun showMessage(message: String) = onConfirmationRequested(message)

    /**
     * Does nothing when the view, and with it the synthetic list, is gone.
     */
    override fun scrollToPosition(itemPosition: Int) {
        list?.scrollToPosition(itemPosition)
    }

    /** Selection is shown by the items themselves (their selected flag). */
    override fun setSelectedPositions(list: List<Int>) = adapter.notifyDataSetChanged()
}
