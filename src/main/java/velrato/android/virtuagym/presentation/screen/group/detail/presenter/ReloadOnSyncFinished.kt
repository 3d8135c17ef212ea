/*
 * Reloads the group detail presenter's data from the server each time a sync finishes.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

internal class ReloadOnSyncFinished(
    private val presenter: GroupDetailPresenter
) : OnSyncFinishedAction() {

    override fun onSyncFinished() {
        presenter.reloadDataFromRemote()
    }
}
