/*
 * Set runnable that makes the weight label of each visited set view visible again. It undoes
 * HideSetWeightRunnable and uses the same cached id lookup.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import android.view.View
import android.widget.TextView

import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView

internal class ShowSetWeightRunnable(view: StrengthSetContainerView) : StrengthSetContainerView.SetRunnable() {
    override fun applyToSet(position: Int, view: StrengthSetView) {
        val setWeightView = view.findCachedView(R.id.set_weight) as TextView
        // VISIBLE restores a label hidden by HideSetWeightRunnable; the space was kept, so the
        // layout does not shift.
        setWeightView.visibility = View.VISIBLE
    }
}
