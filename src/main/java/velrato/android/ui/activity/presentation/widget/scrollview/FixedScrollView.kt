package velrato.android.ui.activity.presentation.widget.scrollview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * Reports focus as handled without moving it into a child view.
 */
class FixedScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    /**
     * Returning true claims focus was placed while no child is focused, so the scroll position is
     * not moved to a focused child.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return true
    }
}
