package velrato.android.virtuagym.domain.api.portal.requester

import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject

/**
 * Requests on the coach portal (POST portal/create).
 */
class PortalRequester @Inject constructor() : ApiRequester()
