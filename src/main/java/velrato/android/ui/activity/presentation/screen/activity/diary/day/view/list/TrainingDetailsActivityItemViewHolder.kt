/*
 * Binds one diary-day activity row and switches it between normal, select and reorder modes, with
 * an optional advanced layout that shows set or cardio data and notes. The builder passed to the
 * constructor supplies every listener and the checkbox flag once, and the injector fills in the
 * image loader and duration formatter during init. bind must run before any other member, because
 * each one reads the lateinit item. updateActionModeLayout and hideActionMode animate between
 * modes by cloning and changing a ConstraintSet. A freshly modified item plays a done or undone
 * animation once layout finishes. After that animation, showDoneState leaves the checkmark in its
 * settled state.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.enlargeTouchArea
import com.belvevia.certificatetransparency.invisible

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder.OnAdvanceStateClickedListener
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder.OnDragListener
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder.OnItemClickedListener
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder

import javax.inject.Inject

/**
 * A recycled row holder. It takes a second builder, on top of the common list-item contract, so it
 * can offer thumbnail, advanced-data and drag callbacks.
 */
class TrainingDetailsActivityItemViewHolder(
  itemView: View,
  builderTrainingDetails: TrainingDetailsActivityItemViewHolderBuilder
) : CanMoveActivityItemViewHolder(itemView), ActivityActionModeViewHolder, ActivityListItemViewHolderBuilder.IActivityListItemViewHolder, SwipeableViewHolder, SelectableViewHolder {

    /**
     * Set only by bind. Reading it earlier, for example through a touch on action_container,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var item: ActivityDiaryDayItem

    /**
     * Filled by the inject call in init, so it is ready before the first bind loads a thumbnail.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var durationFormatter: DurationFormatter

    /**
     * Copied from the builder's checkBoxEnabled. It gates both the checkbox and whether SELECT
     * mode shows the action container.
     */
    private var selectable = false

    /**
     * Every listener is nullable and fixed at construction. A null listener leaves the matching
     * click handler cleared in bind, or stops the drag from starting.
     */
    private var longClickListener: OnLongClickedListener? = null
    private var itemClickListener: OnItemClickedListener<ActivityDiaryDayItem>? = null
    private var thumbnailClickListener: OnThumbnailClickedListener? = null
    private var dragListener: OnDragListener? = null
    private var checkBoxChangedListener: OnCheckBoxChangedListener<ActivityDiaryDayItem>? = null
    private var advanceStateClickListener: OnAdvanceStateClickedListener? = null

    init {
        // Must run before any bind, because bind uses imageLoader and durationFormatter without a
        // null check.
        InjectorActivityUI.get(this.itemView).inject(this)

        this.selectable = builderTrainingDetails.checkBoxEnabled
        this.longClickListener = builderTrainingDetails.onLongPressedListener
        this.itemClickListener = builderTrainingDetails.onItemClickedListener
        this.thumbnailClickListener = builderTrainingDetails.onThumbnailClickedListener
        this.checkBoxChangedListener = builderTrainingDetails.onCheckBoxChangedListener
        this.dragListener = builderTrainingDetails.onDragListener
        this.advanceStateClickListener = builderTrainingDetails.onAdvanceStateClickedListener

        // Intercepts clicks so they don't reach the item underneath
        itemView.drag_overlay.setOnClickListener {
        }

        // The drag starts on ACTION_DOWN rather than on a long press, so in REORDER mode the row
        // can be picked up at once. Returning true consumes every touch on the container, in any
        // mode, so nothing under it gets these events.
        itemView.action_container.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN && item.actionMode == ActivityDiaryDayItem.ActionMode.REORDER) {
                dragListener?.startDrag(this)
            }

            true
        }
    }

    /**
     * The interface entry point, for callers that only need to resync the checked state without a
     * full bind.
     */
    override fun refreshCheckBox() {
        updateCheckBox()
    }

    /**
     * A selectable, editable item gets its checked state resynced. Otherwise the checkbox goes
     * away regardless of mode.
     */
    private fun updateCheckBox() {
        if (selectable && !item.isReadOnly()) {
            itemView.checkbox.enlargeTouchArea()

            // The update is posted, so it runs after the current layout pass. The listener is
            // detached before isChecked is set, so syncing from the model does not echo back as a
            // user change through onCheckBoxChanged.
            itemView.checkbox.post {
                itemView.checkbox.setOnCheckedChangeListener(null)
                itemView.checkbox.isChecked = item.isChecked
                itemView.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    checkBoxChangedListener?.onCheckBoxChanged(item, isChecked)
                }
            }
        } else {
            itemView.checkbox.gone()
        }
    }

    /**
     * Only DEFAULT-mode, editable rows can be swiped. During select or reorder the swipe gesture
     * is off.
     */
    override fun isSwipeable(): Boolean {
        return item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT && !item.isReadOnly()
    }

    fun getItem(): ActivityDiaryDayItem {
        return item
    }

    override fun isCompletable(): Boolean {
        // Requires activity and its plannedFor to be non-null. The start of the planned day must
        // lie before now, so an item planned for tomorrow is not completable today.
        return item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT && !item.isReadOnly() && item.activity!!.plannedFor!!.startOfDay().isBefore(Timestamp.now())
    }

    /**
     * skipBind is cleared first, so the next bind redraws fully. When there is no drag listener
     * and density is DEFAULT, there is nothing to animate, and the method returns early.
     */
    override fun updateActionModeLayout() {
        item.skipBind = false

        if (dragListener == null && item.advancedMode == DisplayDensity.DEFAULT) {
            return
        }

        val showActionContainer = isActionContainerVisible()

        if (showActionContainer) {
            applyActionModeVisibility()
        }

        val constraintLayout = itemView.container
        // The set is cloned from the live layout so that only the listed constraints change. Every
        // other view keeps its current state.
        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)

            if (showActionContainer) {
                setVisibility(R.id.action_container, View.VISIBLE)
            }

            // In ADVANCED density, action mode collapses the data and note area and re-anchors the
            // bottom spacer under the thumbnail, so the row shrinks to its compact height.
            if (item.advancedMode == DisplayDensity.ADVANCED) {
                connect(R.id.bottom_spacing, ConstraintSet.TOP, R.id.thumbnail, ConstraintSet.BOTTOM)
                setVisibility(R.id.data_container, View.GONE)
                setVisibility(R.id.note_text, View.GONE)
            }
        }

        // beginDelayedTransition must come before applyTo. It records the current state so the 200
        // ms AutoTransition can animate to the new constraints.
        TransitionManager.beginDelayedTransition(constraintLayout, AutoTransition().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = 200
        })

        constraintSet.applyTo(constraintLayout)
    }

    /**
     * SELECT needs a selectable, editable item, and REORDER needs a drag listener. Every other
     * mode, DEFAULT included, hides the container.
     */
    private fun isActionContainerVisible(): Boolean {
        return when (item.actionMode) {
            ActivityDiaryDayItem.ActionMode.SELECT -> selectable && !item.isReadOnly()
            ActivityDiaryDayItem.ActionMode.REORDER -> dragListener != null
            else -> false
        }
    }

    /**
     * Shows only the controls for the current mode. A checkbox shown here is resynced right away,
     * so a newly visible box is never stale.
     */
    private fun applyActionModeVisibility() {
        when (item.actionMode) {
            ActivityDiaryDayItem.ActionMode.SELECT -> {
                itemView.checkbox.visible()
                updateCheckBox()
            }
            ActivityDiaryDayItem.ActionMode.REORDER -> {
                itemView.drag_handler.visible()
                itemView.drag_overlay.visible()
            }
            else -> {
            }
        }
    }

    /**
     * The cast throws ClassCastException for any other ActivityListItem subtype. Click handlers
     * are reset on every bind, because recycled views keep the listeners from the previous item.
     */
    override fun bind(item: ActivityListItem) {
        this.item = item as ActivityDiaryDayItem

        // A thumbnail tap toggles selection only for editable items. A null listener or a
        // read-only item clears any earlier handler.
        if (thumbnailClickListener != null) {
            if (!item.isReadOnly()) {
                itemView.thumbnail.setOnClickListener {
                    thumbnailClickListener?.onItemSelectionToggled(getItem())
                }
            } else {
                itemView.thumbnail.setOnClickListener(null)
            }
        } else {
            itemView.thumbnail.setOnClickListener(null)
        }

        if (itemClickListener != null) {
            // Read-only items stay clickable only in DEFAULT mode, so they cannot be opened while
            // in select or reorder.
            if (!this.item.isReadOnly() || (this.item.isReadOnly() && this.item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT)) {
                itemView.container.setOnClickListener {
                    itemClickListener?.onItemClicked(getItem())
                }
            } else {
                itemView.container.setOnClickListener(null)
            }
        } else {
            itemView.container.setOnClickListener(null)
        }

        if (longClickListener != null) {
            // A long press is wired only for editable items in DEFAULT mode. Returning true
            // consumes the event, so no regular click follows it.
            if (!this.item.isReadOnly() && this.item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
                itemView.container.setOnLongClickListener {
                    longClickListener?.onItemLongClicked(getItem())

                    true
                }
            } else {
                itemView.container.setOnLongClickListener(null)
            }
        } else {
            itemView.container.setOnLongClickListener(null)
        }

        // When skipBind is set, all content and visibility work is skipped. Only the listener
        // wiring above runs.
        if (!item.skipBind) {
            // With no drag listener, every action-mode control is cleared, even in SELECT mode.
            // Otherwise the controls are shown when isActionContainerVisible allows it.
            if (dragListener == null || this.item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
                itemView.action_container.gone()
                itemView.checkbox.gone()
                itemView.drag_handler.gone()
                itemView.drag_overlay.gone()
            } else {
                if (isActionContainerVisible()) {
                    applyActionModeVisibility()
                    itemView.action_container.visible()
                }
            }

            updateCheckBox()

            val placeholderResourceId = this.item.placeholderImage
            // The 180×180 thumb is resized to the list thumb dimension. When loading fails, the
            // item's placeholder resource is shown instead.
            imageLoader.loadThumb(this.item.imageUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
                    .resizeDimen(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
                    .error(placeholderResourceId)
                    .into(itemView.thumbnail)

            itemView.title.setText(this.item.title)

            // The note icon appears only in DEFAULT density, for an activity that has a note and
            // no external origin. The !! calls require activity to be non-null here.
            if (this.item.advancedMode != DisplayDensity.DEFAULT || !this.item.activity!!.hasAnyNote || this.item.activity!!.hasExternalOrigin) {
                itemView.note_icon.gone()
            } else {
                itemView.note_icon.visible()
            }

            val externalSourceImageResource = this.item.externalSourceImage
            // Only a positive resource id shows the source badge, so null or zero leaves it out.
            // When the badge shows, the note icon is switched to invisible even if it was made
            // visible above.
            if (externalSourceImageResource != null && externalSourceImageResource > 0) {
                itemView.external_source_image.setImageResource(externalSourceImageResource)
                itemView.external_source_image.visible()
                itemView.note_icon.invisible()
            } else {
                itemView.external_source_image.gone()
            }

            // In DEFAULT density, subtitleMode 0 adds a formatted duration and 1 adds a pluralized
            // set count. Any other value adds nothing, yet the separator is still appended. For
            // example, mode 1 with three sets gives the plural string, then "   •   ", then the
            // kcal or equipment text.
            var subtitle = ""

            if (this.item.advancedMode == DisplayDensity.DEFAULT) {
                when (this.item.subtitleMode) {
                    0 -> subtitle += durationFormatter.format(this.item.activity!!.duration, DurationFormatter.DurationFormat.VERY_SHORT)
                    1 -> {
                        val numberOfSets = this.item.activity!!.sets.size
                        subtitle += itemView.resources.getQuantityString(R.plurals.sets, numberOfSets, numberOfSets)
                    }
                }

                subtitle += "   •   "
            }

            val content: String
            // Done items end with their kcal. Pending items end with their equipment, or the
            // no-equipment string when the equipment is null or empty.
            if (this.item.isDone()) {
                content = StringBuilder(subtitle).append(itemView.resources.getString(R.string.amount_kcal, this.item.activity!!.kcal)).toString()
            } else {
                content = StringBuilder(subtitle).append(if (this.item.equipment.isNullOrEmpty()) itemView.resources.getString(R.string.workouts_no_equipment) else this.item.equipment!!).toString()
            }
            itemView.subtitle.setText(content)

            // The left padding depends on whether the note icon kept any space. It uses
            // content_spacing in that case and keyline1 when the icon is GONE.
            if (itemView.note_icon.visibility != View.GONE) {
                itemView.subtitle.setPadding(itemView.resources.getDimensionPixelSize(R.dimen.content_spacing), 0, 0, 0)
            } else {
                itemView.subtitle.setPadding(itemView.resources.getDimensionPixelSize(R.dimen.keyline1), 0, 0, 0)
            }

            updateDataVisibility()

            // The animation plays only for an animatable, new item modified within the last 200
            // ms. For example, with now at 10,000 ms, a modified time of 9,850 passes (9,850 ≥
            // 9,800) and 9,700 does not.
            val animateDone = this.item.isAnimatable()
                    && this.item.isNew
                    && this.item.activity!!.modified.toMillis() >= Timestamp.now().toMillis() - 200
            if (animateDone) {
                // Waits for the first global layout, because the reveal needs the real width and
                // height of the view. The listener removes itself, so the animation starts only
                // once.
                itemView.green_background.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        itemView.green_background.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        try {
                            // The item is read again through getItem when layout happens, so the
                            // done state chosen is the current one. An IllegalStateException from
                            // starting the animators is swallowed.
                            if (getItem().isDone()) {
                                playDoneAnimation(this@TrainingDetailsActivityItemViewHolder)
                            } else {
                                playUndoneAnimation(this@TrainingDetailsActivityItemViewHolder)
                            }
                        } catch(illegal: IllegalStateException){
                            // Animation errors are ignored
                        }
                    }
                })
            } else {
                showDoneState()
            }
        }
    }

    /**
     * Restores the done checkmark's final alpha and scale, which the animations change. An item
     * that is not done ends with an invisible checkmark.
     */
    fun showDoneState() {
        if (item.isDone()) {
            itemView.done_checkmark.alpha = 1f
            itemView.done_checkmark.scaleX = 1f
            itemView.done_checkmark.scaleY = 1f
            itemView.done_checkmark.visible()
        } else {
            itemView.done_checkmark.invisible()
        }
    }

    /**
     * Action-mode controls are cleared at once, without animation. Only the ConstraintSet changes
     * below are animated.
     */
    override fun hideActionMode() {
        item.skipBind = false

        itemView.drag_handler.gone()
        itemView.checkbox.gone()
        itemView.drag_overlay.gone()

        // The early-return test differs from updateActionModeLayout's: it checks density against
        // ADVANCED instead of DEFAULT.
        if (dragListener == null && item.advancedMode != DisplayDensity.ADVANCED) {
            return
        }

        val transition = AutoTransition().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = 200
        }

        val constraintLayout = itemView.container
        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)

            setVisibility(R.id.action_container, View.GONE)

            // Reverses the compact action-mode layout. Data comes back, the note returns only when
            // there is note text, and the bottom spacer is re-anchored under note_text.
            if (item.advancedMode == DisplayDensity.ADVANCED) {
                setVisibility(R.id.data_container, View.VISIBLE)
                if(getNoteText(item.editableData).isNotEmpty()) {
                    setVisibility(R.id.note_text, View.VISIBLE)
                }

                connect(R.id.bottom_spacing, ConstraintSet.TOP, R.id.note_text, ConstraintSet.BOTTOM)

                transition.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                    }

                    // Once the transition settles, refreshDataLayout rebinds the set or cardio
                    // views through updateDataVisibility, so they render at the restored size.
                    override fun onTransitionEnd(transition: Transition) {
                        refreshDataLayout(this@TrainingDetailsActivityItemViewHolder)
                    }

                    override fun onTransitionCancel(transition: Transition) {
                    }

                    override fun onTransitionPause(transition: Transition) {
                    }

                    override fun onTransitionResume(transition: Transition) {
                    }
                })
            }
        }

        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Data and notes show only in ADVANCED density and DEFAULT action mode. In every other case
     * the area is cleared and the spacer's top is re-anchored to the thumbnail.
     */
    private fun updateDataVisibility() {
        if (item.advancedMode != DisplayDensity.ADVANCED || item.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT) {
            itemView.data_container.gone()
            itemView.note_text.gone()
            (itemView.bottom_spacing.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.thumbnail
            return
        }

        // The editable data, not item.activity, drives both the note text and the strength or
        // cardio binding below.
        val activity = item.editableData

        itemView.data_container.visible()
        val noteText = getNoteText(activity)
        if(noteText.isNotEmpty()) {
            itemView.note_text.text = noteText
            itemView.note_text.visible()
        } else {
            itemView.note_text.gone()
        }

        (itemView.bottom_spacing.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.note_text

        // Exactly one collection view is shown, chosen by the definition's isStrength flag. The
        // other one is cleared, so a recycled row does not show both.
        if (activity.definition.isStrength) {
            val strengthSetCollectionView = itemView.strength_data_collection
            val cardioDataCollectionView = itemView.cardio_data_collection

            cardioDataCollectionView.gone()
            strengthSetCollectionView.visible()

            // The bind is posted, so it runs after the pending layout. Each callback fetches the
            // item through getItem when the click happens, so a later rebind of the holder is
            // reflected.
            strengthSetCollectionView.post {
                strengthSetCollectionView.bindData(activity, object : StrengthSetCollectionView.Listener{
                    override fun onAddSetClicked() {
                        advanceStateClickListener?.onAddSetClicked(getItem())
                    }

                    override fun onSetClicked(setIndex: Int) {
                        advanceStateClickListener?.onSetInputClicked(getItem(), setIndex)
                    }

                    override fun onSetRestClicked(position: Int) {
                        advanceStateClickListener?.onRestInputClicked(getItem(), position)
                    }
                })
            }
        } else {
            val cardioDataCollectionView = itemView.cardio_data_collection
            val strengthSetCollectionView = itemView.strength_data_collection

            strengthSetCollectionView.gone()
            cardioDataCollectionView.visible()

            // The cardio fields map one-to-one onto advanceStateClickListener methods. A null
            // listener makes these taps no-ops.
            cardioDataCollectionView.post {
                cardioDataCollectionView.bind(activity, object : CardioDataCollectionView.Listener{
                    override fun onDurationClicked() {
                        advanceStateClickListener?.onDurationClicked(getItem())
                    }

                    override fun onDistanceClicked() {
                        advanceStateClickListener?.onDistanceClicked(getItem())
                    }

                    override fun onRestClicked() {
                        advanceStateClickListener?.onRestClicked(getItem())
                    }

                    override fun onSpeedClicked() {
                        advanceStateClickListener?.onSpeedClicked(getItem())
                    }
                })
            }
        }
    }

    /**
     * Null notes count as empty. The workout note comes first, and the personal note follows after
     * two line breaks only when both are present. Workout "A" with personal "B" gives "A", two
     * line breaks, then "B". Either note alone is returned as is, and two empty notes give "".
     */
    fun getNoteText(editableData : ActivityEditableData) : String {
        val stringBuilder = StringBuilder()
        val personalNote = editableData.personalNote ?: ""
        val workoutNote = editableData.workoutNote ?: ""

        stringBuilder.append(workoutNote)

        if(personalNote.isNotEmpty()){
            if(workoutNote.isNotEmpty()){
                stringBuilder.appendln()
                stringBuilder.appendln()
            }

            stringBuilder.append(personalNote)
        }

        return  stringBuilder.toString()
    }

    /**
     * The animation helpers take the holder explicitly, and are called from the layout listener
     * where this refers to the listener object.
     */
    companion object {
        private fun resetDoneState(holder: TrainingDetailsActivityItemViewHolder) {
            holder.showDoneState()
        }

        /**
         * Timeline: the green reveal and its fade-out run from 0 to 400 ms together. The checkmark
         * overshoots in from 250 to 650 ms, and the sparkles grow and fade from 300 to 1100 ms.
         * The sparkles' end then calls resetDoneState to settle the checkmark.
         */
        private fun playDoneAnimation(holder: TrainingDetailsActivityItemViewHolder) {
            holder.itemView.green_background.visible()
            holder.itemView.findViewById<View>(R.id.green_background).alpha = 1f

            holder.itemView.done_checkmark.visible()
            holder.itemView.done_checkmark.alpha = 0f
            holder.itemView.done_checkmark.scaleX = 0.5f
            holder.itemView.done_checkmark.scaleY = 0.5f

            holder.itemView.sparkles.visible()
            holder.itemView.sparkles.scaleX = 0f
            holder.itemView.sparkles.scaleY = 0f
            holder.itemView.sparkles.alpha = 1f

            // Green background reveal animation
            val revealAnimation = ViewAnimationUtils.createCircularReveal(holder.itemView.green_background, 0, holder.itemView.height / 2, 0f, holder.itemView.green_background.width.toFloat())
            revealAnimation.interpolator = DecelerateInterpolator()
            revealAnimation.duration = 400
            revealAnimation.start()

            // Fade-out animation for green background
            val fadeOutGreenBackground = holder.itemView.green_background.animate().alpha(0f)
            fadeOutGreenBackground.duration = 400
            fadeOutGreenBackground.interpolator = DecelerateInterpolator()
            fadeOutGreenBackground.startDelay = 0
            fadeOutGreenBackground.start()

            // Done checkmark animation
            val doneImageAnimation = holder.itemView.done_checkmark.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
            doneImageAnimation.duration = 400
            // Tension 3 makes the checkmark overshoot past scale 1 before settling.
            doneImageAnimation.interpolator = OvershootInterpolator(3f)
            doneImageAnimation.startDelay = 250
            doneImageAnimation.start()

            // Sparkles animation
            val sparklesAnimation = holder.itemView.sparkles.animate().alpha(0f).scaleX(1.8f).scaleY(1.8f)
            sparklesAnimation.duration = 800
            sparklesAnimation.interpolator = DecelerateInterpolator()
            sparklesAnimation.startDelay = 300
            sparklesAnimation.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    resetDoneState(holder)
                }

                // The jump to 0.3 scale makes the sparkles appear at once when the delayed
                // animation starts, instead of growing from 0.
                override fun onAnimationStart(animation: Animator?) {
                    holder.itemView.sparkles.scaleX = 0.3f
                    holder.itemView.sparkles.scaleY = 0.3f
                }
            })
            sparklesAnimation.start()
        }

        /**
         * The checkmark first snaps to full size, then shrinks and fades over 200 ms.
         * resetDoneState then leaves it invisible, because the item is no longer done.
         */
        private fun playUndoneAnimation(holder: TrainingDetailsActivityItemViewHolder) {
            holder.itemView.done_checkmark.visible()
            holder.itemView.done_checkmark.alpha = 1f
            holder.itemView.done_checkmark.scaleX = 1f
            holder.itemView.done_checkmark.scaleY = 1f

            val doneImageAnimation = holder.itemView.done_checkmark.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f)
            doneImageAnimation.duration = 200
            doneImageAnimation.interpolator = AccelerateInterpolator()
            doneImageAnimation.startDelay = 0
            doneImageAnimation.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    resetDoneState(holder)
                }
            })
            doneImageAnimation.start()
        }

        /**
         * The transition-end hook in hideActionMode routes through here to reach the private
         * updateDataVisibility.
         */
        private fun refreshDataLayout(holder: TrainingDetailsActivityItemViewHolder) {
            holder.updateDataVisibility()
        }
    }
}

// View lookups within the item layout
private val View.drag_overlay: View
    get() = findViewById(R.id.drag_overlay)

/**
 * Each getter runs findViewById on every access, with no caching. The declared type must match the
 * layout's view, or the cast throws ClassCastException.
 */
private val View.action_container: FrameLayout
    get() = findViewById(R.id.action_container)

private val View.checkbox: BrandAwareCheckBox
    get() = findViewById(R.id.checkbox)

private val View.drag_handler: ImageView
    get() = findViewById(R.id.drag_handler)

private val View.container: ConstraintLayout
    get() = findViewById(R.id.container)

private val View.thumbnail: ImageView
    get() = findViewById(R.id.thumbnail)

private val View.title: TextView
    get() = findViewById(R.id.title)

private val View.note_icon: BrandAwareImageView
    get() = findViewById(R.id.note_icon)

private val View.external_source_image: ImageView
    get() = findViewById(R.id.external_source_image)

private val View.subtitle: TextView
    get() = findViewById(R.id.subtitle)

private val View.green_background: View
    get() = findViewById(R.id.green_background)

private val View.done_checkmark: ImageView
    get() = findViewById(R.id.done_checkmark)

private val View.sparkles: ImageView
    get() = findViewById(R.id.sparkles)

private val View.data_container: FrameLayout
    get() = findViewById(R.id.data_container)

private val View.note_text: TextView
    get() = findViewById(R.id.note_text)

private val View.bottom_spacing: Space
    get() = findViewById(R.id.bottom_spacing)

/**
 * The strength and cardio collection views share one data_container. updateDataVisibility makes
 * sure only one of them is visible at a time.
 */
private val View.strength_data_collection: StrengthSetCollectionView
    get() = findViewById(R.id.strength_data_collection)

private val View.cardio_data_collection: CardioDataCollectionView
    get() = findViewById(R.id.cardio_data_collection)
