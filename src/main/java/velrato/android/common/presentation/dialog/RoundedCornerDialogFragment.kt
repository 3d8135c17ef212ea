package velrato.android.common.presentation.dialog

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment without the default window frame, whose content can be given rounded corners.
 */
abstract class RoundedCornerDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // A transparent window lets the rounded content show its corners.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Clips the view to a rounded rectangle with the given corner radius in pixels. */
    fun applyRoundedCorners(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
