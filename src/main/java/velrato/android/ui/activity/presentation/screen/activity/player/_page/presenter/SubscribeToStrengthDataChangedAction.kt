package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Action1

class SubscribeToStrengthDataChangedAction<T> : Action1<T> {
    /**
     * A non-ActivityInfo argument fails the cast before the throw.
     */
    override fun call(info: T) {
        info as ActivityInfo
        // Nothing handles this call, so it always fails
        throw NullPointerException()
    }
}
