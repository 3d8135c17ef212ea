package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * One section of the player's timeline: the images of an activity, or of activities linked to
 * each other, side by side.
 */
class ActivityPlayerTimelineItemView(context: Context, val itemListener: ActivityPlayerTimelineView.ItemListener?) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows the image at subIndex as current when the section is highlighted, the others dimmed. */
    fun highlight(highlighted: Boolean, subIndex: Int) {
        children.forEachIndexed { index, child ->
            val current = highlighted && index == subIndex
            child.isSelected = current
            child.alpha = if (current) 1f else DIMMED_ALPHA
        }
    }

    companion object {
        const val DIMMED_ALPHA = 0.5f
    }
}
