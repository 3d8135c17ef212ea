/*
 * Set runnable that marks exactly one set as selected and clears the selection on all others.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

internal class SelectedSetRunnable(view: StrengthSetContainerView, private val position: Int) : StrengthSetContainerView.SetRunnable() {
    override fun applyToSet(position: Int, view: StrengthSetView) {
        // The parameter shadows the field; this.position is the constructor value. Built with 2
        // over five sets, only index 2 ends selected and indices 0, 1, 3 and 4 become unselected.
        view.isSelected = position == this.position
    }
}
