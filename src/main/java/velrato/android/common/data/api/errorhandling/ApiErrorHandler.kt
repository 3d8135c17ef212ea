package velrato.android.common.data.api.errorhandling

import velrato.android.common.data.http.HttpResponse
import javax.inject.Inject

/**
 * Every failed API call passes here and is logged; its caller gets the error. A failed sync is
 * announced on SyncBus by SyncWorker.
 */
class ApiErrorHandler @Inject constructor() {

    fun handleError(response: HttpResponse) {
        response.logError()
    }
}
