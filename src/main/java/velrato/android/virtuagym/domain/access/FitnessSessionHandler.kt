package velrato.android.virtuagym.domain.access

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import javax.inject.Inject

/**
 * Ends the signed-in session of the fitness app.
 */
class FitnessSessionHandler @Inject constructor() : SessionHandler {

    @Inject lateinit var cleaner: Cleaner
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /** Forgets the account (credentials, profile and primary club) but keeps the stored content. */
    override suspend fun dropSession() {
        VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "profile.")
        VelratoAppBase.clearPrimaryClub()
    }

    /** Forgets the account and removes everything synced for it, so the next login syncs afresh. */
    override suspend fun clearSession() {
        dropSession()
        cleaner.clearAllData()
        cleaner.resetSyncTimestamps()
    }

    override suspend fun logout() = clearSession()
}
