/*
 * Handles a tap on the home floating action button. It gives long-press haptic feedback, reports
 * an analytics event only when the menu is being opened, and then toggles the presenter's fab
 * menu.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.view

import android.view.HapticFeedbackConstants
import android.view.View

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.virtuagym.client.android.R

class HomeActivityFabClickListener(private val activity: HomeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.findViewById<BrandAwareNavigationFab>(R.id.fab_button).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        val presenter = activity.presenter
        // The open state is read before the toggle below, so the event is tracked only for clicks
        // that open the menu, with the method parameter marking the plus icon.
        if (!presenter.isFabMenuOpen) {
            AnalyticsParameterBuilder().apply {
                addParameter(AnalyticsParameterEvent.METHOD, "plus_icon")
                presenter.analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_FAB_MENU_CLICKED, this)
            }
        }

        if (presenter.isFabMenuOpen) {
            presenter.closeFabMenu()
        } else {
            presenter.openFabMenu()
        }
    }
}
