package velrato.android.common.data.api.errorhandling

import shared.helper.outline.prefs.PreferenceHelper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.http.HttpResponse
import velrato.android.common.domain.sync.SyncBus
import javax.inject.Inject

/**
 * Every failed API call passes here and is logged; its caller gets the error. A failed sync is
 * announced on SyncBus by SyncWorker. A 401 for a logged-in member (the server ended the session)
 * marks the account error, once, and is announced on SyncBus, so the screen in front logs out; a
 * refused login (no session yet) is left to its caller.
 */
class ApiErrorHandler @Inject constructor() {

    fun handleError(response: HttpResponse) {
        response.logError()
        val prefs = VelratoAppBase.prefs
        if (response.statusCode == 401 && prefs.hasNonDefaultAuthType() && !prefs.getBooleanWithDefault("acount_error", false)) {
            PreferenceHelper.putBoolean(prefs.prefsName, "acount_error", true)
            SyncBus.httpErrorSubject.onNext(HttpError(response))
        }
    }
}
