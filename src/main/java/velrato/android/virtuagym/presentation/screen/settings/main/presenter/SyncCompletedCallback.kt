/*
 * Builds the success callback for a sync. It clears isSyncing, rechecks the network for the sync
 * button and restarts the refresh of the last sync text.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter

fun syncCompletedCallback(settingsPresenter: SettingsPresenter): () -> Unit = {
    // Everything has finished syncing.
    settingsPresenter.isSyncing = false
    settingsPresenter.updateSyncAvailability()
    settingsPresenter.startSyncTextUpdates()
}
