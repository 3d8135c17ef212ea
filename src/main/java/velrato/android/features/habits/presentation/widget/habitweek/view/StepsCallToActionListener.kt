package velrato.android.features.habits.presentation.widget.habitweek.view

import android.view.View

/**
 * The steps card's call to action: steps are counted by a connected device or Google Fit, so it
 * opens the connections screen.
 */
class StepsCallToActionListener(val card: HabitWeekWidgetView) : View.OnClickListener {
    override fun onClick(view: View) {
        card.navigator.openConnectionOverview()
    }
}
