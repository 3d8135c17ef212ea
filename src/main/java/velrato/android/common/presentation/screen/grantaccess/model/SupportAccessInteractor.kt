package velrato.android.common.presentation.screen.grantaccess.model

import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/**
 * Support access of the user's account: whether, and until when, support staff may look into it.
 */
class SupportAccessInteractor @Inject constructor() {

    /** Access is granted until timestamp; a moment in the past means no access. */
    class SupportAccessDetails(val timestamp: Timestamp)
}
