/*
 * Shows one training day's activity list under a collapsing header with cover image, title,
 * calories and duration, and acts as the View side of TrainingDetailsPresenter. The presenter
 * pulls the launch data through getters: display state, timestamp and an optional workout item,
 * all read from intent extras. It then pushes back text, list items, dialogs and mode changes.
 * List, drag, swipe and checkbox callbacks land here and are forwarded to the presenter, which
 * owns selection and ordering. Boolean mode flags are shared by the options menu, the play button
 * animation and the action-mode methods, so those methods set a flag before calling
 * invalidateOptionsMenu.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.belvevia.certificatetransparency.activityDayItems
import com.belvevia.certificatetransparency.navigationBarHeightPx
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.addIfNotNull
import com.belvevia.certificatetransparency.setDebouncedOnClickListener
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.showIn
import com.belvevia.certificatetransparency.subscribeSafely
import com.belvevia.certificatetransparency.addNavigationBarMargin
import com.belvevia.certificatetransparency.invisible
import com.google.android.material.appbar.AppBarLayout
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.common.presentation.widget.recyclerview.moveable.MovableItemTouchHelperCallback
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemChangeInfo
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsListItemDragTouchHelperCallback
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsListItemSwipeTouchHelperCallback
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityDiaryDayItemAnimator
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.FitnessActivityComponent
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.presentation.widget.headerimageview.DimensionRatio
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationFabItemHolder
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_training_details.*
import velrato.virtuagym.client.android.R

/**
 * Implements many listener interfaces so the view holder builders, the linked-group listeners and
 * the adapter can call straight back into this activity; initActivityList passes this instance for
 * each of them.
 */
class TrainingDetailsActivity : BaseActivity(), TrainingDetailsPresenter.View,
        MovableItemTouchHelperCallback.Listener,
        ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem>,
        TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener,
        TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener,
        ActivityActionModeViewHolder.OnDragListener,
        TrainingDetailsActivityItemViewHolderBuilder.OnAdvanceStateClickedListener,
        ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener<ActivityListItem>,
        LinkedActivitiesItemViewHolder.OnItemClickedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
        CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
        ActivityDiaryDayLinkedActivitiesListeners.OnThumbnailClickedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
        ActivityDiaryDayLinkedActivitiesListeners.OnLongClickedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
        TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener {

    companion object

    /**
     * Receives this activity as its view in onCreate after injection; most handlers below only
     * forward to it, and onResume and onPause reach into its subscriptions, sync manager and
     * interactors.
     */
    @Inject lateinit var presenter: TrainingDetailsPresenter

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var dimensionConverter: DimensionConverter
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var primaryDarkColor: PrimaryDarkColor

    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Created in initActivityList during onCreate; as a lateinit property it throws if any View
     * method touches it before that.
     */
    lateinit var adapter: TrainingDetailsAdapter

    /**
     * Picks the toolbar title from the timestamp, checking today, then yesterday, then tomorrow,
     * and otherwise using a localized date in the _1_JAN format; exactly one label is chosen.
     */
    override fun updateToolbar() {
        val timestamp = getTimestamp()

        val todayLabel: String
        if (timestamp.isToday) {
            todayLabel = resources.getString(R.string.today)
        } else {
            if (timestamp.isYesterday) {
                todayLabel = resources.getString(R.string.yesterday)
            } else {
                if (timestamp.isTomorrow) {
                    todayLabel = resources.getString(R.string.tomorrow)
                } else {
                    todayLabel = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN, timestamp)
                }
            }
        }
        toolbar.title = todayLabel

        // onResume makes the status bar transparent, so this top margin of statusBarHeight keeps
        // the toolbar clear of it.
        val layoutParams = toolbar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        toolbar.layoutParams = layoutParams

        // setSupportActionBar must run before displayBackArrow and before the supportActionBar?.
        // calls in setActionMode and the app bar listener, which do nothing while no action bar is
        // set.
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
    }

    /**
     * Mode flags read by onCreateOptionsMenu, onPrepareOptionsMenu and the play button animation;
     * isNormalMode turns false on entering an action mode and true again only through
     * exitSelectionMode or a cancelled play button animation.
     */
    var isNormalMode = true
    var isReorderMode = false
    var isSelectMode = false
    var isSelectMenuVisible = false
    var isDeleteMenuVisible = false
    var isEmptyStateShown = false

    /**
     * Lazy, so the serializable extra is read and cast once; a missing or differently typed extra
     * yields null instead of throwing.
     */
    val diaryWorkoutItemLazy = lazy {
        intent.getSerializableExtra("extra_diary_workout_item") as? DiaryWorkoutItem
    }

    /**
     * Drag-only touch helper created at construction with this activity as its callback's
     * listener; swipes are handled by a second helper built in initActivityList.
     */
    private val itemTouchHelper = ItemTouchHelper(TrainingDetailsListItemDragTouchHelperCallback(this))

    override fun hideRefreshing() {
        swipe_refresh.isRefreshing = false
    }

    override fun getDiaryWorkoutItem() = diaryWorkoutItemLazy.value

    /**
     * The launching intent must carry extra_display_state; a missing extra makes the cast to this
     * non-null type throw.
     */
    override fun getState() = intent.getSerializableExtra("extra_display_state") as TrainingDetailsPresenter.DisplayState

    /**
     * Falls back to the current time when no extra is present; the fallback is computed on each
     * call, so repeated calls can return different instants.
     */
    override fun getTimestamp() = intent.getSerializableExtra("extra_timestamp") as Timestamp? ?: Timestamp.FACTORY.now()

    /**
     * With no workout item the index is 0, the same value getDayLabel would show as day 1.
     */
    override fun getPlanDayIndex() = getDiaryWorkoutItem()?.planDayId ?: 0

    /**
     * Local and remote plan instance ids as a pair, or (0, 0) when the screen was opened without a
     * workout item.
     */
    override fun getPlanInstanceIds(): Pair<Long, Long> {
        val diaryWorkoutItem = getDiaryWorkoutItem()
        return if (diaryWorkoutItem != null) {
            Pair.create(diaryWorkoutItem.planInstanceLocalId, diaryWorkoutItem.planInstanceRemoteId)
        } else {
            Pair.create(0L, 0L)
        }
    }

    /**
     * The menu is not changed directly: the flag is stored and invalidateOptionsMenu makes
     * onPrepareOptionsMenu apply it.
     */
    override fun disableSelectMenu() {
        isSelectMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun disableDeleteMenu() {
        isDeleteMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun openTrainingSummary(activities: List<Activity>, imageId: String) {
        navigator.openTrainingSummary(activities, imageId, AnalyticsScreen.TRAINING_DETAILS)
    }

    override fun setTitle(title: String) {
        training_title.text = title
    }

    override fun setDescription(description: String) {
        training_description.text = description
        training_description.visible()
    }

    override fun setCoverGradient() {
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(primaryDarkColor.getColor(), primaryColor.getColor()))
        cover_image.setImageDrawable(gradientDrawable)
    }

    override fun setCalories(calories: Int) {
        calories_text.text = calories.toString() + " " + resources.getString(R.string.kcal)
    }

    override fun setPlanDayName(planDayName: String) {
        plan_day_name.text = planDayName
        plan_day_name.visible()
    }

    override fun setDurationText(totalDuration: Int) {
        duration_text.text = resources.getQuantityString(R.plurals.duration_minutes, totalDuration, totalDuration)
    }

    /**
     * Only OK confirms the deletion through the presenter; both buttons dismiss the dialog
     * explicitly.
     */
    override fun showDeleteConfirmationDialog(messageResId: Int) {
        val deleteDialog = dialogFactory.createPromptDialog(null, messageResId, R.string.dialog_button_ok)
        deleteDialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                presenter.onDeleteTrainingConfirmed()
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        deleteDialog.show()
    }

    override fun showMessageDialog(messageResId: Int) {
        dialogFactory.createMessageDialogFromResource(messageResId).show()
    }

    override fun showUnableToDeleteDialog() {
        dialogFactory.createMessageDialogWithTitle(getString(R.string.dialog_unable_to_delete_activities_title),
            getString(R.string.dialog_unable_to_delete_activities_message)).show()
    }

    /**
     * Expects at least one name, since index 0 is read unconditionally. The plural gets the total
     * count, the first name and the number of other names; exactly two names switch to a string
     * naming both. Example: three names give quantity 3 with arguments first name and 2.
     */
    override fun showRemoveFuturePlanDaysDialog(removedActivitiesNames: List<String>) {
        val itemCount = removedActivitiesNames.size
        val firstName = removedActivitiesNames[0]
        var dialogMessage = resources.getQuantityString(
            R.plurals.dialog_also_delete_activity_future_day,
            itemCount, firstName, itemCount - 1)
        if (itemCount == 2) {
            val secondName = removedActivitiesNames[1]
            dialogMessage = resources.getString(R.string.dialog_also_delete_two_activities_future_day, firstName, secondName)
        }
        // Yes and No replace the default button labels; Yes asks the presenter to remove similar
        // activities from future plan days.
        val deleteDialog = dialogFactory.createPromptDialogWithMessage(dialogMessage)
        deleteDialog.negativeButtonText = resources.getString(R.string.no)
        deleteDialog.positiveButtonText = resources.getString(R.string.yes)
        deleteDialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                presenter.onRemoveSimilarActivitiesFromFuturePlanDaysDialogOkClicked()
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        deleteDialog.show()
    }

    override fun showSelectMenu() {
        isSelectMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun showDeleteMenu() {
        isDeleteMenuVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Changes only the checked state. Runs after 100 ms and detaches the listener first so setting
     * isChecked does not trigger presenter.selectAll or deselectAll; initSelectAllCheckBox then
     * reattaches it.
     */
    fun setSelectAllChecked(checked: Boolean) {
        select_all_checkbox.postDelayed({
            select_all_checkbox.setOnCheckedChangeListener(null)
            select_all_checkbox.isChecked = checked
            initSelectAllCheckBox()
        }, 100L)
    }

    /**
     * Only unchecks the select-all box; its visibility is handled by setListHeaderVisibility.
     */
    override fun hideSelectAll() {
        setSelectAllChecked(false)
    }

    override fun showSelectAll() {
        setSelectAllChecked(true)
    }

    /**
     * Enters an action mode: disables pull-to-refresh, hides the home arrow and both add buttons,
     * and shrinks the play button to scale 0. Any mode passed here clears isNormalMode, so leaving
     * a mode goes through exitSelectionMode.
     */
    override fun setActionMode(actionMode: ActivityDiaryDayItem.ActionMode) {
        isNormalMode = false
        swipe_refresh.isEnabled = false

        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }

        fab_collapsed.gone()
        fab_extended.gone()

        // REORDER only sets the flag that shows the Done menu; SELECT also reveals the select-all
        // header and slides the bottom menu up from below.
        if (actionMode == ActivityDiaryDayItem.ActionMode.REORDER) {
            isReorderMode = true
        } else if (actionMode == ActivityDiaryDayItem.ActionMode.SELECT) {
            setListHeaderVisibility(View.VISIBLE)
            isSelectMode = true

            // Before the first layout the menu height is 0. In that case 72 dp plus the value from
            // navigationBarHeightPx is used as the starting offset.
            var heightBottomMenu = bottom_menu.height.toFloat()
            if (heightBottomMenu == 0F) {
                val statusBarOffset = navigationBarHeightPx()
                heightBottomMenu = (dimensionConverter.dpToPx(72F) + statusBarOffset).toFloat()
            }
            // Starts the menu one full height below its resting place so animateBottomMenuIn can
            // slide it to 0. Example: with dpToPx(72F) at 216 and a 48 px navigation bar, an
            // unmeasured menu starts 264 px down.
            bottom_menu.translationY = heightBottomMenu
            bottom_menu.visible()
            animateBottomMenuIn()
        }

        this@TrainingDetailsActivity.invalidateOptionsMenu()
        // Scale 0 hides the play button; since isNormalMode is already false, the animation end
        // also marks it INVISIBLE.
        this@TrainingDetailsActivity.animatePlayFab(0F, null)
        val layoutManager = list.layoutManager as LinearLayoutManager
        // The adapter gets the new mode together with the first and last visible positions from
        // the layout manager.
        adapter.resetActionMode(actionMode, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
    }

    override fun resetAdapterSelection() {
        adapter.resetSelection()
    }

    /**
     * Records where the drag began: pendingPosition and pendingCount both hold the start index,
     * and isLinkModeActive starts true so a drag with no moves ends in saveNewOrder.
     */
    override fun startDrag(holder: RecyclerView.ViewHolder?) {
        if (holder != null) {
            itemTouchHelper.startDrag(holder)
            presenter.pendingPosition = holder.adapterPosition
            presenter.pendingCount = presenter.pendingPosition
            presenter.isLinkModeActive = true
        }
    }

    /**
     * Called for each step of a drag; pendingCount follows the latest target and isLinkModeActive
     * takes the result of the presenter's move, so only the last step's outcome counts when the
     * drag ends.
     */
    override fun onDragPositionChanged(fromPosition: Int, toPosition: Int) {
        presenter.pendingCount = toPosition
        presenter.isLinkModeActive = presenter.moveItem(fromPosition, toPosition)
    }

    /**
     * If the last move was refused, the item goes back from its final index to its start. Example:
     * a drag from 2 to 4 whose last moveItem returned false calls moveItem(4, 2); otherwise the
     * new order is saved.
     */
    override fun onDragFinished() {
        if (!presenter.isLinkModeActive) {
            presenter.moveItem(presenter.pendingCount, presenter.pendingPosition)
        } else {
            presenter.saveNewOrder()
        }
    }

    /**
     * Reverses setActionMode: clears the reorder and select flags, re-enables refresh, collapses
     * the header, slides the bottom menu out and resets the adapter to DEFAULT.
     */
    fun exitSelectionMode() {
        isReorderMode = false
        isSelectMode = false
        swipe_refresh.isEnabled = true

        invalidateOptionsMenu()
        setListHeaderVisibility(View.GONE)
        // play_fab.tag holds the last collapse offset stored by the app bar listener. The button
        // is scaled back to the size that offset implies, and isNormalMode turns true in the
        // completion callback, which runs before the visibility check, so the button ends VISIBLE.
        // With no stored offset the flag is set at once.
        val oldPlayFabTag = play_fab.tag as? Int
        if (oldPlayFabTag != null) {
            animatePlayFab(getAppBarAlpha(oldPlayFabTag)) {
                isNormalMode = true
            }
        } else {
            isNormalMode = true
        }
        animateBottomMenuOut()

        val layoutManager = list.layoutManager as LinearLayoutManager
        adapter.resetActionMode(ActivityDiaryDayItem.ActionMode.DEFAULT, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
    }

    /**
     * A positive delay defers the exit by posting to the list; zero or a negative value exits
     * immediately.
     */
    override fun exitSelectionModeAfter(delayMillis: Long) {
        if (delayMillis > 0) {
            list.postDelayed({ exitSelectionMode() }, delayMillis)
        } else {
            exitSelectionMode()
        }
    }

    /**
     * Posted so it runs after pending list work; each item is notified with the SELECTION_CHANGED
     * payload instead of a plain change.
     */
    override fun refreshSelectionState() {
        list.post {
            adapter.items.forEach {
                adapter.notifyItemChanged(adapter.items.indexOf(it), ActivityDiaryDayItemChangeInfo.ChangeAction.SELECTION_CHANGED)
            }
        }
    }

    /**
     * Empty unless a workout item exists and the display state's ordinal is 1. Otherwise joins the
     * capitalized day word, the 1-based plan day number and an optional name: with the day string
     * 'day', planDayId 2 and dayName 'Legs' give 'Day 3: Legs'.
     */
    override fun getDayLabel(): String {
        val diaryWorkoutItem = getDiaryWorkoutItem()

        if (diaryWorkoutItem == null || getState().ordinal != 1) {
            return ""
        }

        var dayLabel = resources.getString(R.string.day).capitalize(Locale.getDefault()) + " " + (diaryWorkoutItem.planDayId + 1).toString()

        if (!diaryWorkoutItem.dayName.isNullOrEmpty()) {
            dayLabel += ": " + diaryWorkoutItem.dayName
        }

        return dayLabel
    }

    /**
     * Weekday in the _THURSDAY format, capitalized, followed by a space and the lower-cased
     * activities string.
     */
    override fun getDateActivitiesTitle(): String {
        val timestamp = getTimestamp()
        val dayText = dateFormatter.formatLocalized(DateFormatter.DateFormat._THURSDAY, timestamp).capitalize(Locale.getDefault())
        val activitiesLabel = resources.getString(R.string.activities).toLowerCase(Locale.getDefault())

        return "$dayText $activitiesLabel"
    }

    override fun showDatePickerDialog(onDateSelected: (Timestamp) -> Unit) {
        val monthCalendarBottomSheetFragment = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(getTimestamp()) { onDateSelected(it) }

        monthCalendarBottomSheetFragment.showIn(screen_container)
    }

    override fun getBottomMenu(): BottomMenu = bottom_menu

    override fun expandNavigationFab() {
        fab_collapsed.expand()
    }

    override fun collapseNavigationFab() {
        fab_collapsed.collapse()
    }

    override fun hideCollapsedFab() {
        fab_collapsed.gone()
    }

    /**
     * Request code 29 is matched in onActivityResult, where the edited data goes to
     * presenter.onModifyActivity.
     */
    override fun openEditor(inputFieldType: ActivityEditorPresenter.InputFieldType, setAdvanceState: Int, editableData: ActivityEditableData) {
        startActivityForResult(ActivityEditorActivity.createIntent(this, inputFieldType, setAdvanceState, editableData), 29)
    }

    override fun notifyItemMoved(currentFrom: Int, currentTarget: Int) {
        adapter.notifyItemMoved(currentFrom, currentTarget)
    }

    /**
     * isEmptyStateShown decides in onCreateOptionsMenu whether any actions are inflated, so the
     * menu is rebuilt after the flag changes.
     */
    override fun hideEmptyState() {
        swipe_refresh.visible()
        play_fab.visible()
        activity_list_header_title.visible()
        no_content.gone()

        isEmptyStateShown = false
        this@TrainingDetailsActivity.invalidateOptionsMenu()
    }

    /**
     * Hides the list and play button and sizes the placeholder to the space left below the app bar
     * and list header. Example: container 1920, app bar 800 and header 120 give a 1000 px
     * placeholder. The header title is INVISIBLE rather than GONE so it keeps its space.
     */
    override fun showEmptyState() {
        swipe_refresh.gone()
        play_fab.gone()
        activity_list_header_title.invisible()

        no_content.layoutParams = (no_content.layoutParams as CoordinatorLayout.LayoutParams).apply {
            height = screen_container.height - appbar.height - list_header.height
        }
        no_content.visibility = View.VISIBLE

        isEmptyStateShown = true
        this.invalidateOptionsMenu()
    }

    /**
     * The list is cast to MutableList and becomes the adapter's backing list, so removeItems later
     * removes from this same instance; callers must pass a list that is mutable at runtime.
     */
    override fun setListItems(items: List<ListItem>) {
        adapter.items = items as MutableList<ListItem>
        adapter.notifyDataSetChanged()
    }

    /**
     * Looks up each index just before removing, because every removal shifts the positions after
     * it; notifying per item lets each removal animate.
     */
    override fun removeItems(items: List<ListItem>) {
        items.forEach { item ->
            val index = adapter.items.indexOf(item)
            adapter.items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * Loads the thumbnail at WORKOUT_THUMB_800_380 quality, center-cropped into the cover with a
     * bundled fallback drawable on error, then shows the overlay above it.
     */
    override fun showImage(imageId: String) {
        val imageLoaderBuilder = imageLoader.loadThumb(imageId, ImageQualityPath.WORKOUT_THUMB_800_380)
        imageLoaderBuilder.error(R.drawable.workout_fallback_image)
        imageLoaderBuilder.centerCrop()
        imageLoaderBuilder.into(cover_image)
        picture_overlay.visible()
    }

    /**
     * Shows 'done/total' in the tertiary color until done reaches total, then the all-done string
     * in the positive color. Example: 3 of 5 passes '3/5'; 5 of 5, and also 0 of 0, count as all
     * done because of >=.
     */
    override fun updateActivitiesDoneHeader(amountOfItems: Int, amountOfActivitiesDone: Int) {
        val headerTitle: String
        var textColor = R.color.fg_text_tertiary
        if (amountOfActivitiesDone >= amountOfItems) {
            textColor = R.color.positive
            headerTitle = resources.getString(R.string.all_activities_done)
        } else {
            headerTitle = resources.getString(R.string.training_details_activities_done, "$amountOfActivitiesDone/$amountOfItems")
        }

        activity_list_header_title.setTextColor(ContextCompat.getColor(this, textColor))
        activity_list_header_title.text = headerTitle
    }

    /**
     * Maps a collapse offset in pixels to a factor from 1 down to 0. It stays 1 for the first 90%
     * of totalScrollRange and falls linearly over the last 10%. Example: range 200 gives a start
     * of 180, so 190 px yields 0.5 and 200 px yields 0. Callers use it as the play button's scale.
     */
    fun getAppBarAlpha(pixels: Int): Float {
        val slowerAlphaStart: Float = (appbar.totalScrollRange * 0.9F).toFloat()
        return if (pixels <= slowerAlphaStart) {
            1F
        } else {
            Math.max(0F, 1F - ((pixels - slowerAlphaStart) / (appbar.totalScrollRange - slowerAlphaStart)).toFloat())
        }
    }

    /**
     * Slides the menu up to 0 over 200 ms with deceleration, making it VISIBLE as the animation
     * starts.
     */
    private fun animateBottomMenuIn() {
        bottom_menu
            .animate()
            .translationY(0F)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    bottom_menu.visibility = View.VISIBLE
                }
            })
            .setDuration(200L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Slides the menu down by its own height over 200 ms with acceleration and sets it GONE only
     * when the slide ends, so it stays visible while moving.
     */
    private fun animateBottomMenuOut() {
        bottom_menu
            .animate()
            .translationY(bottom_menu.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    bottom_menu.visibility = View.GONE
                }
            })
            .setDuration(200L)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    /**
     * Scales the play button on both axes to the given value over 200 ms. At the end the callback
     * runs first and visibility then follows isNormalMode, so a callback that sets the flag
     * decides whether the button ends VISIBLE or INVISIBLE. A cancel sets isNormalMode true
     * without running the callback.
     */
    fun animatePlayFab(playFabEndAlpha: Float, onFinished: (() -> Unit)?) {
        play_fab
            .animate()
            .scaleY(playFabEndAlpha)
            .scaleX(playFabEndAlpha)
            .setDuration(200L)
            .setInterpolator(LinearInterpolator())
            .setStartDelay(0)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onFinished?.invoke()
                    if (isNormalMode) {
                        play_fab.visibility = View.VISIBLE
                    } else {
                        play_fab.visibility = View.INVISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isNormalMode = true
                }
            })
            .start()
    }

    /**
     * Unchecks select-all, then shows or hides its container by cloning the header's constraints
     * and reapplying them inside a 200 ms delayed transition, so the change animates instead of
     * jumping.
     */
    fun setListHeaderVisibility(visibility: Int) {
        setSelectAllChecked(false)

        val constraintSet = ConstraintSet()
        constraintSet.clone(list_header)
        constraintSet.setVisibility(R.id.select_all_action_container, visibility)

        TransitionManager.beginDelayedTransition(
                list_header,
                AutoTransition().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER
                    duration = 200L
                }
        )

        constraintSet.applyTo(list_header)
    }

    override fun scrollListToBottom() {
        list.post {
            // RecyclerView ignores absolute scrollTo, so scroll relatively
            list.scrollBy(0, 9999)
        }
    }

    override fun scrollToTop() {
        list.post { list.scrollToPosition(0) }
    }

    override fun showItemCount(count: Int) {
        showConfirmation(resources.getQuantityString(R.plurals.confirmation_added_activities_future_days, count, count))
    }

    /**
     * Acts only when presenter.isNotSelecting() returns false and the item is selectable: a done
     * item is marked undone; otherwise the method is tracked as 'thumb' and the item is marked
     * done.
     */
    override fun onItemSelectionToggled(item: ActivityDiaryDayItem) {
        if (!presenter.isNotSelecting() && item.isSelectable()) {
            if (item.isDone()) {
                presenter.markItemAsUndone(item)
            } else {
                presenter.trackMethod("thumb")
                presenter.markItemAsDone(item)
            }
        }
    }

    override fun onThumbnailClicked(item: LinkedActivitiesDiaryDayListItem, isChecked: Boolean) {
        presenter.toggleLinkedItemDone(item, isChecked, "thumb")
    }

    /**
     * The cast assumes every item reaching this listener is an ActivityDiaryDayItem; the selection
     * state itself is kept by the presenter.
     */
    override fun onCheckBoxChanged(item: ActivityListItem, isChecked: Boolean) {
        val activityToUse = item as ActivityDiaryDayItem
        if (isChecked) {
            presenter.selectItem(activityToUse)
        } else {
            presenter.deselectItem(activityToUse)
        }
    }

    override fun onLinkedActivityChecked(item: LinkedActivitiesDiaryDayListItem, isChecked: Boolean) {
        presenter.toggleLinkedItemSelection(item, isChecked)
    }

    override fun onSpeedClicked(item: ActivityDiaryDayItem) {
        presenter.openActivityEditor(ActivityEditorPresenter.InputFieldType.SPEED, 0, item.editableData)
    }

    override fun onDistanceClicked(item: ActivityDiaryDayItem) {
        presenter.openActivityEditor(ActivityEditorPresenter.InputFieldType.DISTANCE, 0, item.editableData)
    }

    override fun onDurationClicked(item: ActivityDiaryDayItem) {
        presenter.openActivityEditor(ActivityEditorPresenter.InputFieldType.DURATION, 0, item.editableData)
    }

    override fun onRestClicked(item: ActivityDiaryDayItem) {
        presenter.openActivityEditor(ActivityEditorPresenter.InputFieldType.REST, 0, item.editableData)
    }

    /**
     * Builds a draft with one more set and opens the editor on it without saving. The new set
     * copies the last existing set; with no sets it uses 12, zero weight in the user's unit, REPS
     * and 30. The advance state is the new set's index: three sets become four and the editor
     * opens at 3.
     */
    override fun onAddSetClicked(item: ActivityDiaryDayItem) {
        val editableData = item.editableData

        val setToCopy = editableData.sets.lastOrNull()
        val newSet = if (setToCopy != null) {
            setToCopy.copy()
        } else {
            val weightUnit = presenter.userDetails.weightUnit
            StrengthSet(12, Weight(0F, weightUnit), SetType.REPS, 30)
        }

        // A new list leaves editableData.sets unchanged; only the copy handed to the editor holds
        // the extra set.
        val sets = ArrayList<StrengthSet>().apply {
            addAll(editableData.sets)
            add(newSet)
        }

        val newAdvanceState = Math.max(0, sets.size - 1)
        val newEditableData = editableData.copy(sets = sets)
        presenter.openActivityEditor(ActivityEditorPresenter.InputFieldType.SET, newAdvanceState, newEditableData)
    }

    override fun onSetInputClicked(item: ActivityDiaryDayItem, newAdvanceState: Int) {
        presenter.openActivityEditor(ActivityEditorPresenter.InputFieldType.SET, newAdvanceState, item.editableData)
    }

    override fun onRestInputClicked(item: ActivityDiaryDayItem, newAdvanceState: Int) {
        presenter.openActivityEditor(ActivityEditorPresenter.InputFieldType.REST, newAdvanceState, item.editableData)
    }

    /**
     * When presenter.isNotSelecting() is true the tap toggles the item's selection; otherwise it
     * opens the activity player. The cast assumes adapter items are ActivityDiaryDayItem.
     */
    override fun onItemClicked(item: ActivityListItem) {
        val activityToUse = item as ActivityDiaryDayItem

        if (presenter.isNotSelecting()) {
            if (activityToUse.isSelected) {
                presenter.deselectItem(activityToUse)
            } else {
                presenter.selectItem(activityToUse)
            }
        } else {
            presenter.openActivityPlayer(activityToUse, false)
        }
    }

    /**
     * Selects the pressed item before entering SELECT mode, so one item is already selected when
     * the bottom menu appears.
     */
    override fun onItemLongClicked(item: ActivityDiaryDayItem) {
        presenter.selectItem(item)
        setActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
    }

    /**
     * Same split as onItemClicked: toggles the whole linked group's selection, or opens the player
     * for the child at childPosition.
     */
    override fun onLinkedActivityItemClicked(item: LinkedActivitiesDiaryDayListItem, childPosition: Int) {
        val linkedDiaryDayListItem = item
        if (presenter.isNotSelecting()) {
            presenter.toggleLinkedItemSelection(linkedDiaryDayListItem, !linkedDiaryDayListItem.isSelected)
        } else {
            val diaryDayItem = linkedDiaryDayListItem.items[childPosition]
            presenter.openActivityPlayer(diaryDayItem, false)
        }
    }

    /**
     * Passes true rather than toggling, so a long press always selects the group before SELECT
     * mode starts.
     */
    override fun onLongClicked(item: LinkedActivitiesDiaryDayListItem) {
        val linkedDiaryDayListItem = item
        presenter.toggleLinkedItemSelection(linkedDiaryDayListItem, true)
        setActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
    }

    override fun onSummaryClicked() {
        // Every visible activity day item must carry an activity, or !! throws.
        val activities = presenter.visibleItems.activityDayItems().map { item -> item.activity!! }

        openTrainingSummary(activities, getDiaryWorkoutItem()?.imageId ?: "")
    }

    override fun showExtendedFab() {
        fab_extended.visible()
    }

    override fun hideExtendedFab() {
        fab_extended.gone()
    }

    /**
     * The option strings keep the order of the resource ids, so the index given to
     * onDeleteOptionSelected matches the position in deleteOptions.
     */
    override fun showDeleteOptionsDialog(deleteOptions: List<Int>) {
        val options = ArrayList<String>(deleteOptions.size)
        deleteOptions.forEach { optionResId  ->
            options.add(resources.getString(optionResId))
        }
        dialogFactory.createOptionsDialog(options,
            DialogInterface.OnClickListener { dialog, option ->
                presenter.onDeleteOptionSelected(option)
                dialog.dismiss()
            }, resources.getString(R.string.delete_workout_plan)).show()
    }

    /**
     * Choosing an entry goes to presenter.onFabItemSelected; dismissing the expanded menu resets
     * the action mode.
     */
    override fun showNavigationFabItems(items: List<NavigationItem>) {
        fab_collapsed.setNavigationItems(items, object : NavigationFabItemHolder.Listener {
            override fun onItemSelected(item: NavigationItem) {
                presenter.onFabItemSelected(item)
            }

            override fun onDismissed() {
                presenter.resetActionMode()
            }
        })
    }

    /**
     * The plural is picked by count alone, with no format arguments; Yes triggers
     * onAlsoAddToFutureDialogOkClicked.
     */
    override fun showAlsoAddToFutureDialog(traineeActivitiesCount: Int) {
        val dialogMessage = resources.getQuantityString(R.plurals.dialog_also_plan_activity_future_day, traineeActivitiesCount)
        val alsoAddToFutureDialog = dialogFactory.createPromptDialogWithMessage(dialogMessage)
        alsoAddToFutureDialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                presenter.onAlsoAddToFutureDialogOkClicked()
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        alsoAddToFutureDialog.negativeButtonText = resources.getString(R.string.no)
        alsoAddToFutureDialog.positiveButtonText = resources.getString(R.string.yes)
        alsoAddToFutureDialog.show()
    }

    /**
     * Back and finish first leave an open action mode instead of closing. Otherwise the screen
     * closes with RESULT_OK and its launching intent when the presenter reports changed data, or
     * with only the slide-out animation.
     */
    override fun finish() {
        if (presenter.isActionModeShown) {
            presenter.resetActionMode()
        } else if (presenter.isDataChanged) {
            finishWithResult()
        } else {
            finishWithSlideOut()
        }
    }

    /**
     * Calls super.finish directly so the mode and data checks in finish are skipped; both exit
     * paths use the same slide animation.
     */
    override fun finishWithSlideOut() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun finishWithResult() {
        setResult(RESULT_OK, intent)
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showConfirmation(confirmationText: String) {
        confirmation_view.setTitle(confirmationText)
        confirmation_view.show()
    }

    /**
     * Injection must come before the init calls, which read injected fields such as
     * dimensionConverter and userDetails. updateToolbar runs before initAppBarLayout so
     * supportActionBar exists for its listener. The presenter gets its view only after the adapter
     * exists, so View methods that use the adapter can be called from onViewAttached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_details)

        val component: FitnessActivityComponent = Injector.obtain(this)
        component.inject(this)

        updateToolbar()
        initAppBarLayout()
        initSelectAllCheckBox()
        initPlayButton()
        initSwipeToRefresh()
        initActivityList()
        initAddFabButton()

        presenter.view = this
        presenter.onViewAttached()
    }

    private fun initPlayButton() {
        // The 2500 passed to setDebouncedOnClickListener applies to the click handler.
        play_fab.addNavigationBarMargin()
        play_fab.setDebouncedOnClickListener({
            presenter.onPlayClicked()
        }, 2500)
    }

    /**
     * The SINGLE state uses a four-by-three header and every other state one-by-one; transparent
     * scrims keep the collapsing toolbar from tinting over the cover.
     */
    private fun initAppBarLayout() {
        appbar.ratio = (if (TrainingDetailsPresenter.DisplayState.SINGLE == getState()) DimensionRatio.FOUR_BY_THREE else DimensionRatio.ONE_BY_ONE)
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val toolbarTitleVisible = -verticalOffset > (appBarLayout.totalScrollRange * 0.8F)

            // The title appears once the bar has collapsed past 80% of its range: with range 200,
            // offset -170 gives 170 > 160 and shows it, while -150 hides it.
            if (toolbarTitleVisible) {
                supportActionBar?.setDisplayShowTitleEnabled(true)
            } else {
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }

            // Stores the positive offset for exitSelectionMode and rescales the play button on
            // each change, shrinking it over the last 10% of the range.
            play_fab.tag = -verticalOffset
            animatePlayFab(getAppBarAlpha(-verticalOffset), null)
        })
        collapsing_toolbar.setStatusBarScrimColor(android.graphics.Color.TRANSPARENT)
        collapsing_toolbar.setContentScrimColor(android.graphics.Color.TRANSPARENT)
    }

    /**
     * Checking selects all items and unchecking deselects all; setSelectAllChecked detaches this
     * listener while it sets the state from code.
     */
    private fun initSelectAllCheckBox() {
        select_all_checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.selectAll()
            } else {
                presenter.deselectAll()
            }
        }
    }

    /**
     * Pull-to-refresh reloads with false, while onResume loads with true.
     */
    private fun initSwipeToRefresh() {
        swipe_refresh.setOnRefreshListener {
            presenter.loadItems(false)
        }
    }

    /**
     * Connects the holder builder and the linked-group listeners back to this activity, then
     * attaches two touch helpers to the list: the drag helper field and a local swipe helper whose
     * callback gets dpToPx(72F).
     */
    private fun initActivityList() {
        val builder = TrainingDetailsActivityItemViewHolderBuilder(this, this, this, this)
        builder.setOnAdvanceStateClickedListener(this)
        builder.setOnDragListener(this)
        // The cast retypes this activity's ActivityListItem click listener to the
        // ActivityDiaryDayItem type the builder expects.
        builder.setOnItemClickedListener(this as ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityDiaryDayItem>)

        val listeners = ActivityDiaryDayLinkedActivitiesListeners(this, this,
                this, this, this)
        adapter = TrainingDetailsAdapter(builder, listeners, this)
        list.layoutManager = LinearLayoutManager(this)
        list.itemAnimator = ActivityDiaryDayItemAnimator()
        list.addItemDecoration(VerticalSpaceItemDecoration(dimensionConverter.dpToPx(12F)))
        itemTouchHelper.attachToRecyclerView(list)
        list.adapter = adapter

        val swipeListener = object : TrainingDetailsListItemSwipeTouchHelperCallback.Listener {
            // Deletes the swiped row. A position with no item does nothing, linked groups are
            // removed with their position, and other rows by activity id, which needs an
            // ActivityDiaryDayItem with a non-null id or the cast to Long throws.
            override fun onSwipe(i: Int) {

                val item = presenter.getItem(i) ?: return

                if (presenter.isLinkedActivitiesListItem(item)) {
                    val linkedListItem = presenter.getItem(i) as LinkedActivitiesDiaryDayListItem
                    presenter.deleteLinkedItem(linkedListItem, i)
                } else {
                    val activityItem = item as? ActivityDiaryDayItem
                    presenter.deleteItem(activityItem?.activityId as Long)
                }
            }
        }
        val swipeCallback = TrainingDetailsListItemSwipeTouchHelperCallback(this, dimensionConverter.dpToPx(72F), swipeListener)

        // This local helper shadows the drag field; both stay attached to the same list and handle
        // drags and swipes separately.
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(list)

        no_content.setContent(R.drawable.ic_activity_library_coaching_app, R.string.activitylist_no_activities)
    }

    /**
     * For users who are not coaching clients, both buttons are raised by the navigationBarHeightPx offset and share
     * one layout-params object. Coaching clients instead pass the banner height to
     * attachToContainer.
     */
    private fun initAddFabButton() {
        if (!userDetails.isCoachingClient) {
            val fabLayoutParams = fab_extended.layoutParams as FrameLayout.LayoutParams
            fabLayoutParams.bottomMargin = fabLayoutParams.bottomMargin + navigationBarHeightPx()
            fab_extended.layoutParams = fabLayoutParams
            fab_collapsed.layoutParams = fabLayoutParams
        }

        // Both add buttons call the same presenter handler; the presenter picks which one is shown
        // through the show and hide methods.
        fab_extended.setOnClickListener { presenter.onAddFabClicked() }
        fab_collapsed.setOnClickListener { presenter.onAddFabClicked() }

        val selectedClientBannerHeight = if (userDetails.isCoachingClient) resources.getDimension(
                R.dimen.selected_client_bar_height).toInt() else 0
        fab_collapsed.attachToContainer(screen_container, selectedClientBannerHeight)
    }

    /**
     * Runs on every return to the screen, including from the editor. It reloads items, starts the
     * barcode scanner availability check and the scroll-to-bottom subscription, and sends a screen
     * event with the display state and density. The subscriptions added here are cleared in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        presenter.loadItems(true)

        val checkBarcodeSubscription = presenter.navigationFabInteractor.checkBarcodeScannerAvailable().applySchedulers().subscribeSafely()
        presenter.subscriptions.add(checkBarcodeSubscription)
        presenter.subscribeToScrollToBottomRequest()

        val parameters = AnalyticsParameterBuilder()
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, presenter.view.getState().technicalName)
        parameters.addParameter(AnalyticsParameterEvent.VIEW_MODE, presenter.displayDensityInteractor.resolveDisplayDensity().technicalName)
        presenter.analyticsInteractor.sendScreenEvent(AnalyticsScreen.TRAINING_DETAILS, parameters)
    }

    /**
     * One menu per mode, checked in this priority: reorder shows Done, select shows Cancel, an
     * empty state shows nothing, and otherwise the full training menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        when {
            isReorderMode -> menuInflater.inflate(R.menu.menu_done, menu)
            isSelectMode -> menuInflater.inflate(R.menu.menu_cancel, menu)
            isEmptyStateShown -> {} // no actions
            else -> {
                menuInflater.inflate(R.menu.menu_training_details, menu)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_reorder_activities -> presenter.onReorderActivitiesClicked()

            R.id.menu_select_activities -> presenter.onSelectActivitiesClicked()

            R.id.menu_delete_training -> {
                presenter.onDeleteTrainingSelected()
            }

            // Done and Cancel both leave the mode through the presenter with no delay.
            R.id.menu_done, R.id.menu_cancel -> presenter.exitSelectionMode(0L)

            R.id.menu_training_settings -> presenter.onTrainingSettingsClicked()
        }

        return false
    }

    /**
     * The select and delete entries exist only in the training menu; with the other menus findItem
     * returns null and these lines change nothing.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.menu_select_activities)?.setVisible(isSelectMenuVisible)
        menu?.findItem(R.id.menu_delete_training)?.setVisible(isDeleteMenuVisible)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Dispatches on request code. Code 5 goes to the presenter's qrCodeHandler, keeping its
     * subscription if non-null; 29 applies editor changes; 31 handles browser results; 32 adds
     * returned editable data as a new activity. Any other code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 5) {
            presenter.subscriptions.addIfNotNull(presenter.qrCodeHandler.handleResult(requestCode, resultCode, data))
        } else if (requestCode == 29) {
            getEditableDataResult(data, resultCode)?.let { modifiedEditableData ->
                presenter.onModifyActivity(modifiedEditableData)
            }
        } else if (requestCode == 31) {
            // Only OK results with data are used; any action event carried by the result is
            // tracked before the activities are added.
            if (data != null && resultCode == RESULT_OK) {
                val activityBrowserResult = data.getSerializableExtra("extra_activity_browser_result") as ActivityBrowserResult

                activityBrowserResult.addActionEvent?.let { event ->
                    analyticsInteractor.trackActionWithParameters(event.action, event.parameters)
                }

                // Ordinal 0 adds one activity from editableData. Ordinal 1 adds the selection to
                // the plan instance when the presenter reports valid ids, otherwise as single
                // activities. Each branch needs its field to be non-null.
                when (activityBrowserResult.getResultType().ordinal) {
                    0 -> presenter.addActivity(activityBrowserResult.editableData!!)
                    1 -> {
                        val selectedActivities = activityBrowserResult.selection!!
                        if (presenter.hasValidPlanInstanceIds()) {
                            presenter.addActivitiesToPlanInstance(selectedActivities)
                        } else {
                            presenter.addActivitiesToSingleActivities(selectedActivities)
                        }
                    }
                }
            }
        } else if (requestCode == 32) {
            val editableData = getEditableDataResult(data, resultCode)
            if (editableData != null) {
                presenter.addActivity(editableData)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Clears the subscriptions started in onResume, queues an ACTIVITY_DIRTY_SYNC, asks the
     * presenter to leave any mode at once and resets the confirmation view.
     */
    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()

        presenter.syncWorkerManager.appendSync(FitnessSyncWorkerType.ACTIVITY_DIRTY_SYNC.type)

        presenter.exitSelectionMode(0L)
        confirmation_view.resetState()
    }

    /**
     * Returns the extra_editable_data extra only for RESULT_OK with an intent; a cancelled result,
     * a missing intent or an extra of another type gives null.
     */
    fun getEditableDataResult(data: Intent?, resultCode: Int): ActivityEditableData? {
        var editableData: ActivityEditableData? = null

        if (data != null && resultCode == RESULT_OK) {
            editableData = data.getSerializableExtra("extra_editable_data") as? ActivityEditableData
        }

        return editableData
    }
}
