/*
 * Set runnable that hides the weight label of each set view it visits. It finds the label through
 * the set view's id cache and leaves the rest of the set untouched.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import android.view.View
import android.widget.TextView

import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

internal class HideSetWeightRunnable(view: StrengthSetContainerView) : StrengthSetContainerView.SetRunnable() {
    override fun applyToSet(position: Int, view: StrengthSetView) {
        val setWeightView = view.findCachedView(R.id.set_weight) as TextView
        // INVISIBLE keeps the label's layout space, so the set view keeps its size while the
        // weight is hidden.
        setWeightView.visibility = View.INVISIBLE
    }
}
