/*
 * Shows a bottom sheet dialog, styled with BottomSheetDialogTheme, that lays out behind the system
 * bars. Once attached to its window, it clears system-window fitting on the sheet container and
 * coordinator, applies top padding to the container, and sets a navigation bar colour with light
 * navigation bar icons where the platform offers them.
 */
package velrato.android.common.presentation.widget.bottomsheet

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import velrato.android.common.extensions.addSystemTopPadding
import velrato.android.features.common.R

class CustomBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let { dialogWindow ->
            val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.container)
            bottomSheet?.fitsSystemWindows = false
            // The padding is added after fitsSystemWindows is cleared; the !! throws if the
            // Material container view is not found.
            bottomSheet!!.addSystemTopPadding()

            val coordinatorLayout = bottomSheet.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
            coordinatorLayout?.fitsSystemWindows = false

            dialogWindow.navigationBarColor = ContextCompat.getColor(context, R.color.white_fifty_percent_alpha)

            // API 30 and up use the WindowInsetsController, API 26 to 29 set visibility flags, and
            // older versions get only the layout flag, without light icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
                dialogWindow.decorView.windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialogWindow.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                dialogWindow.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
        }
    }
}
