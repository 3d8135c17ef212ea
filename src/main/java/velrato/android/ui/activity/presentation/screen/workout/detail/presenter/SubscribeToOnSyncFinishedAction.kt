/*
 * Provides an OnSyncFinishedAction subclass whose only member overrides the onSyncFinished
 * callback.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

internal class SubscribeToOnSyncFinishedAction : OnSyncFinishedAction() {
    override fun onSyncFinished() {
        throw NullPointerException()
    }
}
