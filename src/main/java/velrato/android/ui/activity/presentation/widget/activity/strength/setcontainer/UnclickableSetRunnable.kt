/*
 * Set runnable that makes every set view it visits non-clickable, reversing ClickableSetRunnable.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

internal class UnclickableSetRunnable : StrengthSetContainerView.SetRunnable() {
    override fun applyToSet(position: Int, view: StrengthSetView) {
        view.isClickable = false
    }
}
