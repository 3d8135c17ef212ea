/*
 * Forwards spinner selections to a callback only when a touch came first, so selections set in
 * code are ignored; one instance must be registered as both the touch and the item-selected
 * listener of the spinner.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

class SpinnerInteractionListener(
    private val selectionListener: OnItemSelectedListener
) : AdapterView.OnItemSelectedListener, View.OnTouchListener {

    // Set on touch, so that only selections made by the user are forwarded
    private var userInteracted: Boolean = false

    override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
        if (userInteracted) {
            selectionListener.onItemPicked(pos)
            userInteracted = false
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        userInteracted = true
        // Returning false leaves the touch unconsumed, so the spinner still opens.
        return false
    }

    interface OnItemSelectedListener {
        fun onItemPicked(position: Int)
    }
}
