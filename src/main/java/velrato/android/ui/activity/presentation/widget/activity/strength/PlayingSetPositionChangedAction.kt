/*
 * Rx Action1 callback that receives the position of a set as an Int.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength

import rx.functions.Action1

internal class PlayingSetPositionChangedAction: Action1<Int> {
    override fun call(setPosition: Int) {
        throw NullPointerException()
    }
}
