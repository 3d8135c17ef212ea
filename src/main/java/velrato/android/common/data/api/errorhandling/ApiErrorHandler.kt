package velrato.android.common.data.api.errorhandling

import velrato.android.common.data.http.HttpResponse
import velrato.android.common.domain.sync.SyncBus
import javax.inject.Inject

/**
 * Every failed API call passes here: it is logged and announced on SyncBus, where screens show the
 * error (and an authentication error sends the user back to log in).
 */
class ApiErrorHandler @Inject constructor() {

    fun handleError(response: HttpResponse) {
        response.logError()
        SyncBus.httpErrorSubject.onNext(HttpError(response))
    }
}
