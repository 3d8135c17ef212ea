/*
 * Binds a list row that groups linked activities under one header, with a nested RecyclerView of
 * child rows, and drives its action-mode, drag and swipe behaviour. The row's state lives in item,
 * which every method and every listener set up in init reads, so it must be assigned before any of
 * them run. showActionMode and hideActionMode first call prepareLayoutTransition, then switch the
 * overlay and mode controls. They forward the change to the child view holders when the first
 * child uses ADVANCED density, and animate the header's action container over 200 ms. When that
 * animation ends, the CHANGING layout transition is switched off again.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.animation.LayoutTransition
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.belvevia.certificatetransparency.hideView
import com.belvevia.certificatetransparency.showView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder

/**
 * The selector handles the group's selection state, and listeners receives group-level events
 * (clicks, long clicks, thumbnail clicks, drag start) from this holder and from the child-row
 * listener classes.
 */
class TrainingDetailsLinkedActivitiesItemViewHolder(
    itemView: View,
    val viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder,
    val listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
    val selector: CanSelectLinkedActivitiesItemViewHolder<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>
) : CanMoveActivityItemViewHolder(itemView), ActivityActionModeViewHolder, SwipeableViewHolder, SelectableViewHolder {

    /**
     * Recycling is delegated to the selector, so any selection state it holds for this row is
     * released there.
     */
    override fun onRecycled() {
        selector.onRecycled()
    }

    lateinit var adapter: TrainingDetailsAdapter

    override fun isDefaultMode(): Boolean {
        return item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT
    }

    /**
     * The order matters. The layout transition is prepared before any visibility change so that
     * those changes animate, and the children are updated before the group's own overlay and
     * controls.
     */
    override fun showActionMode() {
        prepareLayoutTransition()
        item.isActionModeShown = true

        // The first child's density decides for the whole group, and an empty group makes items[0]
        // throw.
        val firstItem = item.items[0]
        if (firstItem.displayDensity == DisplayDensity.ADVANCED) {
            for (i in 0 until item.items.size) {
                // A nullable cast skips child rows not yet laid out or scrolled off, as in
                // hideActionMode.
                val viewHolder = itemView.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(i) as TrainingDetailsActivityItemViewHolder?
                viewHolder?.showActionMode()
            }
        }

        // Shows the overlay and, depending on the mode, the checkbox or the drag handle.
        applyActionModeState()

        // When this header animation ends, onTransitionFinished disables CHANGING, so later
        // rebinding of this row does not animate.
        val headerShowTransition = AutoTransition()
            .apply {
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                setDuration(200)
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        onTransitionFinished(this@TrainingDetailsLinkedActivitiesItemViewHolder)
                    }

                    // Only the end callback acts. If the transition is cancelled, the CHANGING
                    // transition type stays enabled.
                    override fun onTransitionResume(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionStart(transition: Transition) {}

                })
            }

        // The header's current constraints are cloned so that only action_container's visibility
        // changes.
        val header = itemView.findViewById<ConstraintLayout>(R.id.header)
        val constraintSet = ConstraintSet()
        constraintSet.clone(header)
        constraintSet.setVisibility(R.id.action_container, View.VISIBLE)
        // beginDelayedTransition must run before applyTo so that the constraint change is captured
        // and animated, not applied at once.
        TransitionManager.beginDelayedTransition(header, headerShowTransition)
        constraintSet.applyTo(header)
    }

    override fun hideActionMode() {
        prepareLayoutTransition()
        item.isActionModeShown = false
        // Unlike the header's action container, the overlay, drag handle and checkbox disappear
        // immediately without an animation.
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).hideView()
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).hideView()

        // As in showActionMode, the first child's density decides whether the children are told.
        val lastItem = item.items[0]
        if (lastItem.displayDensity == DisplayDensity.ADVANCED) {
            for (i in 0 until item.items.size) {
                val viewHolder = itemView.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(i) as TrainingDetailsActivityItemViewHolder?
                viewHolder?.hideActionMode()
            }
        }

        val header = itemView.findViewById<ConstraintLayout>(R.id.header)
        val constraintSet = ConstraintSet()
        constraintSet.clone(header)
        constraintSet.setVisibility(R.id.action_container, View.GONE)

        val headerHideTransition = AutoTransition()
            .apply {
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                setDuration(200)
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        onTransitionFinished(this@TrainingDetailsLinkedActivitiesItemViewHolder)
                    }

                    override fun onTransitionResume(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionStart(transition: Transition) {}

                })
            }

        // As on show, the delayed transition is started before the constraints are applied.
        TransitionManager.beginDelayedTransition(header, headerHideTransition)
        constraintSet.applyTo(header)
    }

    /**
     * This does nothing when prepareLayoutTransition has never set a LayoutTransition on the
     * container.
     */
    fun disableChangingTransition() {
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition?.disableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * The transition is created lazily, then only CHANGING is enabled, at 200 ms, so resized views
     * animate while appearing and disappearing views switch instantly.
     */
    fun prepareLayoutTransition() {
        if (itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition == null) {
            itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition = LayoutTransition()
        }

        // After the check above, layoutTransition is non-null here.
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.setDuration(LayoutTransition.CHANGING, 200)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
    }

    /**
     * The row can be swiped only in DEFAULT mode and when the first child is planned for a day
     * that has already begun. For example, a plan for today or yesterday has a start of day before
     * now and returns true, while a plan for tomorrow returns false. It throws if activity or
     * plannedFor is null.
     */
    override fun isSwipeable(): Boolean {
        return item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT && item.items[0].activity!!.plannedFor!!.startOfDay().isBefore(Timestamp.now())
    }

    /**
     * While the row is dragged, the nested list is hidden so only the header moves, and the row is
     * scaled to 0.95.
     */
    override fun onDragStarted() {
        itemView.findViewById<RecyclerView>(R.id.list).hideView()
        animateScale(0.95f)
    }

    /**
     * Restores the nested list and full scale when the drag ends.
     */
    override fun onDragFinished() {
        itemView.findViewById<RecyclerView>(R.id.list).showView()
        animateScale(1f)
    }

    /**
     * It is reassigned on each bind. Reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: LinkedActivitiesDiaryDayListItem    // type restricted to LinkedActivitiesDiaryDayListItem!

    companion object {
        /**
         * Shared by the show and hide header transitions as their end step.
         */
        private fun onTransitionFinished(viewHolder: TrainingDetailsLinkedActivitiesItemViewHolder) {
            viewHolder.disableChangingTransition()
        }
    }

    /**
     * The listeners read item when an event fires, not at construction, so item may still be unset
     * here.
     */
    init {
        // Setting a listener makes the overlay clickable, so it absorbs taps in every mode, but
        // only SELECT mode toggles the checkbox.
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).setOnClickListener {
            if (item.actionMode == ActivityDiaryDayItem.ActionMode.SELECT) {
                itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked =
                    !itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked
            }
        }
        // Returning true consumes every touch on the handle, and a drag starts on ACTION_DOWN
        // without waiting for a long press. It does not start when dragListener is null.
        itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).setOnTouchListener { view, event ->

            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                listeners.dragListener?.startDrag(this)
            }
            true
        }

        // A header tap toggles the checkbox in SELECT mode, the same as a tap on the overlay.
        itemView.findViewById<ConstraintLayout>(R.id.header).setOnClickListener {
            if (item.actionMode == ActivityDiaryDayItem.ActionMode.SELECT) {
                itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked =
                    !itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked
            }
        }

        // A long click is reported and consumed only in DEFAULT mode. Returning false in other
        // modes leaves the event unhandled.
        itemView.findViewById<ConstraintLayout>(R.id.header).setOnLongClickListener {
            if (item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
                listeners.longClickedListener.onLongClicked(item)
                true
            } else {
                false
            }
        }
    }

    /**
     * The overlay is shown in every mode, while the checkbox (SELECT) or drag handle (REORDER)
     * appears only for its mode, and any other mode adds nothing.
     */
    fun applyActionModeState() {
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).visibility = View.VISIBLE

        when (item.actionMode) {
            ActivityDiaryDayItem.ActionMode.SELECT -> {
                itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).showView()
                // In SELECT mode the group is also passed to the selector, besides the checkbox
                // being shown.
                selector.select(item = item)
            }

            ActivityDiaryDayItem.ActionMode.REORDER -> {
                itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).showView()
            }

            else -> {
            }
        }
    }
}
