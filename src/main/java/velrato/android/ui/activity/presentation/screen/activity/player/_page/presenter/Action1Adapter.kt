package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import rx.functions.Action1

/**
 * Throws for any argument, including null.
 */
class Action1Adapter : Action1<Int?> {
    override fun call(p1: Int?) {
        // Nothing handles this call, so it always fails
        throw NullPointerException()
    }
}
