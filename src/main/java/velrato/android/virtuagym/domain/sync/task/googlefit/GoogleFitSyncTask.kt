package velrato.android.virtuagym.domain.sync.task.googlefit

import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.virtuagym.domain.googlefit.GoogleFitActivityInteractor
import rx.Single
import javax.inject.Inject

/**
 * Stores the Google Fit data of the connected account as activities; does nothing when the
 * connection is off.
 */
class GoogleFitSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var googleFitActivityInteractor: GoogleFitActivityInteractor

    override fun sync(): Single<Number> = googleFitActivityInteractor.storeGoogleFitDataAsActivities()
}
