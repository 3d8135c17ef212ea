/*
 * Builds the failure callback. The failure value is not read, and the screen is reset the same way
 * as after a successful sync: isSyncing is cleared and the sync text refresh restarts.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter

import velrato.android.common.domain.sync.worker.SyncWorker

fun syncFailedCallback(settingsPresenter: SettingsPresenter): (SyncWorker.SyncFailure) -> Unit = {
    // Everything has finished syncing.
    settingsPresenter.isSyncing = false
    settingsPresenter.updateSyncAvailability()
    settingsPresenter.startSyncTextUpdates()
}
