/*
 * Set runnable that makes every set view it visits clickable, applied across the container through
 * forEachSet.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

internal class ClickableSetRunnable : StrengthSetContainerView.SetRunnable() {
    override fun applyToSet(position: Int, view: StrengthSetView) {
        view.isClickable = true
    }
}
