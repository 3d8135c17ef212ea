/*
 * Builds the work state callback. Only a RUNNING state sets isSyncing and records a manual
 * settings sync start in analytics, and any other state changes nothing.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter

import androidx.work.WorkInfo

fun syncWorkInfoCallback(settingsPresenter: SettingsPresenter): (WorkInfo) -> Unit = { workInfo: WorkInfo ->
    if (workInfo.state == WorkInfo.State.RUNNING) {
        settingsPresenter.isSyncing = true
        settingsPresenter.analyticsInteractor.trackSyncStarted("manual_settings")
    }
}
