package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Action1

/**
 * The cast fails with a ClassCastException before the throw if T is not ActivityInfo.
 */
class LoadDataOnSuccess<T> : Action1<T> {
    override fun call(info: T) {
        info as ActivityInfo
        // Nothing handles this call, so it always fails
        throw NullPointerException()
    }
}
