/*
 * Shared on-show listener that opens a BottomSheetDialog straight into the expanded state and
 * skips the collapsed state when the sheet is dragged down.
 */
package velrato.android.common.presentation.widget.bottomsheet

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object SkipCollapsedStateOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheet =
            (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.skipCollapsed = true
        // The peek height is the sheet's full measured height, so any collapsed position would
        // show the whole sheet.
        behavior.peekHeight = bottomSheet.measuredHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
