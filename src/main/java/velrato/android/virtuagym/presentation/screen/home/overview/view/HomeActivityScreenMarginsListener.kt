package velrato.android.virtuagym.presentation.screen.home.overview.view

import android.view.View
import android.view.WindowInsets

import androidx.coordinatorlayout.widget.CoordinatorLayout

import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.virtuagym.client.android.R

class HomeActivityScreenMarginsListener(private val activity: HomeActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Add the bottom system window inset to the view's bottom margin
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
        // The inset is added onto the existing margin. For example, a 16px margin with a 48px
        // inset becomes 64px, so running this twice would stack the inset.
        layoutParams.bottomMargin += insets.systemWindowInsetBottom
        view.layoutParams = layoutParams

        // Remove the listener so the inset is not added to the margin again
        activity.findViewById<BrandAwareNavigationFab>(R.id.fab_button).setOnApplyWindowInsetsListener(null)

        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }
}
