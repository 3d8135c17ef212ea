package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import velrato.android.activity_core.domain.model.activity.set.StrengthSet

/**
 * A row of the sets of a strength activity.
 */
interface StrengthSetContainer {

    fun updateSet(position: Int, set: StrengthSet)

    fun setOnSetClickedListener(listener: OnSetClickedListener)

    interface OnSetClickedListener {
        fun onSetClicked(position: Int)
    }
}
