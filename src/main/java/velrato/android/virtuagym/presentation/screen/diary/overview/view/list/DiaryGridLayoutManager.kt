/*
 * Lays out the diary list as a grid whose span count equals the screen width in pixels, so every
 * span size is a width in pixels. For each position, the span lookup reads the adapter item's
 * viewType and returns the full width, a keyline inset, or the width minus that inset. Layout
 * passes catch IndexOutOfBoundsException and log it instead of crashing.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import velrato.android.coaching.R
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayItem

class DiaryGridLayoutManager(val context: Context, val adapter: DiaryAdapter) :
        GridLayoutManager(context, 1) {

    var screenWidth = 0
    var keylineInset = 0

    /**
     * displayMetrics is a getter with no backing field, so reading it here before its declaration
     * is valid, and each read queries the WindowManager again.
     */
    init {
        // One span per pixel of screen width, so span sizes are given in pixels
        spanCount = displayMetrics.widthPixels
        screenWidth = displayMetrics.widthPixels
        // Converting to Int drops any fractional pixel of the dimension.
        keylineInset = context.resources.getDimension(R.dimen.keyline_2_minus_16dp).toInt()

        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With screenWidth 1080 and keylineInset 72, type 3 gets 72 spans and type 4 gets
                // 1008, which together fill exactly one row of 1080.
                when (adapter.items[position].viewType) {
                    3 -> return keylineInset
                    4 -> return screenWidth - keylineInset
                    2 -> return screenWidth
                }

                if (adapter.items[position].viewType == 11) {
                    return screenWidth
                }

                // Types 5 to 9 must be DiaryDayItem instances, or the cast throws
                // ClassCastException; every other type counts as full grid.
                val isFullGrid = when (adapter.items[position].viewType) {
                    5, 8, 6, 7, 9 -> (adapter.items[position] as DiaryDayItem).isFullGrid
                    else -> true
                }

                // A day item that is not full grid takes 1080 - 72 = 1008 spans in the example
                // above, leaving room for a 72-span item in the same row.
                return if (!isFullGrid) screenWidth - keylineInset else screenWidth
            }
        }
    }

    val displayMetrics: DisplayMetrics get() {
        val service = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        service.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // If the adapter's items change during layout, the exception is logged and this layout
            // pass ends without finishing.
            super.onLayoutChildren(recycler, state)
        } catch (exception: IndexOutOfBoundsException) {
            Logger.logMessage("recreating the adapter list")
        }
    }
}
