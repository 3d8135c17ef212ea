/*
 * Lays out a full-width horizontal scroll row and overlays the checkmark at its end. The player
 * adds sections built by createTimelineItemView to the inner row and keeps its current indexes in
 * the public fields. Of those fields, only currentSectionIndex is read here, by
 * scrollToCurrentItem.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.features.ui.activity.R

/**
 * The player's timeline: a scrolling row of the activities (grouped while linked to the next one)
 * with the done checkmark at its end. The player fills the row and moves the highlight.
 */
class ActivityPlayerTimelineView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Listener {
        fun onCheckmarkClicked()
    }

    interface ItemListener {
        fun onItemClicked(activityInfo: ActivityInfo)
    }

    var listener: Listener? = null
    var itemListener: ItemListener? = null
    var activityInfos: List<ActivityInfo> = emptyList()
    var currentActivityIndex = 0
    var currentSectionIndex = 0
    var currentSubIndex = 0
    var hasGroupedItems = false

    private val scrollView = HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false }
    private val checkmark = ImageView(context).apply { id = R.id.checkmark_button }

    init {
        scrollView.addView(LinearLayout(context).apply { id = R.id.activity_list; gravity = Gravity.CENTER_VERTICAL })
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        // The checkmark is added after the scroll view, so it is drawn above the row where the two
        // overlap at the end.
        addView(checkmark, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /**
     * Until this is called the checkmark has no click listener. The listener is read at click
     * time, so it may be set before or after this call.
     */
    fun initCheckmark() {
        checkmark.setOnClickListener { listener?.onCheckmarkClicked() }
    }

    fun setCheckMarkClickable(clickable: Boolean) {
        checkmark.isClickable = clickable
    }

    /**
     * Each section keeps the itemListener value it had at creation, so itemListener must be set
     * before sections are built; later changes don't reach existing sections.
     */
    fun createTimelineItemView() = ActivityPlayerTimelineItemView(context, itemListener)

    /** Scrolls the row so the current section is in view. */
    fun scrollToCurrentItem() {
        val list = findViewById<LinearLayout>(R.id.activity_list)
        // A section index past the last child gives null, and then nothing scrolls. post defers
        // the scroll until after the pending layout, so section.left holds the laid-out offset of
        // a section that was just added.
        list.getChildAt(currentSectionIndex)?.let { section -> scrollView.post { scrollView.smoothScrollTo(section.left, 0) } }
    }

    fun updateLayout() = requestLayout()
}
