/*
 * Bottom sheet behavior that keeps a half-expanded resting state and is looked up from a view's
 * layout params.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet with three resting phases: collapsed (4), half expanded (6) and expanded (3).
 */
class ThreePhaseBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    init {
        // With fitToContents off, BottomSheetBehavior offers the half-expanded state between
        // collapsed and expanded.
        isFitToContents = false
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): ThreePhaseBottomSheetBehavior<V> {
            // Throws if the view's params aren't CoordinatorLayout params or carry another
            // behavior. The cast checks only the class, not V.
            val behavior = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            return behavior as? ThreePhaseBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with ThreePhaseBottomSheetBehavior")
        }
    }
}
